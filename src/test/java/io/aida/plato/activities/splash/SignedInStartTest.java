package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import io.aida.plato.activities.login.email_password.EmailPasswordLoginActivity;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.navigation.BottomNavigationActivity;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in seed user: once the profile asked for after login is saved, the app opens the home
 * shell of the organisation's navigation type, and the next start from the launcher goes there too.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInStartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void signedInSeedUserReachesTheHomeShell() throws Exception {
        Activity start = AppStartTest.runUntil(EmailPasswordStartActivity.class, 60000);
        start.findViewById(org.rics.india.R.id.login).performClick();
        Activity login = AppStartTest.follow(start, EmailPasswordLoginActivity.class, 10000);
        ((EditText) login.findViewById(org.rics.india.R.id.email)).setText("priya@sample.example");
        ((EditText) login.findViewById(org.rics.india.R.id.password)).setText("secret1");
        login.findViewById(org.rics.india.R.id.login).performClick();
        Activity profile = AppStartTest.follow(login, EditProfileModalActivity.class, 60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        profile.findViewById(org.rics.india.R.id.next_container).performClick();
        assertEquals(BottomNavigationActivity.class, AppStartTest.follow(profile, BottomNavigationActivity.class, 60000).getClass());

        assertEquals(BottomNavigationActivity.class, AppStartTest.runUntil(BottomNavigationActivity.class, 60000).getClass());
    }
}
