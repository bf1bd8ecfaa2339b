/*
 * Seeds the local server with a list-layout surveys feature, then answers two surveys through
 * their list of questions. It reads the server's stored results to check what each submit sent.
 * The first survey is opened from the first row, its first option is tapped and its second, text
 * question is filled. The second survey is opened from the second row with one option tapped.
 */
package io.aida.plato.activities.surveys;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;

/** Surveys in the list layout: a direct-submit survey's questions show in a list, an option is tapped, a text typed and the survey submitted with both; an option tapped in an anonymous survey that is not direct-submit is submitted too. */
public class SurveyListLayoutTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The chained edits only take effect if the seed holds these exact fragments. The first
        // adds direct_submit to every object marked remote. The second puts the questions_list
        // layout into the surveys feature's empty attributes. The third appends a text question
        // after the question whose options end with Poor. The fourth adds an anonymous survey
        // after the direct-submit one, and that survey carries no direct_submit.
        AppStartTest.startServer(seed -> seed.replace("\"remote\": true", "\"remote\": true, \"direct_submit\": true")
                .replaceFirst("(\"id\": \"feature-surveys\"[^}]*\\}[^}]*\"attributes\": )\\{\\}", "$1{\"layout_item\": \"questions_list\"}")
                .replaceFirst("(\"text\": \"Poor\"\\s*}\\s*]\\s*})", "$1, {\"id\": \"survey-question-2\", \"text\": \"What did you like?\", \"question_type\": \"text\", \"position\": 1}")
                .replaceFirst("(\"direct_submit\": true\\s*})", "$1, {\"id\": \"survey-2\", \"survey_id\": \"survey-2\", \"identity\": \"survey-2\", \"title\": \"Catering feedback\", \"date\": \"2027-01-05T09:00:00Z\", \"anonymous\": true, \"questions\": [{\"id\": \"survey-question-3\", \"text\": \"How was the lunch?\", \"question_type\": \"single_select\", \"position\": 0, \"options\": [{\"id\": \"survey-option-3\", \"text\": \"Tasty\"}, {\"id\": \"survey-option-4\", \"text\": \"Bland\"}]}]}"));
    }

    @Test
    public void answerAndSubmitInTheList() throws Exception {
        Activity surveys = AppStartTest.openFeature(AppStartTest.signIn(), "feature-surveys");
        // The first row opens survey-1, the direct-submit survey whose results are read back
        // below.
        AppStartTest.lay(surveys, org.rics.india.R.id.list).getChildAt(0).performClick();
        Activity survey = AppStartTest.follow(surveys, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        ViewGroup questions = AppStartTest.lay(survey, org.rics.india.R.id.list);
        questions.scrollBy(0, 200);
        ViewGroup options = AppStartTest.lay(questions.getChildAt(0), org.rics.india.R.id.options);
        assertTrue(AppStartTest.texts(options), AppStartTest.texts(options).contains("Good"));
        options.getChildAt(0).performClick();
        AppStartTest.idle(1000);
        ((RecyclerView) questions).scrollToPosition(1);
        AppStartTest.lay(survey, org.rics.india.R.id.list);
        ((EditText) ((RecyclerView) questions).getLayoutManager().findViewByPosition(1).findViewById(org.rics.india.R.id.answer_edit)).setText("The coffee");
        // Submitting must finish the survey screen. The server's stored results must then hold
        // both the first option's id and the typed text.
        survey.findViewById(org.rics.india.R.id.submit).performClick();
        AppStartTest.idle(2000);
        assertTrue(survey.isFinishing());
        String results = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-surveys", "surveys/survey-1/survey_results"));
        assertTrue(results, results.contains("survey-option-1") && results.contains("The coffee"));
        // an anonymous survey that is not direct-submit keeps a tapped option in its draft and submits it
        AppStartTest.lay(surveys, org.rics.india.R.id.list).getChildAt(1).performClick();
        Activity catering = AppStartTest.follow(surveys, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        AppStartTest.lay(AppStartTest.lay(catering, org.rics.india.R.id.list).getChildAt(0), org.rics.india.R.id.options).getChildAt(0).performClick();
        AppStartTest.idle(1000);
        // Nothing is typed in this survey: survey-2's results only have to contain the tapped
        // option's id.
        catering.findViewById(org.rics.india.R.id.submit).performClick();
        AppStartTest.idle(2000);
        results = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-surveys", "surveys/survey-2/survey_results"));
        assertTrue(results, results.contains("survey-option-3"));
    }
}
