package ch.melvotor.yaptv;

import android.app.Activity;
import android.util.Log;

/** Logs an uncaught exception, then hands it on to the handler that was installed before. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Activity activity, Thread.UncaughtExceptionHandler previous) {
        this.activity = activity;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("YapTV", "crash in " + activity.getLocalClassName() + " on " + thread.getName(), error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
