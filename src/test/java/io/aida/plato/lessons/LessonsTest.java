/*
 * Walks the lessons feature three levels deep: the list, one lesson's items, and the first item.
 * The item's started intent must ask for the Presentations type; the test builds the activity from
 * that intent and checks its text and its slide count.
 */
package io.aida.plato.lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Lessons: the list shows the server's lessons; a lesson lists its items and opens one. */
public class LessonsTest extends LocalServerTest {
    @Test
    public void listOpenALessonAndItsItem() throws Exception {
        Activity lessons = AppStartTest.openFeature(AppStartTest.signIn(), "feature-learningmodule");
        // This overload takes the activity rather than a view, unlike the one used in
        // AssessmentsTest.
        ViewGroup list = AppStartTest.lay(lessons, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Valuation course"));

        // The first row is taken to be the lesson asserted above.
        list.getChildAt(0).performClick();
        // Waits up to 5000 ms for the lesson modal to open.
        Activity lesson = AppStartTest.follow(lessons, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        ViewGroup items = AppStartTest.lay(lesson, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(items), AppStartTest.texts(items).contains("Valuation basics"));

        items.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The item opens as a presentation through the force_feature_type extra.
        assertEquals("Presentations", next.getStringExtra("force_feature_type"));
        // The recorded intent is built by hand into the modal activity, since Robolectric only
        // records the start.
        Activity item = Robolectric.buildActivity(FeatureItemModalActivity.class, next).setup().get();
        AppStartTest.idle(2000);
        String shown = AppStartTest.texts(item.getWindow().getDecorView());
        assertTrue(shown, shown.contains("An introduction to valuation."));
        // The slide count text is trimmed before comparison, so surrounding whitespace is allowed.
        assertEquals("1", ((TextView) item.findViewById(org.rics.india.R.id.slide_count)).getText().toString().trim());
    }
}
