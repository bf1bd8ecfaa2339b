package io.aida.plato.activities.sponsors;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Sponsors feature lists the sponsors from the server and opens one's details. */
@RunWith(RobolectricTestRunner.class)
public class SponsorsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void listsTheSponsorsAndOpensOne() throws Exception {
        Activity sponsors = AppStartTest.openFeature(AppStartTest.signIn(), "feature-sponsors");
        android.view.View row = Rows.row(sponsors.findViewById(org.rics.india.R.id.list), "Acme Realty");
        String shown = AppStartTest.texts(sponsors.getWindow().getDecorView());
        assertTrue(shown, row != null);
        row.performClick();
        Activity sponsor = AppStartTest.follow(sponsors, SponsorModalActivity.class, 5000);
        AppStartTest.idle(1000);
        shown = AppStartTest.texts(sponsor.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Homes across the city."));
    }
}
