package io.aida.plato.showcase;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import android.widget.ImageView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Showcase feature shows the image the server picks for the user. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void showsTheImage() throws Exception {
        Activity showcase = AppStartTest.openFeature(AppStartTest.signIn(), "feature-showcase");
        ImageView image = showcase.findViewById(org.rics.india.R.id.image);
        assertNotNull(image.getDrawable());
    }
}
