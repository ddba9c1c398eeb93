// Stand-in for a minified merged-lambda Runnable; kind 2 runs a ListenerAdapter's cleanup (its target).
package tasks;

import camera.ListenerAdapter;

public final class Holder implements Runnable {
    private final int kind;
    private final Object target;

    public Holder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Runnable) ((ListenerAdapter) target).target).run();
        }
    }
}
