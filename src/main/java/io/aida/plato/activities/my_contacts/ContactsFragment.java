/*
 * Shows the contact notes for one feature in a list, optionally limited to one category by the
 * "tag" argument. onCreate reads the feature id and tag and creates the MyContacts repository.
 * Each onShow passes an access check, then ContactsLoadAction calls loadContacts, whose
 * ContactsListCallback builds the adapter and layout manager, attaches them and shows the content.
 * Package helper classes reach the private state through the static accessors and setters. Views
 * are looked up once and kept in viewCache until the view hierarchy is destroyed.
 */
package io.aida.plato.activities.my_contacts;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.MyContacts;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.ViewUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

import app.ids2.ViewIds;

public final class ContactsFragment extends BaseStarterFragment {
    private String featureId;
    /**
     * Read from the "tag" argument with -1 when absent; only values 1 to 3 make
     * ContactsListCallback filter the list by category.
     */
    private int tag;
    private MyContacts contactLoader;
    private ContactsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Maps view ids to views already found in the current view hierarchy; see findCachedView.
     */
    private HashMap viewCache;

    /**
     * These static accessors and the two setters below are how the callback and task classes in
     * this package read and replace the fragment's private state.
     */
    public static final ContactsAdapter getAdapter(ContactsFragment fragment) {
        return fragment.adapter;
    }

    public static final String getFeatureId(ContactsFragment fragment) {
        return fragment.featureId;
    }

    public static final LinearLayoutManager getLayoutManager(ContactsFragment fragment) {
        return fragment.layoutManager;
    }

    public static final OrganisationKey getLevel(ContactsFragment fragment) {
        return fragment.level;
    }

    public static final StringResolver getTranslator(ContactsFragment fragment) {
        return fragment.stringResolver;
    }

    /**
     * The repository hands the loaded notes to ContactsListCallback. That callback, not this
     * method, builds the adapter and reveals the content.
     */
    private final void loadContacts() {
        EntityRepository repository = this.contactLoader;
        if (repository == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The fragment is passed twice: once as the callback's target and once as the owner given
        // to the ResultHandler base.
        repository.loadAll(new ContactsListCallback(this, this));
    }

    public static final int getTag(ContactsFragment fragment) {
        return fragment.tag;
    }

    public static final void showContent(ContactsFragment fragment) {
        fragment.showContent();
    }

    public static final void loadContacts(ContactsFragment fragment) {
        fragment.loadContacts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_contacts;
    }

    @Override
    protected void setupViews() {
        FloatingActionButton fab = (FloatingActionButton) this.findCachedView(ViewIds.scan_btn);
        if (fab == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The scan button is hidden here. The access check then receives a
        // refresh callback and a task that re-shows content.
        fab.setVisibility(View.GONE);
        AccessChecker.checkAccess(this.getActivity(), this.level, new ContactsRefreshCallback(this), new ContactsReloadAction(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.featureId = args.getString("feature_id");
        // A missing "tag" yields -1, which matches none of the filtered tags, so every contact is
        // listed.
        this.tag = args.getInt("tag", -1);
        this.contactLoader = new MyContacts(this.getActivity(), this.featureId, this.level);
    }

    @Override
    public void onShow() {
        // The current adapter and layout manager are configured before the reload. The contacts
        // are fetched only once the access check accepts and runs ContactsLoadAction.
        RecyclerViewUtils.configure(this.adapter, this.layoutManager);
        AccessChecker.checkAccess(this.getActivity(), this.level, new ContactsLoadAction(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view hierarchy being destroyed; clearing the map makes the
        // next view creation look its views up again instead of reusing old ones.
        this.clearViewCache();
    }

    @Override
    public void onLoadContent() {
        // The list view comes from the cache here, while the app bar is found directly on the root
        // view, which must exist at this point.
        RecyclerViewUtils.configure((RecyclerView) this.findCachedView(ViewIds.list));
        View view = this.getView();
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        ViewUtils.setupAppBar((ViewGroup) view.findViewById(R.id.appbarlayout));
    }

    @Override
    public void onRefreshContent() {
        // The scan button gets the secondary colour for both its normal and pressed states, so
        // pressing it does not change its colour. Its QR icon is tinted with the text-on-secondary
        // colour so it stands out against that background.
        this.levelHelper.applyGradientBackground(this.getView());
        FloatingActionButton fab = (FloatingActionButton) this.findCachedView(ViewIds.scan_btn);
        if (fab == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        ThemeStyler themer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        fab.setColorNormal(themer.secondaryColor());
        fab = (FloatingActionButton) this.findCachedView(ViewIds.scan_btn);
        if (fab == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        themer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        fab.setColorPressed(themer.secondaryColor());
        fab = (FloatingActionButton) this.findCachedView(ViewIds.scan_btn);
        if (fab == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Activity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        Resources resources = activity.getResources();
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        themer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        Bitmap bitmap = ImageUtils.tintedBitmap(fragmentActivity, R.drawable.qr_selected, themer.textOnSecondaryColor());
        fab.setIconDrawable(new BitmapDrawable(resources, bitmap));
    }

    @Override
    public void onLoadStart() {
        ImageButton button = (FloatingActionButton) this.findCachedView(ViewIds.scan_btn);
        if (button == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The click listener is attached here, but the button is hidden in setupViews, so taps can
        // only arrive if something shows it again.
        button.setOnClickListener(new ScanContactClickListener(this));
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        // A finished pull-to-refresh goes through onShow, which runs the access check and reloads
        // the contacts.
        this.onShow();
    }

    /**
     * The map is created on first use. On a miss the view is found under the root view and stored,
     * so later calls skip findViewById. With no root view it returns null and caches nothing. An
     * id that finds no view stores null, so it is searched again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) this.viewCache = new HashMap();

        View view = (View) this.viewCache.get(id);

        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Called by ContactsListCallback on every load result, replacing any adapter and layout
     * manager from an earlier load.
     */
    public static final void setAdapter(ContactsFragment fragment, ContactsAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static final void setLayoutManager(ContactsFragment fragment, LinearLayoutManager layoutManager) {
        fragment.layoutManager = layoutManager;
    }
}
