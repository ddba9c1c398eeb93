// Stand-in for the holder of an audio controller.
package routing;

public class ControllerHolder {
    public final Object controller;

    public ControllerHolder(Object controller) {
        this.controller = controller;
    }
}
