/*
 * Filter screen for the agenda. It reads the feature id and a JSON filter with "tracks" and
 * "locations" arrays from its arguments, loads sessions through a SessionRepository and hands them
 * to FilterListCallback, which builds the list. The apply button posts the ticked choices through
 * ApplyClickListener, and the floating button clears them. Static accessors let those helper
 * classes reach private state, and views are found through a per-fragment cache keyed by id.
 */
package io.aida.plato.activities.agenda;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.SessionRepository;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.model.ColorLabelList;
import io.aida.plato.model.PlaceList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.rics.india.R;

public final class SessionFilterFragment extends BaseStarterFragment {
    private SessionRepository filterLoader;
    /**
     * Null until FilterListCallback stores it; the apply and clear handlers both depend on it.
     */
    private FilterAdapter adapter;
    private String featureId;
    /**
     * Seeded from the arguments and handed to FilterAdapter, which changes the list in place as
     * rows are tapped.
     */
    private PlaceList selectedLocations;
    private ColorLabelList selectedTracks;
    private HashMap _$_findViewCache;

    public static final FilterAdapter getAdapter(SessionFilterFragment fragment) {
        return fragment.adapter;
    }

    public static final String getFeatureId(SessionFilterFragment fragment) {
        return fragment.featureId;
    }

    public static final PlaceList getSelectedLocations(SessionFilterFragment fragment) {
        return fragment.selectedLocations;
    }

    public static final ColorLabelList getSelectedTracks(SessionFilterFragment fragment) {
        return fragment.selectedTracks;
    }

    public static final OrganisationKey getLevel(SessionFilterFragment fragment) {
        return fragment.level;
    }

    /**
     * Only re-shows the content; the selections and the adapter are untouched.
     */
    public static final void reloadFilters(SessionFilterFragment fragment) {
        fragment.showContent();
    }

    public static final void setAdapter(SessionFilterFragment fragment, FilterAdapter adapter) {
        fragment.adapter = adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session_filter;
    }

    @Override
    public void onRefreshContent() {
        // The floating button is fetched twice, once for its color and once for its icon. Both
        // lookups go through the view cache, so they return the same view.
        levelHelper.applyGradientBackground((RelativeLayout) this._$_findCachedViewById(ViewIds.background));
        FloatingActionButton filterButton = (FloatingActionButton) this._$_findCachedViewById(ViewIds.filter_btn);
        if (filterButton != null) {
            ThemeStyler styler = levelHelper;
            Intrinsics.checkExpressionValueIsNotNull(styler, "themer");
            filterButton.setColorNormal(styler.secondaryColor());
            FloatingActionButton clearButton = (FloatingActionButton) this._$_findCachedViewById(ViewIds.filter_btn);
            if (clearButton != null) {
                Resources resources = this.getResources();
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    ThemeStyler iconStyler = levelHelper;
                    Intrinsics.checkExpressionValueIsNotNull(iconStyler, "themer");
                    // The clear icon is tinted with the theme's text-on-secondary color to match
                    // the secondary background set above.
                    Bitmap bitmap = ImageUtils.tintedBitmap(activity, R.drawable.floating_clear_filter, iconStyler.textOnSecondaryColor());
                    BitmapDrawable icon = new BitmapDrawable(resources, bitmap);
                    clearButton.setIconDrawable(icon);
                    ThemeStyler buttonStyler = levelHelper;
                    Button applyButton = (Button) this._$_findCachedViewById(ViewIds.apply);
                    if (applyButton != null) {
                        buttonStyler.applyPrimaryButtons(Arrays.asList(new Button[]{applyButton}));
                        return;
                    }
                }
            }
        }

        // Reached when the floating button, the activity or the apply button is missing.
        Intrinsics.throwNpe();
    }

    @Override
    protected void setupViews() {
        this.setupFilters();
    }

    private final void setupFilters() {
        Button applyButton = (Button) this._$_findCachedViewById(ViewIds.apply);
        if (applyButton != null) {
            applyButton.setText(stringResolver.getString("agenda_filter.labels.apply"));
            // filterLoader is created in onCreate from the fragment's arguments.
            SessionRepository loader = this.filterLoader;
            if (loader != null) {
                // The fragment serves as both the owner and the context of the callback.
                loader.load(new FilterListCallback(this, this));
                return;
            }
        }

        Intrinsics.throwNpe();
    }

    @Override
    public void onLoadStart() {
        Button applyButton = (Button) this._$_findCachedViewById(ViewIds.apply);
        if (applyButton != null) {
            // The apply handler is attached here, apart from loading, and reads the adapter only
            // when clicked.
            applyButton.setOnClickListener(new ApplyClickListener(this));
        } else {
            Intrinsics.throwNpe();
        }
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required; without them a NullPointerException is thrown before any field
        // is set.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.featureId = arguments.getString("feature_id");
            String filterJson = arguments.getString("filter");
            // The selections start from the "tracks" and "locations" arrays in the filter JSON.
            JSONObject filter = JsonUtils.parseObject(filterJson);
            this.selectedTracks = new ColorLabelList(JsonUtils.getArray(filter, "tracks"));
            this.selectedLocations = new PlaceList(JsonUtils.getArray(filter, "locations"));
            this.filterLoader = new SessionRepository(this.getActivity(), this.featureId, this.level);
        } else {
            Intrinsics.throwNpe();
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view tree, so the cache is emptied to force fresh
        // lookups.
        this.clearViewCache();
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A miss, including a cached null, falls through to findViewById on the current root. With
        // no root the result is null and nothing is cached.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
