package io.aida.plato.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Puzzle: the list shows the server's puzzles and opening one shows its grid of tiles. */
public class PuzzleTest extends LocalServerTest {
    @Test
    public void listAndOpenAPuzzle() throws Exception {
        Activity puzzles = AppStartTest.openFeature(AppStartTest.signIn(), "feature-puzzle");
        ViewGroup list = AppStartTest.lay(puzzles, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Venue puzzle"));

        list.getChildAt(0).performClick();
        Activity puzzle = AppStartTest.follow(puzzles, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertEquals(4, AppStartTest.lay(puzzle, org.rics.india.R.id.grid).getChildCount());
    }
}
