package io.aida.plato.activities.challenges;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.ChallengeRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.ChallengeList;

import org.rics.india.R;

/**
 * Lists challenges for the feature id in the arguments; loads during setup and refetches on show
 * or refresh.
 */
public class ChallengesFragment extends BaseStarterFragment {

    private ChallengeRepository presenter;

    ChallengeList challenge;
    ChallengesAdapter adapter;
    RecyclerView recyclerView;
    String featureId;

    @Override
    protected int getLayoutId() {
        return R.layout.challenges;
    }

    /**
     * Each call builds a new load callback, which replaces the list and adapter when the result
     * arrives.
     */
    final void loadChallenges() {
        presenter.fetch(new ChallengeLoadCallback(this, this));
    }

    @Override
    protected void setupViews() {
        loadChallenges();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments must carry "feature_id"; it is read first because the repository below is
        // built from it.
        this.featureId = args.getString("feature_id");

        this.presenter = new ChallengeRepository(getActivity(), this.featureId, this.level);
    }

    @Override
    public void onShow() {
        // Refetches through the select listener, so the list reloads only if the result differs
        // from the current one.
        this.presenter.fetch(new ChallengeSelectListener(this));
    }

    @Override
    public void onLoadContent() {
        this.recyclerView = (RecyclerView) this.getView().findViewById(R.id.list);
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.getView());
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        // Refresh reuses onShow's refetch.
        this.onShow();
    }

    @Override
    public void onLoadStart() {

    }
}
