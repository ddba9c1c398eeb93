// Stand-in for a capture listener.
package core;

public class Listener {}
