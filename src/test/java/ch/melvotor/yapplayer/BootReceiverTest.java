package ch.melvotor.yapplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootActionsStartTheLaunchActivity() {
        ShadowApplication shadow = Shadows.shadowOf(app);
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED,
                "android.intent.action.QUICKBOOT_POWERON", "com.htc.intent.action.QUICKBOOT_POWERON"}) {
            new BootReceiver().onReceive(app, new Intent(action));
            Intent started = shadow.getNextStartedActivity();
            assertEquals("ch.melvotor.yaptv.MainActivity", started.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Test
    public void otherBroadcastsStartNothing() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        new BootReceiver().onReceive(app, new Intent());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
