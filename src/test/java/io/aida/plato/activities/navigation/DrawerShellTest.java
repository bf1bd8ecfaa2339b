/*
 * Checks the drawer shell: signing in lands on it showing the Info feature, the drawer has one row
 * per organisation feature, and picking the second row makes the cached Timeline fragment current
 * and visible.
 */
package io.aida.plato.activities.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** Drawer shell (navigation_type 1): opens on the first feature; the drawer lists the features and switches to another. */
public class DrawerShellTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // Runs once before the test. It rewrites the seed text so the server hands out
        // navigation_type 1 and sign-in opens the drawer shell.
        AppStartTest.startServer(seed -> seed.replace("\"navigation_type\": 0", "\"navigation_type\": 1"));
    }

    @Test
    public void drawerListsAndSwitchesFeatures() throws Exception {
        // The cast fails with a ClassCastException if sign-in opens any other shell.
        DrawerNavigationActivity shell = (DrawerNavigationActivity) AppStartTest.signIn();
        AppStartTest.idle(2000);
        assertEquals("Info", ((TextView) shell.findViewById(R.id.title)).getText().toString());
        assertEquals("InfoFragment", shell.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName());

        ListView features = shell.findViewById(R.id.left_navigation);
        assertEquals(shell.organisation.getFeatures().size(), features.getAdapter().getCount());
        // Position 1 is the second drawer row, which the assertions below expect to be the
        // timeline feature.
        features.performItemClick(null, 1, 1);
        AppStartTest.idle(2000);
        assertEquals("Timeline", ((TextView) shell.findViewById(R.id.title)).getText().toString());
        // The current fragment must be the very instance cached under the feature id, not a fresh
        // one.
        assertEquals(shell.fragments.get("feature-timeline"), shell.currentFragment);
        assertTrue(shell.currentFragment.isVisible());
    }
}
