/*
 * Serves a theme whose primary colour string does not parse. It checks that startup still reaches
 * the email sign-in screen and that ThemeStyler, built for the base level, falls back to the app's
 * own colour resource for both its primary and first fallback colours.
 */
package io.aida.plato.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** A site theme whose primary colour does not parse: the app starts, and screens take the app's own primary colour. */
public class ThemeStylerTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The seed's empty theme object is swapped, by exact string match, for one holding an
        // unparseable primary value.
        AppStartTest.startServer(seed -> seed.replace("\"theme\": {}", "\"theme\": {\"primary\": \"not-a-colour\"}"));
    }

    @Test
    public void malformedPrimaryColourFallsBackToTheAppColour() throws Exception {
        // Waits up to 60000 ms for the sign-in start screen; getting there shows that startup
        // survived the bad colour.
        Activity start = AppStartTest.runUntil(EmailPasswordStartActivity.class, 60000);
        assertEquals(EmailPasswordStartActivity.class, start.getClass());
        ThemeStyler styler = new ThemeStyler(start, AppConfig.INSTANCE.getBaseLevel());
        assertEquals(start.getResources().getColor(R.color.custom_primary_color), styler.primaryColor());
        // The first fallback colour follows the primary, so it too takes the app colour here.
        assertEquals(styler.primaryColor(), styler.fallbackColor1());
    }
}
