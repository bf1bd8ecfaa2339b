package io.aida.plato.activities.login.email_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/**
 * Logging in with the seed user's email and password: the server issues a token, and the app, which
 * asks for the profile after every login, opens the profile editor in its post-login mode.
 */
public class EmailPasswordLoginTest extends LocalServerTest {
    @Test
    public void seedUserLogsInAndIsAskedToCompleteTheProfile() throws Exception {
        Activity profile = AppStartTest.logIn();
        assertEquals(EditProfileModalActivity.class, profile.getClass());
        assertTrue(profile.getIntent().getBooleanExtra("post_login", false));
    }
}
