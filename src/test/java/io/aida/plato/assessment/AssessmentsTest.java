/*
 * Drives one assessment from the list through to submission. The modal is laid out at a fixed size
 * so its buttons and options can be found and clicked. A Previous click on the first question must
 * not move it, one option is chosen, Next is confirmed in a dialog, and resuming the list activity
 * makes it reload so the completed row can be checked.
 */
package io.aida.plato.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Assessments: one is taken from the list, submitted, and the list shows it completed with its score. */
public class AssessmentsTest extends LocalServerTest {
    @Test
    public void takeSubmitAndSeeTheResult() throws Exception {
        Activity assessments = AppStartTest.openFeature(AppStartTest.signIn(), "feature-assessments");
        // The list is looked up through AppStartTest.lay before its texts are read; the same
        // lookup is repeated after the resume because the rows are rebuilt.
        ViewGroup list = AppStartTest.lay(assessments.getWindow().getDecorView(), org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Valuation assessment"));

        // The first row is taken to be the assessment asserted just above.
        list.getChildAt(0).performClick();
        Activity assessment = AppStartTest.follow(assessments, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        View root = assessment.getWindow().getDecorView();
        // The decor view gets an exact 1080 by 1920 size and is laid out, so child views have real
        // bounds before they are looked up and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // previous on the first question leaves it there, still dimmed
        View previous = assessment.findViewById(org.rics.india.R.id.previous_container);
        previous.performClick();
        // An alpha of 0.5, within 0.01, is the dimmed state; a Previous click on the first
        // question must leave it unchanged.
        assertEquals(0.5f, previous.getAlpha(), 0.01f);
        ViewGroup options = AppStartTest.lay(root, org.rics.india.R.id.options);
        // The expected option label must be present before the first option is picked.
        assertTrue(AppStartTest.texts(options), AppStartTest.texts(options).contains("RICS"));
        options.getChildAt(0).performClick();
        // On the only question, Next brings up a confirmation dialog, and its positive button
        // submits the answers.
        assessment.findViewById(org.rics.india.R.id.next_container).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        // A finishing modal shows that the submission completed and the screen closed itself.
        assertTrue(assessment.isFinishing());

        // back on the list, which reloads its rows
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(assessments);
        AppStartTest.idle(2000);
        list = AppStartTest.lay(assessments.getWindow().getDecorView(), org.rics.india.R.id.list);
        // The reloaded row must show the score text "1/1".
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("1/1"));
    }
}
