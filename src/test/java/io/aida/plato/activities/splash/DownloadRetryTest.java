package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** A first start whose download fails: before any organisation labels are cached, the download screen says so and offers a worded retry. */
public class DownloadRetryTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer();
        System.setProperty("plato.baseUrl", "http://127.0.0.1:9"); // nothing listens there: the download fails
    }

    @Test
    public void failedDownloadOffersAWordedRetry() throws Exception {
        Activity download = AppStartTest.runUntil(FirstTimeDownloadActivity.class, 30000);
        assertTrue(AppStartTest.waitFor(() -> download.findViewById(R.id.retry).isShown(), 30000));
        assertEquals("Retry", ((TextView) download.findViewById(R.id.retry)).getText().toString());
        assertTrue(((TextView) download.findViewById(R.id.message)).getText().toString().startsWith("The download failed"));
    }
}
