package io.aida.plato.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Agenda: the day's sessions are listed, a session opens, the RSVP reaches the server, and a question asked in its Q&A is listed. */
public class AgendaTest extends LocalServerTest {
    @Test
    public void sessionIsListedOpenedAndRsvped() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity agenda = AppStartTest.openFeature(home, "feature-agenda");
        assertTrue(AppStartTest.laidOut(agenda).contains("Opening keynote"));
        androidx.recyclerview.widget.RecyclerView list = agenda.findViewById(org.rics.india.R.id.list);
        list.getChildAt(0).performClick();
        Activity session = AppStartTest.follow(agenda, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.laidOut(session).contains("Opening keynote"));
        session.findViewById(org.rics.india.R.id.rsvp).performClick();
        AppStartTest.idle(2000);
        assertEquals(View.VISIBLE, session.findViewById(org.rics.india.R.id.rsvp_badge).getVisibility());
        String rsvps = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-agenda", "/sessions/session-1/rsvps"));
        assertTrue(rsvps, rsvps.contains("\"status\":\"yes\""));

        session.findViewById(org.rics.india.R.id.qanda_card).performClick();
        Activity qanda = AppStartTest.follow(session, SessionQuestionsModalActivity.class, 5000);
        AppStartTest.idle(2000);
        android.widget.EditText question = qanda.findViewById(org.rics.india.R.id.question_edit);
        question.setText("Will the slides be shared?");
        question.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        AppStartTest.idle(3000);
        // the posted list shows on the Q&A's next showing
        session.findViewById(org.rics.india.R.id.qanda_card).performClick();
        qanda = AppStartTest.follow(session, SessionQuestionsModalActivity.class, 5000);
        AppStartTest.idle(3000);
        assertTrue(AppStartTest.laidOut(qanda).contains("Will the slides be shared?"));
    }
}
