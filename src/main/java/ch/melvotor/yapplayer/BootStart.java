package ch.melvotor.yapplayer;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import collection.Lists;

import tuple.ValuePair;

/**
 * "Start on boot" toggle: switches BootReceiver on or off.
 */
public final class BootStart {
    /**
     * Shared singleton with no state of its own.
     */
    public static final BootStart INSTANCE = new BootStart();

    private BootStart() {}

    private final ComponentName receiver(Context context) {
        return new ComponentName(context, BootReceiver.class);
    }

    public final boolean isOn(Context context) {
        // Only an explicit enabled setting counts as on. The default state reads as off.
        return context.getPackageManager().getComponentEnabledSetting(receiver(context)) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    /**
     * The overlay permission is only asked for on Android 10 (API 29) and later.
     */
    public final boolean overlayNeeded() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public final boolean overlayGranted(Context context) {
        // Below API 29 this reports granted without checking.
        return !overlayNeeded() || Settings.canDrawOverlays(context);
    }

    /**
     * Tries, in order:
     *
     *  1. Settings.ACTION_MANAGE_OVERLAY_PERMISSION for this package.
     *  2. Settings.ACTION_MANAGE_OVERLAY_PERMISSION without a package.
     *  3. Settings.ACTION_APPLICATION_DETAILS_SETTINGS for this package.
     *
     * and starts the first that can be started. Returns a short label of
     * where was opened, or null if nothing could be started at all.
     */
    public final String openOverlaySettings(Context context) {
        ValuePair[] attempts = new ValuePair[3];
        attempts[0] = new ValuePair("overlay", new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())
        ));
        attempts[1] = new ValuePair("overlay", new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        attempts[2] = new ValuePair("app", new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())
        ));
        for (ValuePair attempt : Lists.asList(attempts)) {
            String label = (String) attempt.first;
            Intent intent = (Intent) attempt.second;
            // NEW_TASK lets this run from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                // Returns at the first screen that starts, so later entries are fallbacks only.
                return label;
            } catch (ActivityNotFoundException | SecurityException e) {
                // This screen cannot be opened; try the next one.
            }
        }
        return null;
    }

    public final void set(Context context, boolean on) {
        // DONT_KILL_APP keeps the running app alive while the receiver is toggled.
        context.getPackageManager().setComponentEnabledSetting(
                receiver(context),
                on ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }
}
