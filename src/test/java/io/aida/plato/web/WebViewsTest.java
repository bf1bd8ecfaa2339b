package io.aida.plato.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import android.webkit.WebView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Web views feature loads its configured link in the web view. */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void loadsTheConfiguredLink() throws Exception {
        Activity web = AppStartTest.openFeature(AppStartTest.signIn(), "feature-webviews");
        WebView page = web.findViewById(org.rics.india.R.id.web_browser);
        assertEquals("https://sample.example/programme", shadowOf(page).getLastLoadedUrl());
    }
}
