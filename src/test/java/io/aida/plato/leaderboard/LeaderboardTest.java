package io.aida.plato.leaderboard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Leaderboard: the users tab lists the server's standings in rank order. */
public class LeaderboardTest extends LocalServerTest {
    @Test
    public void usersTabListsStandings() throws Exception {
        Activity board = AppStartTest.openFeature(AppStartTest.signIn(), "feature-leaderboard");
        View list = board.findViewById(org.rics.india.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String shown = AppStartTest.texts(list);
        assertTrue(shown, shown.contains("Rahul") && shown.indexOf("Rahul") < shown.indexOf("Priya"));
    }
}
