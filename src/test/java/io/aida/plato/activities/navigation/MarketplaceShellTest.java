package io.aida.plato.activities.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** Marketplace shell (navigation_type 2): opens on the marketplace home; the drawer's fixed items switch features. */
public class MarketplaceShellTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed.replace("\"navigation_type\": 0", "\"navigation_type\": 2"));
    }

    @Test
    public void drawerSwitchesToTheTimeline() throws Exception {
        MarketplaceNavigationActivity shell = (MarketplaceNavigationActivity) AppStartTest.signIn();
        AppStartTest.idle(2000);
        assertEquals("MarketplaceHome", ((TextView) shell.findViewById(R.id.some_title)).getText().toString());
        assertEquals(shell.fragmentsById.get("feature-marketplacehome"), shell.getCurrentFragment());

        assertEquals("Timeline", ((TextView) shell.findViewById(R.id.notifications_title)).getText().toString());
        shell.findViewById(R.id.notifications_container).performClick();
        AppStartTest.idle(2000);
        assertEquals("Timeline", ((TextView) shell.findViewById(R.id.some_title)).getText().toString());
        assertEquals(shell.fragmentsById.get("feature-timeline"), shell.getCurrentFragment());
    }
}
