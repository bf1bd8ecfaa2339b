/*
 * Shows a puzzle task as a grid, and the win state once it is solved. onCreate parses the task and
 * challenge JSON from the arguments and takes the Puzzle from the task. onLoadContent binds the
 * grid, win text and close button, and setupViews builds a PuzzleAdapter with a GridLayoutManager
 * and reveals the content. The adapter calls back into showWinState both when a stored answer is
 * already complete and after the solving swap.
 */
package io.aida.plato.activities.challenges.puzzle;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.model.Puzzle;
import io.aida.plato.util.json.JsonUtils;

import java.util.Arrays;

import org.rics.india.R;

public class PuzzleFragment extends BaseStarterFragment {

    protected StringResolver stringResolver;
    private String featureId;
    private ChallengeTaskDetails challengeTask;
    private Challenge challenge;
    private Puzzle puzzle;
    private PuzzleAdapter adapter;
    private RecyclerView gridView;
    private TextView winText;
    private Button closeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.challenge_task_puzzle;
    }

    private void setupGrid() {
        // The column count is the puzzle width, so a width of 3 with 9 pieces gives a 3 by 3 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), this.puzzle.getWidth());
        // The adapter takes its identity from the challenge and needs this fragment to show the
        // win state.
        this.adapter = new PuzzleAdapter(getActivity(), this.challengeTask, this.level, this.featureId, challenge.getIdentity(), this);
        this.gridView.setLayoutManager(layoutManager);
        this.gridView.setHasFixedSize(false);
        this.gridView.setAdapter(this.createAdapter(this.adapter));
    }

    @Override
    protected void setupViews() {
        // gridView must already be bound by onLoadContent, and showContent runs only after the
        // adapter is attached.
        this.setupGrid();
        this.showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.featureId = args.getString("feature_id");
        this.stringResolver = new StringResolver(this.getActivity(), this.level);
        this.challengeTask = new ChallengeTaskDetails(JsonUtils.parseObject(args.getString("challenge_task")));
        this.challenge = new Challenge(JsonUtils.parseObject(args.getString("challenge")));
        this.puzzle = this.challengeTask.getPuzzle();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadStart() {
        // The listener is attached at load start, so closeButton must already be bound by
        // onLoadContent.
        this.closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onShow() {

    }

    public void showWinState() {
        // closeButton and winText must be bound before this runs, since SortPiecesTask can call it
        // while the adapter is being built.
        this.closeButton.setVisibility(View.VISIBLE);
        this.winText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadContent() {
        this.gridView = (RecyclerView) this.getView().findViewById(R.id.grid);
        this.winText = (TextView) this.getView().findViewById(R.id.win_text);
        this.closeButton = (Button) this.getView().findViewById(R.id.close);
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyPrimaryButtons(Arrays.asList(new Button[]{this.closeButton}));
    }
}
