/*
 * Shows a list of conversations in a RecyclerView and loads them through a ListRepository whenever
 * the fragment is shown. onCreate builds the repository, a conversation manager and a user service
 * from the "level" argument. onLoadContent looks up the views, onRefreshContent themes them, and
 * onShow calls showLoading, which reveals the loading overlay and hands a
 * ConversationsLoadCallback to the repository. Between onViewCreated and onDestroyView the
 * fragment is registered on the event bus. Each TextValue event it receives is turned into a
 * ConversationRefreshRunnable that runs on the main thread.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ConversationManager;
import io.aida.plato.api.ListRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ConversationsList;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class ConnectsListFragment extends BaseStarterFragment {

    private RecyclerView list;
    protected View loadingOverlay;
    View retryOverlay;
    private View loadingContainer;
    private TextView loadingText;
    private View retryContainer;
    private TextView retryText;
    private Button retryButton;

    private ProgressWheel progressWheel5;

    ConversationsAdapter adapter;
    private ListRepository connectsLoader;
    ConversationManager feedLoader;
    /**
     * Starts as an empty list, not null, and is the instance handed to ConversationsAdapter in
     * setupList.
     */
    ConversationsList items = new ConversationsList();



    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated; without it the bus would keep a reference
        // to this fragment and go on delivering TextValue events after its views are gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus calls onEvent methods on the thread that posted the event, which need not be the UI
     * thread. Posting to a main-looper Handler makes sure the refresh touches views only on the UI
     * thread.
     */
    public void onEvent(final TextValue entry) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new ConversationRefreshRunnable(this, entry);
        mainHandler.post(myRunnable);
    }


    /**
     * Needs onLoadContent to have bound both overlays and progressWheel5, and onCreate to have
     * built connectsLoader, because all four are dereferenced here. The retry overlay is hidden
     * first so only the loading overlay is visible while the request runs.
     */
    final void showLoading() {
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        progressWheel5.spin();
        connectsLoader.loadList(new ConversationsLoadCallback(this));
    }

    /**
     * Builds the adapter from items and the inherited level, then wraps it with the base class's
     * createAdapter before attaching it. setHasFixedSize tells the RecyclerView that adapter
     * changes do not alter its own size.
     */
    final void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new ConversationsAdapter(getActivity(), items, level);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        list.setAdapter(createAdapter(adapter));
        RecyclerViewUtils.configure(this.list);
    }

    @Override
    protected void setupViews() {
        setupList();
        showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.conversations;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // args is not null-checked, so the fragment must be created with arguments that carry a
        // "level" OrganisationKey.
        OrganisationKey level = args.getParcelable("level");
        this.connectsLoader = new ListRepository(getActivity(), level);
        this.feedLoader = new ConversationManager(getActivity(), level);
        // me is inherited; here it is replaced by a UserService for the same level as the two
        // loaders.
        this.me = new UserService(getActivity(), level);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onShow() {
        showLoading();
    }

    @Override
    public void onLoadContent() {
        this.list = (RecyclerView) getView().findViewById(R.id.list);
        this.loadingOverlay = getView().findViewById(R.id.loading_overlay);
        this.retryOverlay = getView().findViewById(R.id.retry_overlay);
        this.loadingContainer = getView().findViewById(R.id.loading_container);
        this.loadingText = (TextView) getView().findViewById(R.id.loading_text);
        this.retryContainer = getView().findViewById(R.id.retry_container);
        this.retryText = (TextView) getView().findViewById(R.id.retry_text);
        this.retryButton = (Button) getView().findViewById(R.id.retry);
        // Both overlays start hidden; showLoading later makes the loading overlay visible.
        this.loadingOverlay.setVisibility(View.GONE);
        this.retryOverlay.setVisibility(View.GONE);
        this.progressWheel5 = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
    }

    @Override
    public void onRefreshContent() {
        // Applies the level's theme: a gradient behind the whole view, card and text colours on
        // the retry and loading panels, and the loading card's text colour on the progress wheel.
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyCardAndTexts(this.retryContainer, Arrays.asList(this.retryText), new ArrayList());
        levelHelper.applyCardAndTexts(this.loadingContainer, Arrays.asList(this.loadingText), new ArrayList());
        this.progressWheel5.setBarColor(levelHelper.textOnCardColor());
    }

    @Override
    public void onLoadStart() {
        // Retrying goes through a LoadClickListener bound to this fragment.
        this.retryButton.setOnClickListener(new LoadClickListener(this));
    }

}
