/*
 * Seeds an organisation with social login and skipping allowed, runs the app to its public login
 * screen, and checks that the Facebook button and the skip link are both visible.
 */
package io.aida.plato.activities.login.social;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** An organisation with login_type SocialLogin (skip allowed): the launcher opens its login screen with the Facebook button and "skip". */
public class SocialLoginTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed.replace("\"login_type\": \"EmailPasswordLogin\"", "\"login_type\": \"SocialLogin\"")
                .replace("\"skip_login_allowed\": false", "\"skip_login_allowed\": true"));
    }

    @Test
    public void launcherOpensTheSocialLoginScreen() throws Exception {
        // The providers are started before the launcher runs, ahead of runUntil.
        AppStartTest.startProviders();
        Activity login = AppStartTest.runUntil(PublicLoginActivity.class, 60000);
        assertEquals(PublicLoginActivity.class, login.getClass());
        // Both the Facebook button and skip must be visible, not merely present in the layout.
        assertEquals(View.VISIBLE, login.findViewById(R.id.fb_login).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.skip_login).getVisibility());
    }
}
