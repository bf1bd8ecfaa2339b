package io.aida.plato.activities.galleries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Gallery feature lists the albums from the server, opens a documents album, and an image album's tapped (second) picture in the pager. */
public class GalleriesTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed.replace("\"id\": \"album-item-2\",",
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
        Rows.row(albums.findViewById(org.rics.india.R.id.list), "Day two").performClick();
        Activity images = AppStartTest.follow(albums, AlbumModalActivity.class, 5000);
        AppStartTest.idle(1000);
        Rows.lay(images.findViewById(org.rics.india.R.id.list)).getChildAt(1).performClick();
        Activity pager = AppStartTest.follow(images, ImagesPagerModalActivity.class, 5000);
        AppStartTest.idle(2000);
        shown = AppStartTest.texts(pager.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Opening keynote") && ((ImageView) pager.findViewById(org.rics.india.R.id.image)).getDrawable() != null);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) pager.findViewById(org.rics.india.R.id.list)).getCurrentItem());
    }
}
