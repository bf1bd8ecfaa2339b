package io.aida.plato.activities.surveys;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Surveys: the list shows the server's surveys; one is answered and submitted, which closes it. */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    static ViewGroup lay(Activity screen, int id) {
        ViewGroup view = screen.findViewById(id);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    @Test
    public void answerAndSubmitASurvey() throws Exception {
        Activity surveys = AppStartTest.openFeature(AppStartTest.signIn(), "feature-surveys");
        ViewGroup list = lay(surveys, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Venue feedback"));

        list.getChildAt(0).performClick();
        Activity survey = AppStartTest.follow(surveys, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.texts(survey.getWindow().getDecorView()).contains("How was the venue?"));

        ViewGroup options = lay(survey, org.rics.india.R.id.options);
        assertTrue(AppStartTest.texts(options), AppStartTest.texts(options).contains("Good"));
        options.getChildAt(0).performClick();
        survey.findViewById(org.rics.india.R.id.next_container).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        assertTrue(survey.isFinishing());
    }
}
