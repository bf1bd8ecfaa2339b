/*
 * Opens attendance after sign-in, punches in through the confirmation dialog and checks three
 * results: the shown time, the punch-out control, and the server's attendance collection, which
 * must now hold a record keyed by today's formatted date.
 */
package io.aida.plato.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.util.DateUtils;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Inside the day's punch-in window the user punches in: the time shows, punch-out is offered and the server gets the record. */
public class AttendanceTest extends LocalServerTest {
    @Test
    public void punchInWithinTheWindow() throws Exception {
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-attendance");
        // The test depends on punch-in being offered at the moment it runs; if it is hidden, the
        // click below has nothing to act on.
        assertEquals(View.VISIBLE, screen.findViewById(org.rics.india.R.id.punch_in).getVisibility());

        // The click opens a confirmation dialog, and the next line accepts it through its positive
        // button.
        screen.findViewById(org.rics.india.R.id.punch_in).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);

        // The shown time must be two digits, a colon and two digits, such as 09:05.
        assertTrue(((TextView) screen.findViewById(org.rics.india.R.id.punch_in_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, screen.findViewById(org.rics.india.R.id.punch_out).getVisibility());
        // The server's collection is read here in the same way as SyncTest.sent.
        try (InputStream in = new URL(AppConfig.INSTANCE.getBaseLevel().buildPath("feature-attendance", "attendances.json")).openStream()) {
            String sent = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The record's item id is today's date as formatted by DateUtils.formatDate, so this
            // matches the record created by this punch-in.
            assertTrue(sent, sent.contains("\"item_id\":\"" + DateUtils.formatDate(new Date()) + "\""));
        }
    }
}
