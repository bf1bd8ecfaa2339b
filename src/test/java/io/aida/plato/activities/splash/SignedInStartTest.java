package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;

import io.aida.plato.activities.navigation.BottomNavigationActivity;
import org.junit.Test;

/**
 * A signed-in seed user: once the profile asked for after login is saved, the app opens the home
 * shell of the organisation's navigation type, and the next start from the launcher goes there too.
 */
public class SignedInStartTest extends LocalServerTest {
    @Test
    public void signedInSeedUserReachesTheHomeShell() throws Exception {
        assertEquals(BottomNavigationActivity.class, AppStartTest.signIn().getClass());

        assertEquals(BottomNavigationActivity.class, AppStartTest.runUntil(BottomNavigationActivity.class, 60000).getClass());
    }
}
