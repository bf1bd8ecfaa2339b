/*
 * Lists a feature's offline contacts and offers a button to add a new one. onCreate reads
 * feature_id and builds the repository. Both setupViews and onShow call loadContacts, which hands
 * a new OfflineContactsCallback to the repository's loadAll. The static accessors expose the
 * adapter, header decoration, feature id and level to other classes in the package, and reload
 * shows the content. onLoadStart wires the add button, and onRefreshContent themes the background
 * and that button.
 */
package io.aida.plato.activities.offline_contacts;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OfflineDisabledRepository;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import org.rics.india.R;
import app.ids2.ViewIds;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

public final class OfflineContactsFragment extends BaseStarterFragment {

    /**
     * Null until setAdapter stores one. getAdapter throws while it is unset.
     */
    private OfflineContactsAdapter adapter;

    /**
     * Stored and read only through the static accessors. Unlike getAdapter, getContactsSource
     * returns null when it is unset.
     */
    private StickyHeaderDecoration contactsSource;

    private String featureId;

    /**
     * Built in onCreate from the feature id and level. Every loadContacts call goes through it.
     */
    private OfflineDisabledRepository contactsService;
    private HashMap _$_findViewCache;

    /**
     * Called by both setupViews and onShow. Each call gives loadAll a new callback bound to this
     * fragment.
     */
    private final void loadContacts() {
        EntityStore service = this.contactsService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }

        service.loadAll(new OfflineContactsCallback(this, this));
    }

    @Override
    public void onRefreshContent() {
        // The gradient goes on the whole root view, not on a single container.
        this.levelHelper.applyGradientBackground(this.getView());
        FloatingActionButton button = (FloatingActionButton)this.findView(ViewIds.new_contact);
        Intrinsics.checkExpressionValueIsNotNull(button, "new_contact");
        ThemeStyler themer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        button.setColorNormal(themer.secondaryColor());
        button = (FloatingActionButton)this.findView(ViewIds.new_contact);
        Activity activity = this.getActivity();
        // Resources is null when the fragment has no activity. It is passed to BitmapDrawable as
        // is.
        Resources resources = activity != null ? activity.getResources() : null;
        FragmentActivity hostActivity = this.getActivity();
        ThemeStyler iconThemer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(iconThemer, "themer");
        // The plus icon uses the on-secondary text colour so it stands out against the secondary
        // fill set above.
        Bitmap bitmap = ImageUtils.tintedBitmap(hostActivity, R.drawable.plus_black, iconThemer.textOnSecondaryColor());
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        button.setIconDrawable(drawable);
    }

    @Override
    protected void setupViews() {
        this.loadContacts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.offline_contacts;
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler callback) {
    }

    /**
     * feature_id is required: a missing bundle or key throws an NPE. Unlike the detail fragment,
     * getActivity() is passed on without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String id = arguments.getString("feature_id");
        if (id == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.featureId = id;
        FragmentActivity activity = this.getActivity();
        id = this.featureId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featureId");
            throw null;
        }

        OrganisationKey level = this.level;
        this.contactsService = new OfflineDisabledRepository(activity, id, level);
    }

    @Override
    protected void onShow() {
        this.loadContacts();
    }

    @Override
    public void onLoadContent() {
        ;
    }

    @Override
    public void onLoadStart() {
        // The add button gets its listener once the load starts.
        FloatingActionButton button = (FloatingActionButton)this.findView(ViewIds.new_contact);
        button.setOnClickListener(new AddOfflineContactClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Only calls showContent; it does not reload any data.
     */
    public static final void reload(OfflineContactsFragment modulesFragment) {
        modulesFragment.showContent();
    }

    public static final OfflineContactsAdapter getAdapter(OfflineContactsFragment fragment) {
        OfflineContactsAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        return adapter;
    }

    public static final void setAdapter(OfflineContactsFragment fragment, OfflineContactsAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static final StickyHeaderDecoration getContactsSource(OfflineContactsFragment fragment) {
        return fragment.contactsSource;
    }

    public static final void setContactsSource(OfflineContactsFragment fragment, StickyHeaderDecoration contactsSource) {
        fragment.contactsSource = contactsSource;
    }

    public static final String getFeatureId(OfflineContactsFragment fragment) {
        String featureId = fragment.featureId;
        if (featureId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("featureId");
            throw null;
        }

        return featureId;
    }

    public static final OrganisationKey getLevel(OfflineContactsFragment fragment) {
        return fragment.level;
    }

    // Looks up views by id once and caches them until the view is destroyed.
    public View findView(int id) {
        // The cache map is created on first use.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // With no view, the method returns null and caches nothing.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A missing id is cached as null and looked up again on the next call.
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
