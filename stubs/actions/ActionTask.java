// Stand-in for a task that applies a state holder's action under its lock holder.
package actions;

import execution.LockHolder;

public final class ActionTask implements Runnable {
    final StateHolder state;
    final LockHolder lock;

    public ActionTask(StateHolder state, LockHolder lock) {
        this.state = state;
        this.lock = lock;
    }

    public void run() {
        synchronized (lock) {
            state.run();
        }
    }
}
