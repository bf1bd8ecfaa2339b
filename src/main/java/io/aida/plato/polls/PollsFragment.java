/*
 * Shows a list of quiz cards in a fragment that reads a feature id and a my-quizzes flag from its
 * arguments. setupViews starts the first load through QuizLoader, and PollsLoadCallback then
 * stores the result in poll, builds the RecyclerView and shows the content. onShow and
 * onRefreshComplete reload through QuizRecordReloadCallback, or through UserService with
 * QuizRecordChangeCallback when the flag is set. While the view exists the fragment is registered
 * on the default EventBus, so ContentEvent posts of type Quiz reach the adapter's replaceItem.
 */
package io.aida.plato.polls;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.QuizLoader;
import io.aida.plato.api.UserService;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ItemList;
import io.aida.plato.model.Quiz;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class PollsFragment extends BaseStarterFragment {

    /**
     * The list the adapter is built over; PollsLoadCallback replaces it, and only a following
     * setupList puts the new list on screen.
     */
    ItemList poll = new ItemList();
    private RecyclerView recyclerView;
    private String featureId1;
    private QuizLoader pollsRepo;
    private LinearLayoutManager layoutManager;
    QuizCardAdapter adapter;
    private UserService settingsRepo;
    private View loadingContainer;
    private boolean myQuizzesOnly;
    SwipeRefreshLayout swipeRefresh;


    /**
     * With myQuizzesOnly set, nothing is requested here and the list is not built by this method.
     */
    final void loadPolls() {
        if (!myQuizzesOnly) {
            // The fragment is passed twice: once as the callback's target and once as the
            // BaseStarterFragment its ResultHandler base receives.
            pollsRepo.load(new PollsLoadCallback(this, this));
        }
    }

    final void setupList() {
        // Returns early when detached or without a view, because the layout manager, listener and
        // adapter all need the activity and root view.
        if (getActivity() == null || getView() == null)
            return;

        layoutManager = new LinearLayoutManager(getActivity());
        // The scroll listener pages through the same QuizLoader that produced the first page.
        PagedEndlessScrollListener endlessScrollListener = new PagedEndlessScrollListener<ItemList>(pollsRepo, getView(), layoutManager, false);
        this.adapter = new QuizCardAdapter(getActivity(), poll, endlessScrollListener, getView(), level);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(createAdapter(this.adapter));
        // Earlier listeners are cleared first; otherwise each rebuild would add another
        // endless-scroll listener beside the old ones.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(endlessScrollListener);

    }

    @Override
    protected void setupViews() {
        loadPolls();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are dereferenced without a check, so the fragment must be created with
        // setArguments.
        featureId1 = bundle.getString("feature_id");
        myQuizzesOnly = bundle.getBoolean("my_quizzes");
        this.pollsRepo = new QuizLoader(getActivity(), featureId1, level);
        this.settingsRepo = new UserService(getActivity(), level);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so events stop reaching a fragment whose
        // views are gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(ContentEvent event) {
        if (event.type.equals("Quiz")) {
            Quiz item = new Quiz(JsonUtils.parseObject(event.text));
            // adapter stays null until the first load has built the list, so events that arrive
            // earlier are dropped.
            if(adapter != null) {
                adapter.replaceItem(item);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onShow() {
        if (myQuizzesOnly) {
            settingsRepo.fetchQuizzes(new QuizRecordChangeCallback(this));
        } else {
            pollsRepo.load(new QuizRecordReloadCallback(this));
        }
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        RecyclerViewUtils.configure(recyclerView);
        swipeRefresh = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onLoadStart() {
        // Pull-to-refresh only reapplies the adapter's filter and does not reload from QuizLoader.
        swipeRefresh.setOnRefreshListener(new PollsRefreshListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.polls;
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        onShow();
    }
}
