/*
 * Opens the showcase feature after sign-in and waits up to ten seconds for its image view to
 * receive a drawable.
 */
package io.aida.plato.showcase;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import android.widget.ImageView;
import org.junit.Test;

/** The Showcase feature shows the image the server picks for the user. */
public class ShowcaseTest extends LocalServerTest {
    @Test
    public void showsTheImage() throws Exception {
        Activity showcase = AppStartTest.openFeature(AppStartTest.signIn(), "feature-showcase");
        ImageView image = showcase.findViewById(org.rics.india.R.id.image);
        // A drawable still null after 10000 ms fails the test.
        assertTrue(AppStartTest.waitFor(() -> image.getDrawable() != null, 10000));
    }
}
