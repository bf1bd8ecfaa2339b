package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;
import org.junit.BeforeClass;
import org.junit.Test;

/** An organisation with splash images (also downloadable files): the image rotation shows the downloaded image. */
public class SplashImagesTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed.replace("\"splash_images\": []", "\"splash_images\": [\"{base}/files/splash.png\"]")
                .replace("\"downloadable_files\": []", "\"downloadable_files\": [{\"url\": \"{base}/files/splash.png\", \"file_name\": \"splash.png\"}]"));
    }

    @Test
    public void rotationShowsTheOrganisationsImage() throws Exception {
        Activity rotation = AppStartTest.runUntil(ImageRotationActivity.class, 60000);

        // the local server's image is 8 px wide (a file that is not there decodes to Robolectric's 100 px stand-in)
        assertEquals(8, ((ImageView) rotation.findViewById(org.rics.india.R.id.image)).getDrawable().getIntrinsicWidth());
    }
}
