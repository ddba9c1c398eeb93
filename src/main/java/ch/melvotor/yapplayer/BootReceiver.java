/*
 * Accepts only three boot actions, resolves the package's own launch intent and starts it in a new
 * task, logging rather than throwing if the start is refused.
 */
package ch.melvotor.yapplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * On a boot broadcast, starts the app's leanback launch activity, or its
 * regular launch activity when there is no leanback one.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Any action other than these three returns without doing anything.
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
            case "android.intent.action.QUICKBOOT_POWERON":
            case "com.htc.intent.action.QUICKBOOT_POWERON":
                break;
            default:
                return;
        }
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLeanbackLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = pm.getLaunchIntentForPackage(context.getPackageName());
            // Neither launch intent exists, so nothing is started.
            if (launch == null) {
                return;
            }
        }
        // A BroadcastReceiver has no activity task of its own, so the launch needs
        // FLAG_ACTIVITY_NEW_TASK.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launch);
        } catch (Exception e) {
            Log.w("YapTV", "boot start refused: " + e.getMessage());
        }
    }
}
