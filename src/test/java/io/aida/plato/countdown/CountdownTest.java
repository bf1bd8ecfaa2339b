/*
 * Opens the countdown feature and checks that the screen shows the server's target date and a
 * large days count.
 */
package io.aida.plato.countdown;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import android.widget.TextView;
import org.junit.Test;

/** The Countdown feature shows the time left to its date from the server. */
public class CountdownTest extends LocalServerTest {
    @Test
    public void showsTheTimeLeft() throws Exception {
        Activity countdown = AppStartTest.openFeature(AppStartTest.signIn(), "feature-countdowntimer");
        String shown = AppStartTest.texts(countdown.getWindow().getDecorView());
        TextView days = countdown.findViewById(org.rics.india.R.id.days_value);
        // The days text is parsed as an integer, so a blank or non-numeric value throws instead of
        // failing the assert with its message.
        assertTrue(shown, shown.contains("2099-01-20") && Integer.parseInt(days.getText().toString()) > 26000);
    }
}
