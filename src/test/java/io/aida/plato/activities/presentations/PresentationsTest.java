package io.aida.plato.activities.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Presentations: the list shows the server's presentations; the detail shows one and likes it; its slides show with progress. */
public class PresentationsTest extends LocalServerTest {
    @Test
    public void listOpenAndLikeAPresentation() throws Exception {
        Activity presentations = AppStartTest.openFeature(AppStartTest.signIn(), "feature-presentations");
        ViewGroup list = AppStartTest.lay(presentations, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Valuation basics"));

        list.getChildAt(0).performClick();
        Activity detail = AppStartTest.follow(presentations, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        String shown = AppStartTest.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("An introduction to valuation."));
        assertEquals("", ((TextView) detail.findViewById(org.rics.india.R.id.like_count)).getText().toString());

        detail.findViewById(org.rics.india.R.id.like).performClick();
        AppStartTest.idle(1000);
        assertEquals("1", ((TextView) detail.findViewById(org.rics.india.R.id.like_count)).getText().toString());

        detail.findViewById(org.rics.india.R.id.start_container).performClick();
        Activity slides = AppStartTest.follow(detail, SlidesModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.texts(slides.getWindow().getDecorView()).contains("What is value?"));
        assertEquals(100, ((android.widget.ProgressBar) slides.findViewById(org.rics.india.R.id.progress)).getProgress());
    }
}
