// Stand-in for an event.
package core;

public class Event {}
