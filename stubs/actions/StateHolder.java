// Stand-in for an action's state holder; running it applies the action.
package actions;

public interface StateHolder extends Runnable {}
