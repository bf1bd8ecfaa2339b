/*
 * Checks the top-tabs shell. Selecting the fifth tab, the "more" page, builds that page's
 * fragment, and its list includes a row for the Gallery feature.
 */
package io.aida.plato.activities.navigation;

import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.android.material.tabs.TabLayout;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import io.aida.plato.components.fragments.TabPagerAdapter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** Top-tabs shell (navigation_type 3): selecting the "more" tab loads its page, the grid of the other features. */
public class TopTabsShellTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The seed is switched to navigation_type 3 so sign-in opens the top-tabs shell.
        AppStartTest.startServer(seed -> seed.replace("\"navigation_type\": 0", "\"navigation_type\": 3"));
    }

    @Test
    public void moreTabShowsTheOtherFeatures() throws Exception {
        TopTabsNavigationActivity shell = (TopTabsNavigationActivity) AppStartTest.signIn();
        AppStartTest.idle(2000);
        TabLayout tabs = shell.findViewById(R.id.tabs);
        // Index 4 is the fifth tab, the "more" tab.
        tabs.getTabAt(4).select();
        AppStartTest.idle(2000);
        // The fragment's view exists only after the selection and the idle wait; before that,
        // getView would be null.
        View more = ((TabPagerAdapter) shell.pager.getAdapter()).getItem(4).getView();
        assertTrue(AppStartTest.texts(more), Rows.row(more.findViewById(R.id.list), "Gallery") != null);
    }
}
