/*
 * Signs in, opens the quiz feature and checks the list text, then opens the first quiz, starts it
 * and picks the first option. It then taps next and confirms the dialog that follows. After the
 * submit reaches the server, the result screen must show a score ending in 1 / 1 and its container
 * must be on screen.
 */
package io.aida.plato.polls;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Quiz: the list shows the server's quizzes; a quiz is taken, submitted to the server and its score shown. */
public class QuizTest extends LocalServerTest {
    @Test
    public void takeSubmitAndScoreAQuiz() throws Exception {
        Activity quizzes = AppStartTest.openFeature(AppStartTest.signIn(), "feature-quiz");
        ViewGroup list = AppStartTest.lay(quizzes, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Valuation quiz"));

        list.getChildAt(0).performClick();
        // The quiz opens in a FeatureItemModalActivity started by the list row's click.
        Activity quiz = AppStartTest.follow(quizzes, FeatureItemModalActivity.class, 5000);
        // The quiz is given time to load before its start button is tapped.
        AppStartTest.idle(2000);
        quiz.findViewById(org.rics.india.R.id.start_quiz).performClick();
        ViewGroup options = AppStartTest.lay(quiz, org.rics.india.R.id.options);
        assertTrue(AppStartTest.texts(options), AppStartTest.texts(options).contains("RICS"));
        options.getChildAt(0).performClick();
        quiz.findViewById(org.rics.india.R.id.quiz_next).performClick();
        // Next on the only question raises a confirmation dialog, and its positive button is what
        // submits the answers.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        String score = ((TextView) quiz.findViewById(org.rics.india.R.id.quiz_result_score)).getText().toString();
        // One question answered with the first option gives 1 / 1; endsWith lets a label come
        // before the numbers.
        assertTrue(score, score.endsWith("1 / 1"));
        assertTrue(quiz.findViewById(org.rics.india.R.id.quiz_results_container).isShown());
    }
}
