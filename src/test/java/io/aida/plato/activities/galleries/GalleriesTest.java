/*
 * Rewrites the seed so the keynote document points at a PDF on the local server, and inserts a
 * Welcome desk picture at position 0. The test opens the documents album and checks that the
 * viewer gets a readable content Uri. It then opens the image album, taps its second picture, and
 * checks that the pager shows that picture on page 1. Finally it shares the picture and reads the
 * shared Uri back through the content resolver.
 */
package io.aida.plato.activities.galleries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Gallery feature lists the albums from the server, opens a documents album and its document in a viewer, and an image album's tapped (second) picture in the pager, which shares it; the viewer and the share get content Uris. */
public class GalleriesTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The first replace swaps the external PDF link for a file path under {base}. The second
        // puts a new picture object in front of album-item-2.
        AppStartTest.startServer(seed -> seed.replace("https://sample.example/keynote.pdf", "{base}/files/documents/programme.pdf").replace("\"id\": \"album-item-2\",",
                "\"id\": \"album-item-0\", \"title\": \"Welcome desk\", \"image_url\": \"{base}/files/gallery/keynote.png\", \"position\": 0}, {\"id\": \"album-item-2\","));
    }

    @Test
    public void listsTheAlbumsAndOpensThem() throws Exception {
        Activity albums = AppStartTest.openFeature(AppStartTest.signIn(), "feature-gallery");
        android.view.View dayOne = Rows.row(albums.findViewById(org.rics.india.R.id.list), "Day one");
        String shown = AppStartTest.texts(albums.getWindow().getDecorView());
        assertTrue(shown, dayOne != null && shown.contains("Day two"));
        dayOne.performClick();
        Activity album = AppStartTest.follow(albums, AlbumModalActivity.class, 5000);
        AppStartTest.idle(1000);
        Rows.lay(album.findViewById(org.rics.india.R.id.list));
        shown = AppStartTest.texts(album.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Keynote slides"));
        // the document opens in a viewer, and the shared picture goes out, each through a content Uri the other app may read
        Rows.row(album.findViewById(org.rics.india.R.id.list), "Keynote slides").performClick();
        AppStartTest.idle(2000);
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(AppStartTest.readViewerUri(album, viewer) != -1);
        // This clicks on the albums screen held from earlier, not on the album screen opened last.
        Rows.row(albums.findViewById(org.rics.india.R.id.list), "Day two").performClick();
        Activity images = AppStartTest.follow(albums, AlbumModalActivity.class, 5000);
        AppStartTest.idle(1000);
        // Child 1 is the second picture. The pager must open on that same index, as checked below.
        Rows.lay(images.findViewById(org.rics.india.R.id.list)).getChildAt(1).performClick();
        Activity pager = AppStartTest.follow(images, ImagesPagerModalActivity.class, 5000);
        AppStartTest.idle(2000);
        shown = AppStartTest.texts(pager.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Opening keynote") && ((ImageView) pager.findViewById(org.rics.india.R.id.image)).getDrawable() != null);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) pager.findViewById(org.rics.india.R.id.list)).getCurrentItem());
        pager.findViewById(org.rics.india.R.id.action).performClick();
        AppStartTest.idle(2000);
        // The share goes out wrapped in a chooser, so the real share intent is unwrapped from
        // EXTRA_INTENT.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // Reading at least one byte shows the content Uri resolves to actual data.
        try (java.io.InputStream in = pager.getContentResolver().openInputStream(picture)) { assertTrue(in.read() != -1); }
    }
}
