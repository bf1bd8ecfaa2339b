/*
 * Lists the signed-in user's companies above a create-company button. refresh runs an access check
 * with CompanyLoadTask, which asks the repository for the user's companies. UserCompaniesCallback
 * then uses the static accessors at the bottom to store a changed list, rebuild the list and show
 * content. The button is found in onLoadContent, wired in onLoadStart and themed and labelled in
 * onRefreshContent. Views come from a per-view cache cleared in onDestroyView.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.CompanyRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.CompanyList;
import io.aida.plato.util.AccessChecker;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.rics.india.R;

public final class MyCompaniesFragment extends BaseStarterFragment {
    private CompanyRepository companyRepository;
    private CompanyListAdapter adapter;
    /**
     * Null until onLoadContent runs; onLoadStart and onRefreshContent throw a NullPointerException
     * if either runs before it.
     */
    private Button createButton;
    private LayoutInflater inflater;
    private HashMap _$_findViewCache;
    /**
     * Starts empty and is replaced only when a load returns a list that is not equal to this one.
     */
    private CompanyList companies = new CompanyList();

    @Override
    protected int getLayoutId() {
        return R.layout.my_companies;
    }

    @Override
    protected void setupViews() {
        // setupViews runs once the layout exists, so this refresh passes the list check and goes
        // to the access-checked load.
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
        // CompanyLoadTask reads this through getCompanyRepository and throws if it is still null.
        this.companyRepository = new CompanyRepository(this.getActivity(), this.level);
        Activity activity = this.getActivity();
        // The fragment must be attached to an activity here; otherwise onCreate throws.
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "activity!!.layoutInflater");
            this.inflater = layoutInflater;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void refresh() {
        // Until the layout is inflated, the base refresh schedules it, and its setupViews comes
        // back here to load.
        if (this.findViewCached(ViewIds.list) == null) {
            super.refresh();
            return;
        }
        // The load runs only through the access check, with CompanyLoadTask as the work to run.
        AccessChecker.checkAccess(this.getActivity(), this.level, new CompanyLoadTask(this));
    }

    @Override
    public void onLoadContent() {
        // The only place createButton is assigned.
        this.createButton = (Button) this.findViewCached(ViewIds.create_new_company);
    }

    @Override
    public void onRefreshContent() {
        // The gradient goes on the root view before the button is themed.
        this.levelHelper.applyGradientBackground(this.getView());
        ThemeStyler themer = this.levelHelper;
        Button button = this.createButton;
        if (button != null) {
            List buttons = Arrays.asList(new Button[]{button});
            themer.applyPrimaryButtons(buttons);
            Button createButton = this.createButton;
            if (createButton != null) {
                // The label is set after theming, from the resolver key for the create-company
                // label.
                createButton.setText(this.stringResolver.getString("marketplace.labels.create_new_company"));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onLoadStart() {
        Button button = this.createButton;
        if (button != null) {
            // setOnClickListener replaces any earlier listener, so repeated calls leave one
            // EditCompanyClickListener.
            button.setOnClickListener(new EditCompanyClickListener(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final void setupList() {
        // A vertical single-column list, which is LinearLayoutManager's default orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        // This listener's loadMore is empty, so scrolling to the end fetches nothing more.
        CompanyListLayoutManager scrollListener = new CompanyListLayoutManager(layoutManager, layoutManager);
        // Each call builds a new adapter over the current company list, replacing the one set
        // before.
        this.adapter = new CompanyListAdapter(this.getActivity(), this.companies, this.level, true, scrollListener, this.getView());
        RecyclerView list = (RecyclerView) this.findViewCached(ViewIds.list);
        if (list != null) {
            list.setLayoutManager(layoutManager);
            list = (RecyclerView) this.findViewCached(ViewIds.list);
            if (list != null) {
                list.setHasFixedSize(true);
                list = (RecyclerView) this.findViewCached(ViewIds.list);
                if (list != null) {
                    list.setAdapter(this.createAdapter(this.adapter));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        // Pull-to-refresh goes through refresh, so it is access-checked like the first load.
        this.refresh();
    }

    // Looks views up by id once and caches them until the view is destroyed.
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // With no root view, null is returned without caching, so a later call tries again.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // An id that is not found caches null, which the check above treats as a miss.
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from a destroyed hierarchy must not be reused by the next one.
        this.clearFindViewCache();
    }

    public void clearFindViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Static accessors give CompanyLoadTask, UserCompaniesCallback, EditCompanyClickListener and
     * EditCompanyTask access to private state and methods.
     */
    public static final CompanyList getCompanyList(MyCompaniesFragment fragment) {
        return fragment.companies;
    }

    public static final CompanyRepository getCompanyRepository(MyCompaniesFragment fragment) {
        return fragment.companyRepository;
    }

    public static final OrganisationKey getLevel(MyCompaniesFragment fragment) {
        return fragment.level;
    }

    /**
     * The user service is the base fragment's me field.
     */
    public static final UserService getUserService(MyCompaniesFragment fragment) {
        return fragment.me;
    }

    public static final void showContent(MyCompaniesFragment fragment) {
        fragment.showContent();
    }

    public static final void setupList(MyCompaniesFragment fragment) {
        fragment.setupList();
    }

    /**
     * Replaces the list without rebuilding anything; call setupList afterwards so an adapter is
     * built over the new list.
     */
    public static final void setCompanyList(MyCompaniesFragment fragment, CompanyList companyList) {
        fragment.companies = companyList;
    }
}
