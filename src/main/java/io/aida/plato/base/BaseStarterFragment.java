/*
 * Base fragment that shows a progress wheel inside a shared starter layout. After a 500 ms delay,
 * ShowContentTask inflates the subclass layout into a hidden content frame and runs the lifecycle
 * hooks. refresh logs analytics, marks the feature's notifications read, and then either schedules
 * that load, defers it until the view exists, or calls onShow, depending on pendingState.
 * showContent, when it is called, fades the wheel out, lets AnimationEndListener fade the frame
 * in, and posts a refresh.
 */
package io.aida.plato.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.easyandroidanimations.library.FadeOutAnimation;

import com.pnikosis.materialishprogress.ProgressWheel;

import de.greenrobot.event.EventBus;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.navigation.BadgeHideEvent;
import io.aida.plato.api.BaseRepository;
import io.aida.plato.api.NotificationsLoader;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.refresh.RefreshHelper;
import io.aida.plato.model.AnalyticsEvent;
import io.aida.plato.model.ReadStatus;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import org.rics.india.R;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import androidx.fragment.app.Fragment;

public abstract class BaseStarterFragment extends Fragment implements ContentLifecycle, ScreenMarker {

    protected String tag = getClass().getName();

    protected BaseRepository dataHelper;

    public OrganisationKey level;

    public ThemeStyler levelHelper;

    public StringResolver stringResolver;

    public UserService me;

    protected RefreshHelper eventHandler = new RefreshHelper();

    /**
     * Holds the subclass layout. It starts GONE in onActivityCreated and is made visible only by
     * AnimationEndListener's fade-in.
     */
    ViewGroup contentFrame;

    public ProgressWheel progressWheel;

    public String featureId;

    public String itemId;

    private String featureType;

    /**
     * 0 means nothing is scheduled yet, 1 means refresh came before isReady and the load waits for
     * onActivityCreated, and 2 means ShowContentTask has built the content.
     */
    int pendingState = 0;

    /**
     * Makes showContent's fade and onShow happen at most once per fragment instance.
     */
    private boolean contentShown = false;

    /**
     * Posted tasks and animation callbacks check this, because they may run after the fragment is
     * detached or its view is destroyed.
     */
    public boolean isReady() {
        return getActivity() != null && getView() != null;
    }

    protected abstract void setupViews();

    protected abstract int getLayoutId();

    protected void bindViews() {

    }

    public void refresh() {
        // Analytics is logged on every refresh, even before the content is built.
        loadData();
        // Only when a feature id is set: the unread flag is sent as {"unread": false} and a
        // BadgeHideEvent for this feature is posted.
        if (StringUtils.isNotBlank(featureId)) {
            RemoteResource<ReadStatus> resource = new NotificationsLoader(this.getActivity(), featureId, level);
            JsonBuilder paramsBuilder = new JsonBuilder();
            paramsBuilder.put("unread", false);
            resource.loadFromCache(paramsBuilder.build().toString());
            EventBus.getDefault().post(new BadgeHideEvent(featureId));
        }
        if (pendingState == 0) {
            // Not ready: the request is remembered as state 1, and onActivityCreated schedules the
            // load once the view exists.
            if (isReady()) {
                scheduleLoad();
            } else {
                pendingState = 1;
                return;
            }
        } else if (pendingState == 2) {
            onShow();
        }
    }

    public boolean isContentShown() {
        return this.contentShown;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the starter layout's wheel and frame can be found
        // through getView.
        levelHelper = new ThemeStyler(getActivity(), level);
        stringResolver = new StringResolver(getActivity(), level);
        progressWheel = (ProgressWheel) getView().findViewById(R.id.fragment_starter_progress_wheel);
        progressWheel.setBarColor(levelHelper.textOnBackgroundColor());
        levelHelper.applyGradientBackground(getView());
        contentFrame = (ViewGroup) getView().findViewById(R.id.fragment_starter_content_frame);
        contentFrame.setVisibility(View.GONE);
        // dataHelper exists only from here on; loadData relies on isReady being true only after
        // this point.
        dataHelper = new BaseRepository(getActivity(), level);
        // Completes a refresh that arrived before the view was ready.
        if (pendingState == 1) {
            scheduleLoad();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // The arguments must hold "level"; if the bundle or the key is missing, this fails here.
        level = args.getParcelable("level");

        if (level == null) {
            throw new RuntimeException("Level should not be null");
        }

        me = new UserService(getActivity(), level);

        featureId = args.getString("feature_id");
        // item_id and feature_type default to an empty string. feature_id may be null, which turns
        // off analytics and badge clearing.
        itemId = args.getString("item_id", "");
        featureType = args.getString("feature_type", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared starter layout is always inflated here; the subclass layout from getLayoutId
        // goes into its content frame later.
        return inflater.inflate(R.layout.fragment_starter, container, false);
    }

    public void onHide() {

    }

    @Override
    public void onPause() {
        // onHide runs before super.onPause, while the fragment is still fully set up.
        onHide();
        super.onPause();
    }

    protected void onShow() {

    }

    protected void onLoaded() {

    }

    public void scheduleLoad() {
        // A no-argument Handler binds to the calling thread's looper, so this must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new ShowContentTask(this), 500L);
    }

    public void showContent() {
        // Runs only once, and only while the fragment is attached and has a view.
        if (isReady() && !contentShown) {
            FadeOutAnimation animator = new FadeOutAnimation(progressWheel);
            animator.setListener(new AnimationEndListener(this));
            animator.setDuration(200L);
            animator.animate();
            onShow();
            // The refresh is posted 200 ms later, the same length as the wheel's fade-out;
            // RefreshTask checks isReady again before refreshing.
            new Handler().postDelayed(new RefreshTask(this), 200L);
            contentShown = true;
        }
    }

    protected void loadData() {
        // Needs dataHelper from onActivityCreated, which isReady implies, and a non-blank feature
        // id.
        if (isReady() && StringUtils.isNotBlank(featureId)) {
            dataHelper.saveItem(AnalyticsEvent.create(featureType, AppPreferences.getAttendeeIdentity(getActivity(), level), featureId, itemId));
        }
    }

    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        // The default only shows a toast; LoadingFragment overrides it.
        Toaster.show(getActivity(), "refresh called");
    }

    public AlphaInAnimationAdapter createAdapter(RecyclerView.Adapter adapter) {
        return new AlphaInAnimationAdapter(adapter);
    }

    /**
     * Entry 0 holds the root view the cache was built for, so id 0 is reserved, and
     * findCachedView(0) returns the root.
     */
    private java.util.HashMap<Integer, View> viewCache;

    /**
     * Finds a view of this fragment's layout by id and caches it. Before the view exists it returns
     * null; a new view hierarchy starts a new cache.
     */
    public View findCachedView(int id) {
        View root = getView();
        if (root == null) {
            return null;
        }
        // Example: after the view is destroyed and created again, getView returns a different
        // root, so the old map is dropped along with its stale views.
        if (viewCache == null || viewCache.get(0) != root) {
            viewCache = new java.util.HashMap<>();
            viewCache.put(0, root);
        }
        View view = viewCache.get(id);
        // A missing id is cached as null and searched again on the next call.
        if (view == null) {
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
