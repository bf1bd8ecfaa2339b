/*
 * Builds a fixed, two-row settings list in memory and shows it in the fragment's RecyclerView
 * through a SettingsAdapter. loadSettings assembles JSON for two published entries, "App Configs"
 * with data type -1 and "Feature Settings" with data type -2. It wraps them in a Channel and
 * builds the adapter from the host activity, the level key, the theme styler and the string
 * resolver. setupViews runs loadSettings and then showContent, and onCreate reads the cached
 * organisation before that. Views are found through a per-fragment cache that onDestroyView
 * empties, so lookups after the view is rebuilt reach the new hierarchy.
 */
package io.aida.plato.activities.profile.settings;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;
import androidx.fragment.app.FragmentActivity;
import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Channel;
import io.aida.plato.model.Site;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import org.rics.india.R;

public final class SettingsFragment extends BaseStarterFragment {

    /**
     * Exposes the feature-settings type so SettingsItemClickListener can compare a tapped item's
     * data type against it.
     */
    public static final SettingsFragment.Companion Companion = new SettingsFragment.Companion((DefaultConstructorMarker)null);
    private SettingsAdapter adapter;
    private Site userService;
    /**
     * The negative data types mark the two built-in rows. SettingsAdapter returns each item's data
     * type as its view type, and the click listener opens feature settings only for -2.
     */
    private static int APP_CONFIG_TYPE = -1;
    private static int FEATURE_SETTINGS_TYPE = -2;
    /**
     * Maps a view id to the View found under the fragment's root view. findViewCached fills it
     * lazily and onDestroyView empties it.
     */
    private HashMap viewCache;

    public static final int getFeatureSettingsType() {
        return FEATURE_SETTINGS_TYPE;
    }

    /**
     * Each row gets a name, a data_type and published=true. The rows are then nested as the
     * additional_user_fields array of one wrapper object, which becomes the Channel the adapter
     * reads its rows from.
     */
    private final void loadSettings() {
        JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
        JsonBuilder configBuilder = new JsonBuilder();
        configBuilder.put("name", "App Configs");
        configBuilder.put("data_type", APP_CONFIG_TYPE);
        configBuilder.put("published", true);
        arrayBuilder.add(configBuilder.build());

        JsonBuilder featureBuilder = new JsonBuilder();
        featureBuilder.put("name", "Feature Settings");
        featureBuilder.put("data_type", FEATURE_SETTINGS_TYPE);
        featureBuilder.put("published", true);
        arrayBuilder.add(featureBuilder.build());

        JsonBuilder fieldBuilder = new JsonBuilder();
        fieldBuilder.put("kind", 1);
        fieldBuilder.put("name", "");
        fieldBuilder.put("additional_user_fields", arrayBuilder.build());
        fieldBuilder.put("position", -1);
        JSONObject object = fieldBuilder.build();
        Channel channel = new Channel(object);

        FragmentActivity activity = this.getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(activity);

        // The host activity has to be present. If it is null, Intrinsics.throwNpe throws a
        // NullPointerException before any adapter is built, and the throw null after it is never
        // reached.
        FragmentActivity hostActivity = this.getActivity();
        if(hostActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
            // level, levelHelper and stringResolver are inherited fields. Each check throws
            // IllegalStateException if its value is null, so all three must be set before
            // setupViews runs.
            OrganisationKey levelKey = this.level;
            Intrinsics.checkExpressionValueIsNotNull(levelKey, "level");
            ThemeStyler themer = this.levelHelper;
            Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
            StringResolver localiser = this.stringResolver;
            Intrinsics.checkExpressionValueIsNotNull(localiser, "localiser");
            this.adapter = new SettingsAdapter(hostActivity, channel, levelKey, themer, localiser);

            // The list is looked up twice, and the second lookup returns the cached instance, so
            // both steps act on the same RecyclerView. If the fragment has no root view yet,
            // findViewCached returns null and a NullPointerException is thrown.
            RecyclerView recyclerView = (RecyclerView)this.findViewCached(ViewIds.list);
            if(recyclerView == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                recyclerView.setLayoutManager(manager);
                recyclerView = (RecyclerView)this.findViewCached(ViewIds.list);
                if(recyclerView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    // The SettingsAdapter goes through the inherited createAdapter, and whatever
                    // that returns is what the list is given.
                    recyclerView.setAdapter(createAdapter(adapter));
                }
            }
        }
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        // A finished refresh only calls onShow, which does nothing in this class.
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        this.onShow();
    }

    @Override
    public void onRefreshContent() {
        // Re-applies the level's gradient to the root view on each content refresh.
        this.levelHelper.applyGradientBackground(this.getView());
    }

    @Override
    protected void setupViews() {
        // The adapter is installed before showContent is called, so the list already has its rows
        // when the content is shown.
        this.loadSettings();
        this.showContent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getArguments();
        // Reads the organisation cached by the level's store. A null value makes the check throw,
        // so a cached organisation must exist before this fragment is created.
        Site ustmp = this.level.createStore(this.getActivity()).getCachedOrganisation();
        Intrinsics.checkExpressionValueIsNotNull(ustmp, "level.getService(activity).get()");
        this.userService = ustmp;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadContent() {
    }

    /**
     * Returns null while the fragment has no root view, and caches nothing in that case. Otherwise
     * it searches under the root view and stores the result, even a null one. A stored null reads
     * back as a miss, so an id that is not found is searched again on every call.
     */
    public View findViewCached(int viewId) {
        if(viewCache == null) {
            viewCache = new HashMap();

        }

        View view = (View)viewCache.get(viewId);

        if(view == null) {
            View rootView = getView();
            if(rootView == null)
                return null;

                view = rootView.findViewById(viewId);
                viewCache.put(viewId, view);

        }
        return view;

    }


    @Override
    protected int getLayoutId() {
        return R.layout.settings;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps it from handing out views of the destroyed hierarchy after
        // a new view is created.
        clearViewCache();
    }

    public void clearViewCache() {
        if(viewCache != null) {
            viewCache.clear();
        }

    }

    static {
        // Assigns the same values that the field initialisers already gave.
        APP_CONFIG_TYPE = -1;
        FEATURE_SETTINGS_TYPE = -2;
    }

    public static final class Companion {
        public final int getFeatureSettingsType() {
            return SettingsFragment.getFeatureSettingsType();
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the only caller shown passes a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
