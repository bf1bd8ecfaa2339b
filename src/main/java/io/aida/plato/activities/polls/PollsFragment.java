/*
 * Shows a feature's polls in a list, with a floating button for creating a new poll. onCreate
 * reads the feature id from the arguments, builds PollSettings from that feature's attributes and
 * creates a PollRepository for the feature and organisation level. Later lifecycle hooks use that
 * repository to load polls and to fetch fresh data through handler objects. The static accessors
 * let those handlers and listeners read and replace the fragment's adapter, layout manager and
 * poll list. While the view exists the fragment is registered on the default EventBus, so a
 * ContentEvent carrying a poll replaces the matching item in the adapter.
 */
package io.aida.plato.activities.polls;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.PollRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Attributes;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Poll;
import io.aida.plato.model.Site;
import io.aida.plato.model.SortedList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.HashMap;

import org.json.JSONObject;
import org.rics.india.R;

import kotlin.jvm.internal.Intrinsics;

public final class PollsFragment extends BaseStarterFragment {
    private PollRepository pollsService;
    private String featureId;
    private LinearLayoutManager layoutManager;
    private PollCardAdapter listComponent;
    private PollSettings pollsConfig;
    /**
     * Starts as an empty list rather than null; setPollsState can swap in another list, so holders
     * of the old reference will not see later replacements.
     */
    private SortedList pollsState = new SortedList();
    /**
     * Created lazily by getViewById and emptied in onDestroyView; keys are boxed int view ids.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.polls;
    }

    @Override
    public void onLoadContent() {
        RecyclerView list = (RecyclerView) getViewById(ViewIds.list);
        // Only configures the list view; no adapter or layout manager is attached here, and the
        // static setters below are how those are stored on the fragment.
        RecyclerViewUtils.configure(list);
    }

    @Override
    public void onRefreshContent() {
        // Re-applies the level's colours on every refresh: the gradient background, the button
        // colour, and a plus icon tinted with the text-on-secondary colour.
        levelHelper.applyGradientBackground(getView());
        FloatingActionButton newPostButton = (FloatingActionButton) getViewById(ViewIds.new_poll);
        newPostButton.setColorNormal(levelHelper.secondaryColor());
        // Same view as newPostButton; getViewById returns the cached instance.
        FloatingActionButton iconButton = (FloatingActionButton) getViewById(ViewIds.new_poll);
        // Stays null while the fragment has no activity, and the icon drawable is then built with
        // null resources.
        Resources resources = null;

        Activity activity = getActivity();
        if (activity != null) {
            resources = activity.getResources();
        }

        androidx.fragment.app.FragmentActivity hostActivity = getActivity();

        Bitmap bitmap = ImageUtils.tintedBitmap(hostActivity, R.drawable.plus_black, levelHelper.textOnSecondaryColor());

        iconButton.setIconDrawable(new BitmapDrawable(resources, bitmap));
        // Shows or hides the new-poll button according to the access check for this level.
        AccessChecker.checkAccess(getActivity(), level, new ShowNewPollButtonTask(this), new HideNewPollButtonTask(this));
    }

    @Override
    public void onLoadStart() {
        // The click listener is wired once at load start, while colours and button visibility are
        // redone on each refresh.
        eventHandler.attach(this, levelHelper);
        ((FloatingActionButton) getViewById(ViewIds.new_poll)).setOnClickListener(new NewPollClickListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle arguments = getArguments();
        // Missing arguments throw a NullPointerException at once, so the fragment must be created
        // with an arguments bundle holding feature_id.
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.featureId = arguments.getString("feature_id");
        // Reads the stored site for the current level and finds this fragment's feature in it;
        // that feature's attributes configure PollSettings.
        Site site = new OrganisationRepository(getActivity(), level).get();
        SiteFeature feature = site.getFeatures().findById(this.featureId);

        Attributes attributes = feature.getAttributes();
        pollsConfig = new PollSettings(attributes);

        androidx.fragment.app.FragmentActivity activity = getActivity();
        String featureId = this.featureId;
        OrganisationKey levelKey = level;
        // pollsService is assigned only here, so getPollsService, loadPolls and onRefreshComplete
        // throw UninitializedPropertyAccessException if reached before onCreate.
        pollsService = new PollRepository(activity, featureId, levelKey);
    }

    // Accessors used by the helper classes of this screen.

    public static final PollCardAdapter getListComponent(PollsFragment fragment) {
        return fragment.listComponent;
    }

    public static final void setListComponent(PollsFragment fragment, PollCardAdapter listComponent) {
        fragment.listComponent = listComponent;
    }

    public static final String getFeatureId(PollsFragment fragment) {
        return fragment.featureId;
    }

    public static final LinearLayoutManager getLayoutManager(PollsFragment fragment) {
        return fragment.layoutManager;
    }

    public static final void setLayoutManager(PollsFragment fragment, LinearLayoutManager layoutManager) {
        fragment.layoutManager = layoutManager;
    }

    public static final OrganisationKey getLevel(PollsFragment fragment) {
        return fragment.level;
    }

    public static final SortedList getPollsState(PollsFragment fragment) {
        return fragment.pollsState;
    }

    public static final void setPollsState(PollsFragment fragment, SortedList pollsState) {
        fragment.pollsState = pollsState;
    }

    public static final PollSettings getPollsConfig(PollsFragment fragment) {
        PollSettings config = fragment.pollsConfig;
        // Unlike the adapter and layout manager getters, which can return null, this throws an
        // UninitializedPropertyAccessException naming pollsConfig when onCreate has not run yet.
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pollsConfig");
            throw null;
        }
        return config;
    }

    public static final PollRepository getPollsService(PollsFragment fragment) {
        PollRepository service = fragment.pollsService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pollsService");
            throw null;
        }
        return service;
    }

    public static final UserService getSettings(PollsFragment fragment) {
        // Exposes the base fragment's me field, typed as UserService.
        return fragment.me;
    }

    private void loadPolls() {
        // Does nothing until isReady reports true; setupViews calls this, and reloadPolls lets the
        // helper classes call it again.
        if (isReady()) {
            RemoteResource service = this.pollsService;
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pollsService");
                throw null;
            }
            // The same fragment is passed as both PollDataHandler arguments.
            service.load(new PollDataHandler(this, this));
        }
    }

    // Caches view lookups by id until the view is destroyed.
    public View getViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            // With no root view nothing is cached, so a later call made after the view exists
            // still performs the lookup.
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            // A null result from findViewById is stored as well, but get then returns null and the
            // lookup simply repeats on the next call.
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    protected void setupViews() {
        loadPolls();
    }

    @Override
    public void onDestroyView() {
        // Paired with the register call in onViewCreated, so events stop being delivered before
        // the view is torn down.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Cleared after the view is destroyed so a recreated view hierarchy is not served View
        // objects from the old one.
        clearViewCache();
    }

    /**
     * Called by EventBus for each posted ContentEvent; events of any other type are ignored.
     * Example: an event whose type equals Poll's type name and whose text is a poll's JSON becomes
     * a Poll that replaces its counterpart in the adapter, or is dropped if no adapter has been
     * set yet.
     */
    public final void onEvent(ContentEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (Intrinsics.areEqual(event.type, Poll.Companion.getTypeName())) {
            JSONObject object = JsonUtils.parseObject(event.text);
            Intrinsics.checkExpressionValueIsNotNull(object, "Json.getJsonObject(event.item)");
            Poll poll = new Poll(object);
            PagedCollectionAdapter adapter = this.listComponent;
            if (adapter != null) {
                adapter.replaceItem(poll);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroyView.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    public static final void refreshPolls(PollsFragment fragment) {
        // Delegates to the base fragment's showContent.
        fragment.showContent();
    }

    public static final void reloadPolls(PollsFragment fragment) {
        fragment.loadPolls();
    }

    @Override
    public void onShow() {
        // Each time the fragment is shown it fetches fresh data, with no refresh-complete handler
        // to notify.
        onRefreshComplete((RefreshCompleteHandler) null);
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        RemoteResource service = this.pollsService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pollsService");
            throw null;
        }
        // The fetch result goes to PollSettingsHandler along with the caller's handler, which is
        // null when this is reached from onShow.
        service.fetch(new PollSettingsHandler(this, refreshCompleteHandler));
    }
}
