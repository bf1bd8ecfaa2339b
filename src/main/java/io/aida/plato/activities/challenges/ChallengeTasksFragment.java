/*
 * Lists the tasks of one challenge in a RecyclerView drawn over the challenge's background.
 * onCreate reads the feature id and parses the challenge from the arguments, and onLoadContent
 * finds the list view. setupViews then builds the ChallengeTasksAdapter, wraps it for fade-in
 * animation and shows the content. onRefreshContent applies the cover image or a gradient, and
 * onShow redraws the rows once the adapter exists.
 */
package io.aida.plato.activities.challenges;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Challenge;
import io.aida.plato.util.json.JsonUtils;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import org.rics.india.R;

public class ChallengeTasksFragment extends BaseStarterFragment {

    private Challenge challenge;
    private String featureId;

    private RecyclerView recyclerView;
    private ChallengeTasksAdapter adapter;

    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // Besides the task list, the adapter gets the whole challenge, the level and the feature
        // id, so each row can pass them on.
        this.adapter = new ChallengeTasksAdapter(getActivity(), this.challenge, this.challenge.getTasks(), this.level, this.featureId);
        this.recyclerView.setLayoutManager(llm);
        this.recyclerView.setHasFixedSize(true);
        AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(this.adapter);
        // Rows fade in through AlphaInAnimationAdapter, and that wrapper goes through the base
        // class's createAdapter before being set.
        this.recyclerView.setAdapter(createAdapter(alphaAdapter));
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {
        // setupRecyclerView uses the view found here, so it works only after this lookup.
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void onRefreshContent() {
        if (this.challenge.hasCover()) {
            // When a cover exists, only its first item is used, cast to String as the image
            // reference.
            this.levelHelper.applyBackgroundImage(getView(), (String) this.challenge.getCover().getItems().get(0));
        } else {
            this.levelHelper.applyGradientBackground(getView());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.challenge_tasks;
    }

    @Override
    protected void setupViews() {
        setupRecyclerView();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.featureId = bundle.getString("feature_id");
        this.challenge = new Challenge(JsonUtils.parseObject(bundle.getString("challenge")));
    }

    @Override
    public void onShow() {
        // The null check covers an onShow call that comes before setupViews has created the
        // adapter.
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
