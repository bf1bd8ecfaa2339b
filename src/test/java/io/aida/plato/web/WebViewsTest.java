/*
 * Opens the web views feature after sign-in and checks, through Robolectric's WebView shadow, that
 * the last URL handed to the web view is the configured one.
 */
package io.aida.plato.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import android.webkit.WebView;
import org.junit.Test;

/** The Web views feature loads its configured link in the web view. */
public class WebViewsTest extends LocalServerTest {
    @Test
    public void loadsTheConfiguredLink() throws Exception {
        Activity web = AppStartTest.openFeature(AppStartTest.signIn(), "feature-webviews");
        WebView page = web.findViewById(org.rics.india.R.id.web_browser);
        // The shadow only records the URL passed to loadUrl; no page is fetched.
        assertEquals("https://sample.example/programme", shadowOf(page).getLastLoadedUrl());
    }
}
