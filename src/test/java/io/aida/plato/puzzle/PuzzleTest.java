package io.aida.plato.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Puzzle: the list shows the server's puzzles; opening one shows its tiles; solving it shows the win, and it reopens solved, also when fetched by itself. */
public class PuzzleTest extends LocalServerTest {
    @Test
    public void listAndOpenAPuzzle() throws Exception {
        Activity puzzles = AppStartTest.openFeature(AppStartTest.signIn(), "feature-puzzle");
        ViewGroup list = AppStartTest.lay(puzzles, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Venue puzzle"));

        list.getChildAt(0).performClick();
        Activity puzzle = AppStartTest.follow(puzzles, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        ViewGroup grid = AppStartTest.lay(puzzle, org.rics.india.R.id.grid);
        assertEquals(4, grid.getChildCount());
        assertEquals(View.GONE, puzzle.findViewById(org.rics.india.R.id.win_text).getVisibility());

        // a second tap on the selected tile only deselects it: no swap, no move
        grid.getChildAt(0).performClick();
        grid.getChildAt(0).performClick();
        AppStartTest.idle(1000);
        AppStartTest.lay(puzzle, org.rics.india.R.id.grid);
        // the first two tiles are each other's place: swapping them solves the puzzle
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        AppStartTest.idle(2000);
        AppStartTest.lay(puzzle, org.rics.india.R.id.grid);
        assertEquals(View.VISIBLE, puzzle.findViewById(org.rics.india.R.id.win_text).getVisibility());
        String results = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-puzzle", "/puzzles/puzzle-1/puzzle_results"));
        assertEquals(results, 1, new org.json.JSONArray(results).getJSONObject(0).getInt("moves"));

        // the solved puzzle reopens, its tiles bound as solved
        puzzle.finish();
        list.getChildAt(0).performClick();
        Activity again = AppStartTest.follow(puzzles, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertEquals(4, AppStartTest.lay(again, org.rics.india.R.id.grid).getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(org.rics.india.R.id.win_text).getVisibility());

        // a puzzle not in the cached list is fetched by itself behind the loading overlay, then shown
        again.finish();
        new io.aida.plato.api.PuzzleRepository(puzzles, "feature-puzzle", AppConfig.INSTANCE.getBaseLevel()).refreshCache();
        list.getChildAt(0).performClick();
        Activity fetched = AppStartTest.follow(puzzles, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertEquals(4, AppStartTest.lay(fetched, org.rics.india.R.id.grid).getChildCount());
        assertEquals(View.GONE, fetched.findViewById(org.rics.india.R.id.loading_overlay).getVisibility());
    }
}
