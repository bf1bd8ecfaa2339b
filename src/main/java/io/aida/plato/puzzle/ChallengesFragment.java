/*
 * Shows the list of puzzle challenges. setupViews loads the stored list through
 * ChallengesLoadCallback, which builds the CardAdapter. onShow and refresh fetch fresh data
 * through ChallengesDataCallback, which reloads the list only when it changed. While the view
 * exists, the fragment is registered on the default EventBus, so a "Puzzle" ContentEvent, such as
 * the one SubmitMovesTask posts, replaces the matching card.
 */
package io.aida.plato.puzzle;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.PuzzleRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Puzzle;
import io.aida.plato.model.SessionList;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

import de.greenrobot.event.EventBus;

public class ChallengesFragment extends BaseStarterFragment {


    RecyclerView list;
    private PuzzleRepository repository;

    SessionList sessions;
    CardAdapter adapter;
    String featureId;

    final void loadList() {
        repository.loadAll(new ChallengesLoadCallback(this, this));
    }

    @Override
    protected void setupViews() {
        loadList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The repository is keyed by this id and the level, so the arguments must carry
        // "feature_id" before onCreate runs.
        featureId = getArguments().getString("feature_id");
        repository = new PuzzleRepository(getActivity(), featureId, level);
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register in onViewCreated, so events stop arriving once the list
        // view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(ContentEvent event) {
        if (event.type.equals("Puzzle")) {
            Puzzle post = new Puzzle(JsonUtils.parseObject(event.text));
            // The event can arrive before ChallengesLoadCallback has built the adapter, and in
            // that case it is dropped.
            if (adapter != null) {
                adapter.replaceItem(post);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onShow() {
        repository.fetch(new ChallengesDataCallback(this));
    }

    @Override
    public void onLoadContent() {
        list = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        // A refresh re-runs the same fetch that showing the fragment does.
        onShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.challenges;
    }

    @Override
    public void onLoadStart() {

    }
}
