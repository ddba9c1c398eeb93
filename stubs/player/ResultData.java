// Stand-in for a result handed to a session's result handler.
package player;

public class ResultData {}
