/*
 * Checks the marketplace shell. It opens on the marketplace home, and its fixed notifications item
 * switches to the Timeline fragment cached by feature id. When initContent is rerun with an
 * organisation whose home feature has been renamed, the shell finishes and starts the first-time
 * download instead.
 */
package io.aida.plato.activities.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.model.Site;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;
import org.robolectric.RuntimeEnvironment;

/** Marketplace shell (navigation_type 2): opens on the marketplace home; the drawer's fixed items switch features. */
public class MarketplaceShellTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The seed is changed to navigation_type 2 before the server starts, so sign-in opens the
        // marketplace shell.
        AppStartTest.startServer(seed -> seed.replace("\"navigation_type\": 0", "\"navigation_type\": 2"));
    }

    @Test
    public void drawerSwitchesToTheTimeline() throws Exception {
        MarketplaceNavigationActivity shell = (MarketplaceNavigationActivity) AppStartTest.signIn();
        AppStartTest.idle(2000);
        assertEquals("MarketplaceHome", ((TextView) shell.findViewById(R.id.some_title)).getText().toString());
        assertEquals(shell.fragmentsById.get("feature-marketplacehome"), shell.getCurrentFragment());

        // The fixed item's title shows that it is bound to the timeline feature before it is
        // tapped.
        assertEquals("Timeline", ((TextView) shell.findViewById(R.id.notifications_title)).getText().toString());
        shell.findViewById(R.id.notifications_container).performClick();
        AppStartTest.idle(2000);
        assertEquals("Timeline", ((TextView) shell.findViewById(R.id.some_title)).getText().toString());
        assertEquals(shell.fragmentsById.get("feature-timeline"), shell.getCurrentFragment());

        // Rebuilt in place after a reload that brought an organisation without its home feature: the download opens and the shell finishes
        shell.organisation = new Site(new JSONObject(shell.organisation.toString().replace("\"MarketplaceHome\"", "\"Gone\"")));
        // Earlier starts are cleared so that the next started activity read below is the one
        // initContent starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The home feature was renamed to "Gone" in the organisation JSON, so the rebuild cannot
        // find it.
        shell.initContent();
        assertTrue(shell.isFinishing());
        assertEquals(FirstTimeDownloadActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
