// Stand-in for a player session; its state is read.
package player;

public class Session {
    public final SessionState state = new SessionState();
}
