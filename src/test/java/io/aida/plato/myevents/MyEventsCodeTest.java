/*
 * Adds a sub-organisation reachable by a code to the seed. It feeds that code to the My events
 * fragment as a scan result and checks that the pre-splash screen opens showing the new
 * organisation's name.
 */
package io.aida.plato.myevents;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import io.aida.plato.activities.container.splash.PreSplashActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;

/** My events: an organisation code read by its scanner opens that organisation. */
public class MyEventsCodeTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The new entry is keyed by the sub_organisations path ending in the code, and its
        // trailing comma joins it to the seed's first existing item.
        AppStartTest.startServer(seed -> seed.replace("\"items\": {", "\"items\": {\"/f12b6f6e-2d62-43b0-a23d-b5a862b187f3/sub_organisations/EVT42\": "
                + "{\"id\": \"second-event\", \"name\": \"Second Event\", \"branding\": {\"icon_url\": \"{base}/files/icon.png\"}, \"platform_id\": \"422694f3-c07e-4fbe-8dc9-e64c07b32375\", \"domain_id\": \"625466fd-6b51-4661-aab7-bfb889fbbe5e\"},"));
    }

    @Test
    public void scannedCodeOpensItsOrganisation() throws Exception {
        Activity myEvents = AppStartTest.openFeature(AppStartTest.signIn(), "feature-containermyevents");
        // onActivityResult is called directly with the scanned text under "data", which skips the
        // scanner screen; the request code must match the one the fragment checks.
        AppStartTest.fragment(myEvents, MyEventsFragment.class).onActivityResult(1010, Activity.RESULT_OK, new Intent().putExtra("data", "EVT42"));
        // Waits up to 20000 ms, since opening the organisation goes through a fetch.
        Activity opened = AppStartTest.follow(myEvents, PreSplashActivity.class, 20000);

        assertTrue(AppStartTest.texts(opened.getWindow().getDecorView()).contains("Second Event"));
    }
}
