package io.aida.plato.activities.polls;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Polls: the list shows the server's polls; a vote on an opened poll is sent and its results shown. */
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
    }
}
