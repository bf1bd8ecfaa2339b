package io.aida.plato.activities.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;

/** The Documents feature lists the catalogue's documents and opens one, downloaded, in a PDF viewer through a content Uri it may read; a second tap opens the kept copy at once. */
public class DocumentsTest extends LocalServerTest {
    @Test
    public void listsTheDocumentsAndOpensOneThenItsOfflineCopy() throws Exception {
        Activity documents = AppStartTest.openFeature(AppStartTest.signIn(), "feature-documents");
        android.view.View programme = Rows.row(documents.findViewById(org.rics.india.R.id.list), "Programme");
        assertTrue(AppStartTest.texts(documents.getWindow().getDecorView()), programme != null);
        programme.performClick();
        AppStartTest.idle(2000);
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // the viewer gets a content Uri it may read
        assertTrue(AppStartTest.readViewerUri(documents, viewer) != -1);
        programme.performClick();
        Intent offline = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(viewer.getData(), offline.getData());
    }
}
