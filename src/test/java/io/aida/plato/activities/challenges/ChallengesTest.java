/*
 * Walks through the challenges feature: the list shows a challenge and its task list shows a quiz
 * task. The quiz is answered and confirmed, and the resumed task list shows the points earned.
 */
package io.aida.plato.activities.challenges;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import io.aida.plato.activities.challenges.quiz.ChallengeTaskQuizModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Challenges: the list shows the server's challenges; a challenge lists its tasks and a quiz task is done. */
public class ChallengesTest extends LocalServerTest {
    @Test
    public void listTasksAndDoAQuizTask() throws Exception {
        Activity challenges = AppStartTest.openFeature(AppStartTest.signIn(), "feature-challenges");
        ViewGroup list = AppStartTest.lay(challenges, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Conference trail"));

        // Opens the first challenge; the assertion above only shows that Conference trail is
        // somewhere in the list.
        list.getChildAt(0).performClick();
        Activity challenge = AppStartTest.follow(challenges, ChallengeModalActivity.class, 5000);
        AppStartTest.idle(2000);
        ViewGroup tasks = AppStartTest.lay(challenge, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(tasks), AppStartTest.texts(tasks).contains("Standards quiz"));

        tasks.getChildAt(0).performClick();
        Activity task = AppStartTest.follow(challenge, ChallengeTaskModalActivity.class, 5000);
        AppStartTest.idle(1000);
        task.findViewById(org.rics.india.R.id.start).performClick();
        Activity quiz = AppStartTest.follow(task, ChallengeTaskQuizModalActivity.class, 5000);
        AppStartTest.idle(1000);
        // Lays out the quiz's content view before its text is read.
        AppStartTest.lay(quiz, android.R.id.content);
        assertTrue(AppStartTest.texts(quiz.getWindow().getDecorView()).contains("Which body sets the standards?"));

        ViewGroup options = AppStartTest.lay(quiz, org.rics.india.R.id.options);
        assertTrue(AppStartTest.texts(options), AppStartTest.texts(options).contains("RICS"));
        // Picks the first option, moves on, and accepts the confirmation dialog that Robolectric
        // keeps as the latest one.
        options.getChildAt(0).performClick();
        quiz.findViewById(org.rics.india.R.id.next_container).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(1000);
        assertTrue(quiz.isFinishing());
        // The test finishes the task screen itself and calls onResume on the challenge screen
        // directly, as if the user had returned to it.
        task.finish();
        // back on the task list, which shows the points the answer earned
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(challenge);
        AppStartTest.idle(1000);
        tasks = AppStartTest.lay(challenge, org.rics.india.R.id.list);
        // The text 10 anywhere in the reloaded list counts as the earned points being shown.
        assertTrue(AppStartTest.texts(tasks), AppStartTest.texts(tasks).contains("10"));
    }
}
