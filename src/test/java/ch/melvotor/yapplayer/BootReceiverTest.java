/*
 * Checks the boot receiver and BootStart under Robolectric. The receiver reacts to three boot
 * actions by starting an activity as a new task: MainActivity while it exists, otherwise whatever
 * activity answers MAIN with the LAUNCHER category. BootStart switches the receiver on and off and
 * opens overlay settings. With activity checking on, it tries the overlay-permission screen first,
 * then the app details screen, and reports which one it opened, or null if neither resolves.
 */
package ch.melvotor.yapplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    /**
     * Each test runs against a fresh Robolectric application, so the package manager changes below
     * do not carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    /**
     * Sends one boot-completed broadcast and returns the class name of the activity that was
     * started, or null if none was.
     */
    private String bootStarts() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void bootActionsStartTheLaunchActivity() {
        ShadowApplication shadow = shadowOf(app);
        // Besides the standard boot action, two quick-boot power-on actions must each start the
        // activity.
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED,
                "android.intent.action.QUICKBOOT_POWERON", "com.htc.intent.action.QUICKBOOT_POWERON"}) {
            new BootReceiver().onReceive(app, new Intent(action));
            Intent started = shadow.getNextStartedActivity();
            assertEquals("ch.melvotor.yaptv.MainActivity", started.getComponent().getClassName());
            // The new-task flag is required because a receiver's context has no task of its own to
            // start an activity into.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        new BootReceiver().onReceive(app, new Intent());
        // Neither a screen-on broadcast nor an intent with no action may start anything.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void withoutLeanbackTheLauncherActivityStarts() {
        // Removing MainActivity stands for a device where it is not available, leaving no activity
        // to start.
        packages.removeActivity(new ComponentName(app, "ch.melvotor.yaptv.MainActivity"));
        assertNull(bootStarts());
        ComponentName phone = new ComponentName(app, "ch.melvotor.yaptv.PhoneActivity");
        packages.addActivityIfNotPresent(phone);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // PhoneActivity becomes a candidate only once it carries a MAIN filter with the LAUNCHER
        // category, as a launcher entry would.
        packages.addIntentFilterForActivity(phone, launcher);
        assertEquals(phone.getClassName(), bootStarts());
    }

    @Test
    public void bootStartSwitchesTheReceiver() {
        // The receiver starts out switched off in a fresh application.
        assertFalse(BootStart.INSTANCE.isOn(app));
        BootStart.INSTANCE.set(app, true);
        assertTrue(BootStart.INSTANCE.isOn(app));
        BootStart.INSTANCE.set(app, false);
        assertFalse(BootStart.INSTANCE.isOn(app));
    }

    @Test
    public void overlaySettingsFallBackInOrder() throws Exception {
        // With activity checking on, starting an intent that nothing resolves fails, so the
        // fallback order becomes visible.
        shadowOf(app).checkActivities(true);
        // Null because neither the overlay screen nor the app details screen can be resolved yet.
        assertNull(BootStart.INSTANCE.openOverlaySettings(app));
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        packages.addActivityIfNotPresent(settings);
        IntentFilter details = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.addDataScheme("package");
        details.addCategory(Intent.CATEGORY_DEFAULT);
        // The details filter needs the package scheme and the default category to match an intent
        // carrying package data.
        packages.addIntentFilterForActivity(settings, details);
        // Only the app details screen resolves, so that is the fallback reported.
        assertEquals("app", BootStart.INSTANCE.openOverlaySettings(app));
        IntentFilter overlay = new IntentFilter(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        overlay.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(settings, overlay);
        // Clearing the earlier starts makes sure the intent read below comes from the overlay
        // attempt.
        shadowOf(app).clearNextStartedActivities();
        assertEquals("overlay", BootStart.INSTANCE.openOverlaySettings(app));
        Intent last = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, last.getAction());
        // The overlay intent carries no package data, unlike the details one.
        assertNull(last.getData());
    }
}
