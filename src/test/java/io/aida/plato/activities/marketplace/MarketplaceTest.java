package io.aida.plato.activities.marketplace;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.Test;

/** The marketplace home shows its categories; tapping one searches the companies of that category. */
public class MarketplaceTest extends LocalServerTest {
    @Test
    public void categoryShowsItsCompanies() throws Exception {
        Activity home = AppStartTest.openFeature(AppStartTest.signIn(), "feature-marketplacehome");
        View caterers = Rows.row(home.findViewById(org.rics.india.R.id.list), "Caterers");
        String shown = AppStartTest.texts(home.getWindow().getDecorView());
        assertTrue(shown, caterers != null && shown.contains("Printers"));

        caterers.performClick();
        Activity companies = AppStartTest.follow(home, CategoryCompaniesModalActivity.class, 5000);
        AppStartTest.idle(2000);
        Rows.lay(companies.findViewById(org.rics.india.R.id.list));
        shown = AppStartTest.texts(companies.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Spice Route Catering"));
        assertFalse(shown, shown.contains("Quick Print House"));
    }
}
