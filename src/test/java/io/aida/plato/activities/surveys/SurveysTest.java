/*
 * Seeds the local server so the venue question is mandatory and adds an anonymous parking survey
 * with a cover, a start title and start audio. It then walks both surveys through the list screen.
 * The search box narrows the list before each survey is opened from its first remaining row. Each
 * survey is answered and submitted through a confirmation dialog. The server's stored results are
 * read back after each submit to check the answers arrived.
 */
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

/** Surveys: the list shows the server's surveys and a search narrows it; its mandatory question is answered, the survey submitted with the answer to the server, which closes it; an anonymous local survey with start audio outside "survey_audio/" opens at its cover and submits its answer. */
public class SurveysTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The first edit marks the venue question mandatory wherever its text appears. The second
        // inserts the parking survey right after the first object that ends with "remote": true,
        // so it has no effect if that fragment is missing from the seed.
        AppStartTest.startServer(seed -> seed.replace("\"text\": \"How was the venue?\",", "\"text\": \"How was the venue?\", \"mandatory\": true,")
                .replaceFirst("(\"remote\": true\\s*})", "$1, {\"id\": \"survey-2\", \"survey_id\": \"survey-2\", \"identity\": \"survey-2\", \"title\": \"Parking feedback\", \"date\": \"2027-01-05T09:00:00Z\", \"cover_url\": \"https://cdn.example/statics/parking.jpg\", \"start_title\": \"Welcome to parking\", \"start_audio_url\": \"https://cdn.example/statics/parking.mp3\", \"questions\": [{\"id\": \"survey-question-4\", \"text\": \"Where did you park?\", \"question_type\": \"text\", \"position\": 0}], \"anonymous\": true}"));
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
        // Each wait after setText lets the filtered list settle before it is laid out and read
        // again.
        AppStartTest.idle(1500);
        // With "parking" typed, the venue survey must be gone, which shows the list was filtered
        // rather than left whole.
        assertFalse(AppStartTest.texts(AppStartTest.lay(surveys, org.rics.india.R.id.list)).contains("Venue feedback"));
        search.setText("venue");
        AppStartTest.idle(1500);
        list = AppStartTest.lay(surveys, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Venue feedback"));

        // After searching "venue", the first row is the venue survey.
        list.getChildAt(0).performClick();
        Activity survey = AppStartTest.follow(surveys, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.texts(survey.getWindow().getDecorView()).contains("How was the venue?"));

        ViewGroup options = AppStartTest.lay(survey, org.rics.india.R.id.options);
        assertTrue(AppStartTest.texts(options), AppStartTest.texts(options).contains("Good"));
        // The first option, Good, answers the question that the seed made mandatory.
        options.getChildAt(0).performClick();
        // Pressing next on the last question brings up a confirmation dialog; the latest dialog's
        // positive button submits.
        survey.findViewById(org.rics.india.R.id.next_container).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        assertTrue(survey.isFinishing());
        // The stored results for survey-1 must name both the question and the chosen option by id.
        String results = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-surveys", "surveys/survey-1/survey_results"));
        assertTrue(results, results.contains("survey-question-1") && results.contains("survey-option-1"));
        // a survey whose start audio lies outside the "survey_audio/" folder opens at its cover
        search.setText("parking");
        AppStartTest.idle(1500);
        AppStartTest.lay(surveys, org.rics.india.R.id.list).getChildAt(0).performClick();
        Activity parking = AppStartTest.follow(surveys, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.texts(parking.getWindow().getDecorView()).contains("Welcome to parking"));
        // its answer, kept by the anonymous local survey, is submitted
        parking.findViewById(org.rics.india.R.id.next_container).performClick();
        AppStartTest.idle(1000);
        ((android.widget.EditText) parking.findViewById(org.rics.india.R.id.answer_edit)).setText("Level 2");
        parking.findViewById(org.rics.india.R.id.next_container).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        // The parking question is free text, so survey-2's results are checked for the typed
        // answer itself.
        results = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-surveys", "surveys/survey-2/survey_results"));
        assertTrue(results, results.contains("Level 2"));
    }
}
