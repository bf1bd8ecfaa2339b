package io.aida.plato.activities.galleries;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Gallery feature lists the albums from the server and opens one. */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void listsTheAlbumsAndOpensOne() throws Exception {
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
    }
}
