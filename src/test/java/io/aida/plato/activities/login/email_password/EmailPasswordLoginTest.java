package io.aida.plato.activities.login.email_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in with the seed user's email and password: the server issues a token, and the app, which
 * asks for the profile after every login, opens the profile editor in its post-login mode.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailPasswordLoginTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void seedUserLogsInAndIsAskedToCompleteTheProfile() throws Exception {
        Activity start = AppStartTest.runUntil(EmailPasswordStartActivity.class, 60000);
        start.findViewById(org.rics.india.R.id.login).performClick();
        Activity login = AppStartTest.follow(start, EmailPasswordLoginActivity.class, 10000);
        ((EditText) login.findViewById(org.rics.india.R.id.email)).setText("priya@sample.example");
        ((EditText) login.findViewById(org.rics.india.R.id.password)).setText("secret1");
        login.findViewById(org.rics.india.R.id.login).performClick();
        Activity profile = AppStartTest.follow(login, EditProfileModalActivity.class, 60000);
        assertEquals(EditProfileModalActivity.class, profile.getClass());
        assertTrue(profile.getIntent().getBooleanExtra("post_login", false));
    }
}
