/*
 * Lists the assessments of one feature at one level. setupViews starts the first load through
 * fetchAssessment, whose result passes through AssessmentFetchListener into populateList. Each
 * onShow starts a list check (AssessmentRefreshListener) and an access-gated pull of stored
 * answers (AssessmentLoadAction). Rows are also replaced from "Assessment" ContentEvents posted by
 * AssessmentSubmitter, which are received while the view exists. Helper classes read and write the
 * package-private fields directly.
 */
package io.aida.plato.assessment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.api.AssessmentsRepository;
import io.aida.plato.model.AssessmentQuiz;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class AssessmentsFragment extends BaseStarterFragment {
    private RecyclerView recyclerView;
    private View loadingContainer;
    /**
     * Read from the arguments in onCreate, before any loading starts; it keys both the list
     * repository and the answer repositories.
     */
    String featureId4;
    AssessmentsListAdapter listAdapter;
    /**
     * Starts as an empty list rather than null, and is replaced wholesale by
     * AssessmentFetchListener.
     */
    io.aida.plato.model.QuizList assessment = new io.aida.plato.model.QuizList();
    private AssessmentsRepository loader;
    private LinearLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Each call registers a new listener, so a reload triggered by AssessmentRefreshListener runs
     * the same path as the first load.
     */
    final void fetchAssessment() {
        loader.loadAll(new AssessmentFetchListener(this, this));
    }

    /**
     * Does nothing when the fragment is detached or has no view, since the load result can arrive
     * after either is gone. Otherwise it builds a new layout manager, paging listener and adapter
     * on every call. Old scroll listeners are cleared first, so repeated loads do not stack paging
     * listeners.
     */
    final void populateList() {
        if (getActivity() != null) {
            if (getView() != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                PagedEndlessScrollListener listener = new PagedEndlessScrollListener(loader, getView(), layoutManager, false);
                listAdapter = new AssessmentsListAdapter(getActivity(), assessment, listener, getView(), level, featureId4);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(createAdapter(listAdapter));
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(listener);
            }
        }
    }

    @Override
    protected void setupViews() {
        fetchAssessment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, and feature_id from them is stored for every later load.
        featureId4 = getArguments().getString("feature_id");
        loader = new AssessmentsRepository(getActivity(), featureId4, this.level);
    }

    @Override
    public void onDestroyView() {
        // Unregisters what onViewCreated registered, so the bus stops delivering to the fragment
        // once its view is gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The event bus calls this for each posted ContentEvent. The text of an "Assessment" event is
     * parsed into a quiz that replaces its row, and events that arrive before the list exists are
     * dropped.
     */
    public void onEvent(ContentEvent event) {
        if (event.type.equals("Assessment")) {
            AssessmentQuiz assessment = new AssessmentQuiz(JsonUtils.parseObject(event.text));
            if (listAdapter != null) {
                listAdapter.replaceItem(assessment);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this); // listen for event
    }

    @Override
    public void onShow() {
        // Runs on each show and again when a refresh completes, so the list check and the answer
        // pull repeat every time.
        loader.fetch(new AssessmentRefreshListener(this));
        AccessChecker.checkAccess(getActivity(), level, new AssessmentLoadAction(this));
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
        // The loading container is hidden as soon as the views are found.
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
        // The swipe listener is attached when loading starts; swipeRefresh must already be set by
        // onLoadContent.
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void onRefreshComplete(final RefreshCompleteHandler done) {
        onShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assesssments;
    }
}
