/*
 * Fragment that lists the companies obtained from me.fetchFavouriteCompanies and lets a search bar
 * filter them. setupViews and onRefreshComplete both call onShow, which issues the fetch.
 * CategoriesCallback then stores the result in categories and calls setUpRecyclerView, and
 * CategoriesSearchListener forwards typed queries to adapter. The recycler view is looked up in
 * onLoadContent, so that hook must have run before a fetch result can rebuild the list.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.CompanyList;
import io.aida.plato.util.ViewUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class CategoriesFragment extends BaseStarterFragment {

    private LayoutInflater inflater;
    /**
     * Starts as an empty list rather than null because CategoriesCallback calls equals on it
     * before the first result is stored.
     */
    CompanyList categories = new CompanyList();
    private RecyclerView recyclerView;
    // filters
    private SearchBar searchComponent;
    /**
     * Stays null until the first successful fetch. CategoriesSearchListener checks for that before
     * passing a query on.
     */
    CompanyListAdapter adapter;

    /**
     * Builds a new layout manager, scroll listener and adapter on every call. CategoriesCallback
     * calls it only when the fetched list differs from the stored one. The company adapter is
     * wrapped by createAdapter before it is attached to the view.
     */
    final void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        CategoriesEndlessScrollListener endLessScrollListener = new CategoriesEndlessScrollListener(this, linearLayoutManager);
        this.adapter = new CompanyListAdapter(getActivity(), this.categories, this.level, false, endLessScrollListener, this.getView());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.createAdapter(this.adapter));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.categories;
    }

    @Override
    protected void setupViews() {
        this.onShow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
        this.inflater = this.getActivity().getLayoutInflater();
    }

    @Override
    public void onShow()  {
        // The result comes back asynchronously through CategoriesCallback, which checks isReady
        // before touching the views.
        me.fetchFavouriteCompanies(new CategoriesCallback(this));
    }

    @Override
    public void onLoadContent() {
        // Must run before any fetch result is applied, because setUpRecyclerView uses this field
        // without a null check.
        this.recyclerView = (RecyclerView) this.getView().findViewById(R.id.list);
        RecyclerViewUtils.configure(this.recyclerView);
        ViewUtils.setupAppBar((ViewGroup) this.getView().findViewById(R.id.appbarlayout));
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.getView());
    }

    @Override
    public void onLoadStart() {
        this.searchComponent = new SearchBar();
        // Each query typed into the bar is routed to CategoriesSearchListener, which applies it as
        // a filter on adapter.
        this.searchComponent.bind(this.getActivity(), this.getView(), this.levelHelper, Boolean.valueOf(false), null, new CategoriesSearchListener(this));
    }


    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        // A refresh re-runs the same fetch as onShow, so the list is replaced only if the new
        // result differs.
        this.onShow();
    }

}
