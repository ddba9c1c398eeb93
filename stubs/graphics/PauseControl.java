// Stand-in for a pausable stage.
package graphics;

public class PauseControl {
    public boolean paused;

    public void pause() {
        paused = true;
    }
}
