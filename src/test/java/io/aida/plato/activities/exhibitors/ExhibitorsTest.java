package io.aida.plato.activities.exhibitors;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Exhibitors feature lists the exhibitors from the server and opens one's details. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void listsTheExhibitorsAndOpensOne() throws Exception {
        Activity exhibitors = AppStartTest.openFeature(AppStartTest.signIn(), "feature-exhibitors");
        android.view.View row = Rows.row(exhibitors.findViewById(org.rics.india.R.id.list), "BuildCo");
        assertTrue(AppStartTest.texts(exhibitors.getWindow().getDecorView()), row != null);
        row.performClick();
        Activity exhibitor = AppStartTest.follow(exhibitors, ExhibitorModalActivity.class, 5000);
        AppStartTest.idle(1000);
        String shown = AppStartTest.texts(exhibitor.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Construction materials and tools.") && shown.contains("B12"));
    }
}
