/*
 * Opens the Info feature, lays out its sections so their texts can be read, and checks the venue
 * name and address. It then presses call and checks the dial intent that was recorded.
 */
package io.aida.plato.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Info feature shows the venue's tabs of sections from the server and dials its phone. */
public class InfoTest extends LocalServerTest {
    @Test
    public void showsTheVenueSectionsAndCallsIt() throws Exception {
        Activity info = AppStartTest.openFeature(AppStartTest.signIn(), "feature-info");
        // The sections are laid out first, so the text read on the next line includes the tab
        // contents.
        Rows.lay(info.findViewById(org.rics.india.R.id.sections));
        String shown = AppStartTest.texts(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Venue") && shown.contains("Sample Centre, Mumbai"));
        // The call button starts an activity whose data is a tel: URI built from the server's
        // phone number.
        info.findViewById(org.rics.india.R.id.call).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:+91 22 5555 0100", dial.getDataString());
    }
}
