/*
 * Drives the sponsors feature end to end against the local server: it signs in, opens the feature,
 * clicks a sponsor's row and waits for the details screen. It then clicks the email card and
 * inspects the email intent that Robolectric recorded.
 */
package io.aida.plato.activities.sponsors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Sponsors feature lists the sponsors from the server, opens one's details and writes it an email. */
public class SponsorsTest extends LocalServerTest {
    @Test
    public void listsTheSponsorsOpensOneAndEmailsIt() throws Exception {
        Activity sponsors = AppStartTest.openFeature(AppStartTest.signIn(), "feature-sponsors");
        android.view.View row = Rows.row(sponsors.findViewById(org.rics.india.R.id.list), "Acme Realty");
        // The assertion message is the whole screen's text, so when no row is found the failure
        // shows what the screen held.
        assertTrue(AppStartTest.texts(sponsors.getWindow().getDecorView()), row != null);
        row.performClick();
        Activity sponsor = AppStartTest.follow(sponsors, SponsorModalActivity.class, 5000);
        AppStartTest.idle(1000);
        String shown = AppStartTest.texts(sponsor.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Homes across the city.") && shown.contains("hello@acme.example"));
        sponsor.findViewById(org.rics.india.R.id.email_card).performClick();
        // Robolectric records the activities it is asked to start instead of launching them, so
        // the email intent is read from the application's queue.
        Intent email = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertArrayEquals(new String[]{"hello@acme.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
