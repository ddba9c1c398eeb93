// Stand-in for a use case's state.
package core;

public class UseCaseState {
    public boolean active;
    public final boolean retained;

    public UseCaseState(boolean active, boolean retained) {
        this.active = active;
        this.retained = retained;
    }
}
