package io.aida.plato.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.activities.profile.settings.FeatureSettingsModalActivity;
import io.aida.plato.activities.profile.settings.SettingsModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import net.glxn.qrgen.android.QRCode;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** Profile of a user with two tickets: My QR ticket shows the first ticket's code; Settings lists its two rows: App Configs says it is coming, Feature Settings opens; a downloaded document opens in a PDF viewer through a content Uri. */
public class ProfileTicketAndSettingsTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed.replace("\"email\": \"priya@sample.example\",",
                "\"email\": \"priya@sample.example\", \"tickets\": [{\"code\": \"RICS-TICKET-1\"}, {\"code\": \"RICS-TICKET-2\"}],"));
    }

    @Test
    public void qrTicketShowsAndSettingsRowsOpen() throws Exception {
        Activity profile = AppStartTest.openFeature(AppStartTest.signIn(), "feature-profile");
        AppStartTest.laidOut(profile);
        RecyclerView rows = profile.findViewById(R.id.list);
        rows.getChildAt(1).performClick();
        Activity qr = AppStartTest.follow(profile, MyQrCodeModalActivity.class, 10000);
        AppStartTest.idle(2000);
        ImageView code = qr.findViewById(R.id.qr_code);
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().sameAs(QRCode.from("RICS-TICKET-1").bitmap()));

        int settingsRow = rows.getAdapter().getItemCount() - 4; // then terms, privacy, sign out
        rows.scrollToPosition(settingsRow);
        AppStartTest.laidOut(profile);
        rows.findViewHolderForAdapterPosition(settingsRow).itemView.performClick();
        Activity settings = AppStartTest.follow(profile, SettingsModalActivity.class, 10000);
        AppStartTest.idle(2000);
        String shown = AppStartTest.laidOut(settings);
        assertTrue(shown, shown.contains("App Configs") && shown.contains("Feature Settings"));
        RecyclerView settingRows = settings.findViewById(R.id.list);
        settingRows.getChildAt(0).performClick();
        assertEquals("Coming Soon", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        settingRows.getChildAt(1).performClick();
        assertEquals(FeatureSettingsModalActivity.class, AppStartTest.follow(settings, FeatureSettingsModalActivity.class, 10000).getClass());

        // a downloaded document row opens the file in a PDF viewer through a content Uri the viewer may read
        java.io.File pdf = new java.io.File(io.aida.plato.util.FileUtils.getDocumentsDir(profile, io.aida.plato.AppConfig.INSTANCE.getBaseLevel()), "badge.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        ((ProfileAdapter.DocumentViewHolder) rows.getAdapter().onCreateViewHolder(rows, 6)).openPdf(pdf);
        android.content.Intent viewer = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals('%', AppStartTest.readViewerUri(profile, viewer));
    }
}
