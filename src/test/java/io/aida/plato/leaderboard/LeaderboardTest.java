/*
 * Turns on team and monthly rankings in the seed so the leaderboard has three tabs. It then shows
 * each page in turn, loads it and reads its list. The checks compare where two names fall in each
 * tab's text to confirm that each tab keeps its own order.
 */
package io.aida.plato.leaderboard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.components.fragments.TabPagerAdapter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** Leaderboard: the teams, all-time and monthly tabs each list their own standings in rank order. */
public class LeaderboardTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // the seed's leaderboard with all three tabs
        AppStartTest.startServer(seed -> seed.replace("\"leaderboard\"\n     },\n     \"special\": false,\n     \"attributes\": {}",
                "\"leaderboard\"\n     },\n     \"special\": false,\n     \"attributes\": {\"use_teams\": true, \"show_monthly_rankings\": true}"));
    }

    @Test
    public void tabsListTheirStandings() throws Exception {
        Activity board = AppStartTest.openFeature(AppStartTest.signIn(), "feature-leaderboard");
        ViewPager pager = board.findViewById(R.id.pager);
        MultiLeaderboardFragment host = AppStartTest.fragment(board, MultiLeaderboardFragment.class);
        // Three pages are assumed: teams, all-time, then monthly.
        String[] shown = new String[3];
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            host.onShow(); // the board loads its shown tab when it shows (selecting a tab loads none)
            AppStartTest.idle(2000);
            // Each page's fragment comes from the pager's adapter, and the list inside its view is
            // laid out before its texts are read.
            shown[page] = AppStartTest.texts(AppStartTest.lay(((TabPagerAdapter) pager.getAdapter()).getItem(page).getView(), R.id.list));
        }
        // Order is checked by the first indexOf of each name. The contains check guards the first
        // name; if the second name is missing, its indexOf is -1 and the comparison fails.
        assertTrue(shown[0], shown[0].contains("Surveyors") && shown[0].indexOf("Surveyors") < shown[0].indexOf("Valuers"));
        assertTrue(shown[1], shown[1].contains("Rahul") && shown[1].indexOf("Rahul") < shown[1].indexOf("Priya"));
        // The monthly tab has the two people in the reverse order of the all-time tab, which shows
        // that the tabs load different data.
        assertTrue(shown[2], shown[2].contains("Priya") && shown[2].indexOf("Priya") < shown[2].indexOf("Rahul"));
    }
}
