/*
 * Starts the local server with a seed that gains an unpublished tweet ahead of the published one.
 * The test then opens the social feature and reads the list text of each of the first two pager
 * pages. The first page must hold the unpublished text and not the published one. The second must
 * hold the published tweet and its user, and no waiting text.
 */
package io.aida.plato.social;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.components.fragments.TabPagerAdapter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** Social (the seed user is an admin): the Waiting tab lists the posts waiting for approval, the Live tab the published ones. */
public class SocialTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // a tweet waiting for approval beside the seed's published one
        AppStartTest.startServer(seed -> seed.replace("\"id\": \"social-tweet-1\",", "\"id\": \"social-tweet-2\", \"source\": \"twitter\", \"text\": \"Waiting for approval\","
                + " \"user\": \"new_fan\", \"is_published\": false, \"time\": \"2026-01-14T09:30:00Z\"},\n   {\"id\": \"social-tweet-1\","));
    }

    @Test
    public void waitingAndLiveTabsPartThePosts() throws Exception {
        Activity social = AppStartTest.openFeature(AppStartTest.signIn(), "feature-social");
        ViewPager pager = social.findViewById(R.id.pager);
        String[] shown = new String[2];
        for (int page = 0; page < 2; page++) {
            // Each page is selected and the main thread idled before reading, so its fragment has
            // a view and a filled list.
            pager.setCurrentItem(page);
            AppStartTest.idle(2000);
            // The list is found inside the page's own fragment view, since both pages hold a view
            // with the same list id.
            shown[page] = AppStartTest.texts(AppStartTest.lay(((TabPagerAdapter) pager.getAdapter()).getItem(page).getView(), R.id.list));
        }
        assertTrue(shown[0], shown[0].contains("Waiting for approval") && !shown[0].contains("Great keynote"));
        assertTrue(shown[1], shown[1].contains("Great keynote this morning #conference") && shown[1].contains("conf_fan") && !shown[1].contains("Waiting"));
    }
}
