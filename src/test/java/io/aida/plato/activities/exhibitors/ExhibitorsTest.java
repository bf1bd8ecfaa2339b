/*
 * Signs in and opens the exhibitors feature, checking that both seeded exhibitors are listed. It
 * searches for "build", which must leave only BuildCo, then opens BuildCo's details and its
 * brochure. The PDF viewer intent must carry a content Uri that can be read.
 */
package io.aida.plato.activities.exhibitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Exhibitors feature lists the exhibitors from the server, finds one by name, opens its details and its brochure in a PDF viewer, through a content Uri it may read. */
public class ExhibitorsTest extends LocalServerTest {
    @Test
    public void listsSearchesAndOpensOneWithItsBrochure() throws Exception {
        Activity exhibitors = AppStartTest.openFeature(AppStartTest.signIn(), "feature-exhibitors");
        android.view.View list = exhibitors.findViewById(org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(Rows.lay(list)), Rows.row(list, "BuildCo") != null && Rows.row(list, "Stonecraft") != null);
        // The search button reveals the text field. The short idle lets the filter apply before
        // the same list is read again.
        exhibitors.findViewById(org.rics.india.R.id.search).performClick();
        ((EditText) exhibitors.findViewById(org.rics.india.R.id.text)).setText("build");
        AppStartTest.idle(500);
        android.view.View row = Rows.row(list, "BuildCo");
        // Lowercase "build" must match BuildCo while Stonecraft drops out. On failure, the list's
        // texts are printed.
        assertTrue(AppStartTest.texts(list), row != null && Rows.row(list, "Stonecraft") == null);
        row.performClick();
        Activity exhibitor = AppStartTest.follow(exhibitors, ExhibitorModalActivity.class, 5000);
        AppStartTest.idle(1000);
        String shown = AppStartTest.texts(exhibitor.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Construction materials and tools.") && shown.contains("B12"));
        Rows.row(exhibitor.findViewById(org.rics.india.R.id.documents_list), "BuildCo brochure").performClick();
        AppStartTest.idle(2000);
        // The brochure opens another app's activity, so its intent is taken from the application's
        // queue of started activities.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        // the viewer gets a content Uri it may read
        assertTrue(AppStartTest.readViewerUri(exhibitor, viewer) != -1);
    }
}
