/*
 * Seeds the local server with extra agenda sessions, then drives the agenda from the list to one
 * session. It filters the list by track, opens a session, sends an RSVP and checks it on the
 * server, opens the presentation viewer, and posts a Q&A question.
 */
package io.aida.plato.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Agenda: the day's sessions are listed and filtered by track, a session (no category image, no branding logo) opens,
 * the RSVP reaches the server, its presentation opens in a PDF viewer through a content Uri, and a question asked in its Q&A is listed on the same screen once posted.
 */
public class AgendaTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // One track fragment is used by both session-3 and session-1, so two sessions share the
        // Risk track, and the filter must still list it only once.
        String risk = "\"tracks\": [{\"id\": \"track-risk\", \"title\": \"Risk\"}]";
        // Rewrites the seed text in two ways: one image link is blanked out. The opening of
        // session-1 is replaced by two new sessions, followed by session-1 reopened with a
        // presentation document and the Risk track, so session-1 gains these fields ahead of its
        // remaining seed fields.
        AppStartTest.startServer(seed -> seed.replace("https://app.vendor.example/images/keynote.png", "").replace("\"id\": \"session-1\",",
                "\"id\": \"session-2\", \"title\": \"Ledger clinic\", \"start_time\": \"2027-01-20T11:00:00Z\", \"end_time\": \"2027-01-20T12:00:00Z\", \"tracks\": [{\"id\": \"track-ledgers\", \"title\": \"Ledgers\"}]}, "
                        + "{\"id\": \"session-3\", \"title\": \"Risk panel\", \"start_time\": \"2027-01-20T13:00:00Z\", \"end_time\": \"2027-01-20T14:00:00Z\", " + risk + "}, {\"id\": \"session-1\", \"has_presentation\": true, \"document\": {\"id\": \"session-doc-1\", \"document_url\": \"{base}/files/documents/programme.pdf\"}, " + risk + ","));
    }

    @Test
    public void sessionIsFilteredOpenedAndRsvped() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity agenda = AppStartTest.openFeature(home, "feature-agenda");
        assertTrue(AppStartTest.laidOut(agenda).contains("Ledger clinic"));
        androidx.recyclerview.widget.RecyclerView list = agenda.findViewById(org.rics.india.R.id.list);
        agenda.findViewById(org.rics.india.R.id.filter_btn).performClick();
        AppStartTest.idle(2000);
        View filter = agenda.findViewById(org.rics.india.R.id.filter_view).findViewById(org.rics.india.R.id.list);
        String tracks = AppStartTest.texts(Rows.lay(filter));
        // indexOf equal to lastIndexOf means Risk appears at most once in the filter text; the row
        // lookup below needs it to be there.
        assertTrue(tracks, tracks.contains("Ledgers") && tracks.indexOf("Risk") == tracks.lastIndexOf("Risk"));
        Rows.row(filter, "Risk").performClick();
        agenda.findViewById(org.rics.india.R.id.apply).performClick();
        AppStartTest.idle(1000);
        String shown = AppStartTest.laidOut(agenda);
        // Only sessions tagged Risk should remain; Ledger clinic carries only the Ledgers track.
        assertTrue(shown, shown.contains("Opening keynote") && shown.contains("Risk panel") && !shown.contains("Ledger clinic"));
        list.getChildAt(0).performClick();
        Activity session = AppStartTest.follow(agenda, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.laidOut(session).contains("Opening keynote"));
        session.findViewById(org.rics.india.R.id.rsvp).performClick();
        AppStartTest.idle(2000);
        assertEquals(View.VISIBLE, session.findViewById(org.rics.india.R.id.rsvp_badge).getVisibility());
        // The server's RSVPs for session-1 must hold status yes; the string match expects compact
        // JSON, with no space after the colon.
        String rsvps = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-agenda", "/sessions/session-1/rsvps"));
        assertTrue(rsvps, rsvps.contains("\"status\":\"yes\""));
        // the session's presentation opens in a PDF viewer through a content Uri the viewer may read
        session.findViewById(org.rics.india.R.id.presentation_card).performClick();
        AppStartTest.idle(2000);
        // Robolectric records the activities started through the application; this takes the
        // intent that the presentation tap started.
        android.content.Intent viewer = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(AppStartTest.readViewerUri(session, viewer) != -1);

        session.findViewById(org.rics.india.R.id.qanda_card).performClick();
        Activity qanda = AppStartTest.follow(session, SessionQuestionsModalActivity.class, 5000);
        AppStartTest.idle(2000);
        android.widget.EditText question = qanda.findViewById(org.rics.india.R.id.question_edit);
        question.setText("Will the slides be shared?");
        // The question is sent through the keyboard's done action, not a button, and the field is
        // expected to be empty once the question is posted.
        question.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        AppStartTest.idle(3000);
        assertEquals("", question.getText().toString());
        assertTrue(AppStartTest.laidOut(qanda).contains("Will the slides be shared?"));
    }
}
