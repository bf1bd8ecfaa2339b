/*
 * Builds the splash screen, checks it shows a drawn image, follows the activities it starts to the
 * email-and-password start screen, then signs the seed user in and checks the home shell's rating
 * prompt is gone; the seed data comes from the local server LocalServerTest starts for the class.
 */
package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import org.junit.Test;
import org.rics.india.R;
import org.robolectric.Robolectric;

/** The launcher's first screen shows an image; the home shell opens with the rating prompt hidden. */
public class StartScreensTest extends LocalServerTest {
    @Test
    public void splashShowsAnImageAndHomeHidesTheRatingPrompt() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = splash.findViewById(R.id.splash_image);
        assertTrue(image.isShown() && image.getDrawable() != null);
        // Follows on from this same splash, so its own launch reaches the start screen.
        assertEquals(EmailPasswordStartActivity.class, AppStartTest.follow(splash, EmailPasswordStartActivity.class, 60000).getClass());

        Activity home = AppStartTest.signIn();
        // GONE, not merely INVISIBLE, is required here.
        assertEquals(View.GONE, home.findViewById(R.id.rating_prompt).getVisibility());
    }
}
