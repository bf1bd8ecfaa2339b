/*
 * Signs in, opens an organisation from the my-events list and follows it into the pre-splash. The
 * permission request there is answered as denied. The pre-splash must then show its retry button
 * and its load-failure message. The organisation is added to the server's seed so its profile sync
 * can finish and reach the permission step.
 */
package io.aida.plato.activities.container.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;
import com.karumi.dexter.DexterActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** Opening an organisation: a denied storage permission stops the pre-splash with its error and retry. */
public class StoragePermissionTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // the opened organisation is on the server too, so its profile sync passes on to the permission request
        AppStartTest.startServer(seed -> seed.replace("\"organisations\": [", "\"organisations\": [{\"id\": \"myevents-org-1\"},"));
    }

    @Test
    public void deniedStorageOffersRetry() throws Exception {
        Activity myEvents = AppStartTest.openFeature(AppStartTest.signIn(), "feature-containermyevents");
        Rows.row(myEvents.findViewById(R.id.list), "Pune Chapter Meet").findViewById(R.id.card).performClick();
        Activity opening = AppStartTest.follow(myEvents, PreSplashActivity.class, 5000);
        // The permission request runs in Dexter's own activity. The longer wait covers the profile
        // sync that comes before it.
        Activity ask = AppStartTest.follow(opening, DexterActivity.class, 20000);
        // A denial of WRITE_EXTERNAL_STORAGE is fed straight into that activity's result callback,
        // in place of a real answer from the user.
        ask.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AppStartTest.idle(1000);

        // If retry is not shown, the assertion message is every text on the screen.
        assertTrue(AppStartTest.texts(opening.getWindow().getDecorView()), opening.findViewById(R.id.retry).isShown());
        assertEquals("Loading failed. Check your connection and retry.", ((TextView) opening.findViewById(R.id.message)).getText().toString());
    }
}
