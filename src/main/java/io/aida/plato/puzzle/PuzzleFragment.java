/*
 * Screen for one puzzle: a grid of pieces plus a win text. setupViews loads the stored puzzle list
 * through PuzzleDataCallback, and setupGrid builds a PieceAdapter for the puzzle that was found.
 * setRetryVisible fetches the single puzzle by key through PuzzleLoadCallback. showWin is called
 * from PieceSortTask and CompletionRunnable, and it needs onLoadContent to have found winText
 * first.
 */
package io.aida.plato.puzzle;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.PuzzleRepository;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Puzzle;
import io.aida.plato.util.interfaces.Refreshable;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class PuzzleFragment extends LoadingFragment implements Refreshable {

    LinearLayout contentLayout;
    private RecyclerView gridView;
    private TextView winText;

    private PuzzleRepository repository;
    Puzzle puzzle;
    StringResolver strings;
    private PieceAdapter adapter;

    final void setupGrid() {
        // One column per unit of puzzle width, so a width of 3 lays the pieces out in rows of 3.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), puzzle.getWidth());
        // A new adapter is made on each call, so a rebuilt grid starts with a fresh move count and
        // no selection.
        adapter = new PieceAdapter(getActivity(), puzzle, level, featureId2, this);
        gridView.setLayoutManager(layoutManager);
        gridView.setHasFixedSize(false);
        gridView.setAdapter(createAdapter(adapter));

    }

    @Override
    protected void setupViews() {
        repository.loadAll(new PuzzleDataCallback(this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = new PuzzleRepository(getActivity(), featureId2, level);
        strings = new StringResolver(getActivity(), level);
    }

    public void showWin() {
        winText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onLoadContent() {
        gridView = (RecyclerView) getView().findViewById(R.id.grid);
        winText = (TextView) getView().findViewById(R.id.win_text);
        contentLayout = (LinearLayout) getView().findViewById(R.id.content_layout);

    }

    @Override
    public void onRefreshContent() {
        super.onRefreshContent();
        levelHelper.applyCardAndTexts(getView(),  Arrays.asList(winText), new ArrayList<>());
        winText.setText(strings.getString("puzzles.labels.win"));
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    protected void setRetryVisible(boolean showRetryButton) {
        // Overrides the base retry handling: true shows the loading overlay in place of both the
        // content and the retry overlay.
        if (showRetryButton) {
            contentLayout.setVisibility(View.GONE);
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            progressWheel2.spin();
        }

        // Runs for both values; with false, the puzzle is only refreshed and the overlays are left
        // alone, since PuzzleLoadCallback checks the same flag.
        repository.fetchByKey(itemId2, new PuzzleLoadCallback(this, showRetryButton));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.puzzle;
    }

}
