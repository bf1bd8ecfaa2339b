package io.aida.plato.activities.surveys;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Surveys: the list shows the server's surveys; one is answered and submitted, which closes it. */
public class SurveysTest extends LocalServerTest {
    @Test
    public void answerAndSubmitASurvey() throws Exception {
        Activity surveys = AppStartTest.openFeature(AppStartTest.signIn(), "feature-surveys");
        ViewGroup list = AppStartTest.lay(surveys, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Venue feedback"));

        list.getChildAt(0).performClick();
        Activity survey = AppStartTest.follow(surveys, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.texts(survey.getWindow().getDecorView()).contains("How was the venue?"));

        ViewGroup options = AppStartTest.lay(survey, org.rics.india.R.id.options);
        assertTrue(AppStartTest.texts(options), AppStartTest.texts(options).contains("Good"));
        options.getChildAt(0).performClick();
        survey.findViewById(org.rics.india.R.id.next_container).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        assertTrue(survey.isFinishing());
    }
}
