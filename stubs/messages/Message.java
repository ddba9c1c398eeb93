// Stand-in for a message.
package messages;

public class Message {}
