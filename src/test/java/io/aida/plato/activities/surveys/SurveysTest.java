package io.aida.plato.activities.surveys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Surveys: the list shows the server's surveys and a search narrows it; its mandatory question is answered, the survey submitted with the answer to the server, which closes it. */
public class SurveysTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed.replace("\"text\": \"How was the venue?\",", "\"text\": \"How was the venue?\", \"mandatory\": true,"));
    }

    @Test
    public void answerAndSubmitASurvey() throws Exception {
        Activity surveys = AppStartTest.openFeature(AppStartTest.signIn(), "feature-surveys");
        ViewGroup list = AppStartTest.lay(surveys, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Venue feedback"));
        // a search text narrows the list to the surveys whose title holds it
        surveys.findViewById(org.rics.india.R.id.search).performClick();
        android.widget.EditText search = surveys.findViewById(org.rics.india.R.id.text);
        search.setText("parking");
        AppStartTest.idle(1500);
        assertFalse(AppStartTest.texts(AppStartTest.lay(surveys, org.rics.india.R.id.list)).contains("Venue feedback"));
        search.setText("venue");
        AppStartTest.idle(1500);
        list = AppStartTest.lay(surveys, org.rics.india.R.id.list);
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
        String results = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-surveys", "surveys/survey-1/survey_results"));
        assertTrue(results, results.contains("survey-question-1") && results.contains("survey-option-1"));
    }
}
