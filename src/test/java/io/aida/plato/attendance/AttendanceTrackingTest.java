/*
 * Runs the attendance punch-in with tracking switched on in the server seed and location
 * permission granted. It then checks that punch-out is offered and that exactly one unit of work
 * is queued under the unique name used for tracking.
 */
package io.aida.plato.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkManager;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** With tracking on, clocking on (location granted) queues the tracking work and the screen offers punch-out. */
public class AttendanceTrackingTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The seed text is edited before the server starts. The replace is an exact string match,
        // so any change in the seed's spacing leaves tracking off.
        AppStartTest.startServer(seed -> seed.replace("\"enable_tracking\": false", "\"enable_tracking\": true"));
    }

    @Test
    public void clockingOnQueuesTheTrackingWork() throws Exception {
        AppStartTest.startProviders();
        // Fine location is granted before the feature opens, so the punch-in path finds the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-attendance");
        screen.findViewById(org.rics.india.R.id.punch_in).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);

        assertEquals(View.VISIBLE, screen.findViewById(org.rics.india.R.id.punch_out).getVisibility());
        // get() blocks on WorkManager's future. A size of exactly 1 means the unique work was
        // queued once under this name.
        assertEquals(1, WorkManager.getInstance(screen).getWorkInfosForUniqueWork("Attendance Tracking").get().size());
    }
}
