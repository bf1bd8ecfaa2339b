package io.aida.plato.activities.polls;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Polls: the list shows the server's polls; a vote on an opened poll is sent and its results shown; the admin creates a poll without a picture, an option edited after a drag keeps its place. */
public class PollsTest extends LocalServerTest {
    @Test
    public void listVoteAndSeeResults() throws Exception {
        Activity polls = AppStartTest.openFeature(AppStartTest.signIn(), "feature-polls");
        ViewGroup list = AppStartTest.lay(polls, org.rics.india.R.id.list);
        String shown = AppStartTest.texts(list);
        assertTrue(shown, shown.contains("Which track interests you?") && shown.contains("Construction"));

        list.getChildAt(0).performClick();
        Activity poll = AppStartTest.follow(polls, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        ViewGroup options = AppStartTest.lay(poll, org.rics.india.R.id.options);
        options.getChildAt(1).performClick();
        AppStartTest.idle(1000);
        options = AppStartTest.lay(poll, org.rics.india.R.id.options);
        shown = AppStartTest.texts(options);
        // the seed has one vote on the first option; the server counts this one on the second
        assertTrue(shown, shown.indexOf("50.0%") != shown.lastIndexOf("50.0%"));

        // the admin creates a poll with a question and two options, no picture
        polls.findViewById(org.rics.india.R.id.new_poll).performClick();
        Activity form = AppStartTest.follow(polls, NewPollModalActivity.class, 5000);
        AppStartTest.idle(2000);
        ViewGroup fields = AppStartTest.lay(form, org.rics.india.R.id.list);
        ((EditText) fields.getChildAt(0).findViewById(org.rics.india.R.id.label_edit)).setText("Lunch or dinner?");
        options = AppStartTest.lay(fields.getChildAt(2), org.rics.india.R.id.collection);
        ((EditText) options.getChildAt(0).findViewById(org.rics.india.R.id.label_edit)).setText("Lunch");
        ((EditText) options.getChildAt(1).findViewById(org.rics.india.R.id.label_edit)).setText("Dinner");
        // "Dinner" is dragged above "Lunch", then edited in its new place: the edit replaces "Dinner", not "Lunch"
        ((io.aida.plato.fields.FreeTextAdapter) ((androidx.recyclerview.widget.RecyclerView) options).getAdapter()).onItemMove(1, 0);
        ((EditText) io.aida.plato.activities.splash.Rows.row(options, "Dinner").findViewById(org.rics.india.R.id.label_edit)).setText("Supper");
        form.findViewById(org.rics.india.R.id.request).performClick();
        AppStartTest.idle(2000);
        assertTrue(form.isFinishing());
        String kept = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-polls", "polls"));
        assertTrue(kept, kept.contains("Lunch or dinner?") && kept.contains("Supper") && kept.contains("Lunch\"") && !kept.contains("Dinner"));
    }
}
