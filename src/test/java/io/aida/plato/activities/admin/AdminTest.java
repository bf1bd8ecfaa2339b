/*
 * Drives the admin path end to end against the local test server: from the timeline's admin button
 * to the admin tiles, then Notifications, then the compose screen. It finishes by checking the
 * server's stored notifications for the sent text.
 */
package io.aida.plato.activities.admin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import io.aida.plato.activities.timeline.SendNotificationActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** An admin opens the admin tiles from the timeline, then Notifications, and sends a notification the server keeps. */
public class AdminTest extends LocalServerTest {
    @Test
    public void adminSendsANotification() throws Exception {
        Activity timeline = AppStartTest.openFeature(AppStartTest.signIn(), "feature-timeline");
        timeline.findViewById(org.rics.india.R.id.admin_btn).performClick();
        Activity admin = AppStartTest.follow(timeline, AdminModalActivity.class, 5000);
        AppStartTest.idle(1000);
        // Rows.row finds the Notifications tile by its text; the assertion below checks it for
        // null before it is clicked.
        View notifications = Rows.row(admin.findViewById(org.rics.india.R.id.list), "Notifications");
        String tiles = AppStartTest.texts(admin.getWindow().getDecorView());
        // The full tile text is the failure message, so a failure shows what was listed.
        assertTrue(tiles, notifications != null && tiles.contains("Polls"));

        notifications.performClick();
        Activity list = AppStartTest.follow(admin, AdminNotificationsModalActivity.class, 5000);
        AppStartTest.idle(1000);
        list.findViewById(org.rics.india.R.id.action).performClick();
        Activity compose = AppStartTest.follow(list, SendNotificationActivity.class, 5000);
        AppStartTest.idle(1000);
        ((TextView) compose.findViewById(org.rics.india.R.id.message)).setText("Lunch is served in Hall C");
        compose.findViewById(org.rics.india.R.id.post).performClick();
        AppStartTest.idle(2000);

        // Reads the server's notifications JSON straight from the URL getJsonPath builds, so the
        // check rests on what the server kept, not on what a screen shows.
        try (InputStream in = new URL(AppConfig.INSTANCE.getBaseLevel().getJsonPath("notifications")).openStream()) {
            String kept = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(kept, kept.contains("Lunch is served in Hall C"));
        }
    }
}
