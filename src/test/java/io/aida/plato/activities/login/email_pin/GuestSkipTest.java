/*
 * Seeds an organisation with Email PIN login, sign-up off and skipping allowed. The app runs until
 * its login screen, skip is tapped, and the test follows to the home navigation screen. After the
 * home screen settles, no dialog may have been shown, which stands for the guest sync asking
 * nothing.
 */
package io.aida.plato.activities.login.email_pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.navigation.BaseNavigationActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** An organisation that allows skipping its Email PIN login (no sign-up): a skip leads home as a guest, and its sync asks nothing. */
public class GuestSkipTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // Each of the three replaces must match the seed text exactly; an unmatched one leaves
        // that setting as seeded.
        AppStartTest.startServer(seed -> seed.replace("\"login_type\": \"EmailPasswordLogin\"", "\"login_type\": \"EmailPinLogin\"")
                .replace("\"signup_enabled\": true", "\"signup_enabled\": false")
                .replace("\"skip_login_allowed\": false", "\"skip_login_allowed\": true"));
    }

    @Test
    public void skipLeadsHomeAsAGuestWithoutPrompts() throws Exception {
        // The long waits cover the app start and its sync against the local server.
        Activity login = AppStartTest.runUntil(EmailPinLoginActivity.class, 60000);
        login.findViewById(org.rics.india.R.id.skip_login).performClick();
        Activity home = AppStartTest.follow(login, BaseNavigationActivity.class, 60000);
        AppStartTest.idle(3000);

        assertTrue(home instanceof BaseNavigationActivity);
        // Robolectric's shown-dialog list covers every dialog shown so far, so it must be empty.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }
}
