/*
 * Lists the reviews of one company, passed as JSON in the "company" argument. onCreate parses the
 * company and builds the repository. setupViews and every completed refresh call onShow, which
 * asks the repository for the company's ratings with a CompanyRatingsLoadCallback. That callback
 * stores the list, rebuilds the recycler view with a new adapter and shows the content, using the
 * static helpers below. Views are looked up through a per-id cache that onDestroyView clears.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.CompanyRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Company;
import io.aida.plato.model.ReviewList;
import io.aida.plato.util.json.JsonUtils;

import java.util.HashMap;

import app.ids2.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import org.rics.india.R;

public final class CompanyRatingsFragment extends BaseStarterFragment {
    /**
     * Created in onCreate; onShow throws a NullPointerException if it runs before that.
     */
    private CompanyRepository themeHelper;
    private Company company;
    /**
     * Starts as an empty list, so the field holds a list before the first load finishes.
     */
    private ReviewList ratings = new ReviewList();
    private CompanyRatingsAdapter adapter;
    private HashMap viewCache;


    @Override
    public void onShow() {
        CompanyRepository repository = this.themeHelper;
        if(repository == null) {
            Intrinsics.throwNpe();
        }

        // Each call starts a new load, so each refresh rebuilds the list from the new result.
        repository.listCompanyRatings(company, new CompanyRatingsLoadCallback(this));
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler){
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        this.onShow();
    }

    @Override
    public void onRefreshContent(){
        this.levelHelper.applyGradientBackground(this.getView());
    }

    @Override
    public void onLoadStart(){
    }

    @Override

    public void onLoadContent() {

    }


    @Override
    public void bindViews(){
    }

    @Override
    protected void setupViews(){
        this.onShow();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.company_ratings;
    }

    /**
     * Keeps findViewById results in a map keyed by id. With no fragment view it returns null and
     * stores nothing. A stored null is looked up again on the next call.
     */
    public View findViewCached(int id){
        if(this.viewCache == null){
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
        if(cachedView == null){
            View rootView = this.getView();
            if(rootView == null){
                return null;
            }

            cachedView = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id),cachedView);
        }

        return cachedView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Builds a new adapter over the current ratings each time, so it must run after setRatings. A
     * missing list view throws a NullPointerException.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        new ScrollPaginationListener(linearLayoutManager, linearLayoutManager);
        this.adapter = new CompanyRatingsAdapter(this.getActivity(), this.ratings, this.level);
        RecyclerView listView = (RecyclerView)this.findViewCached(ViewIds.list);
        if(listView == null) {
            Intrinsics.throwNpe();
        }

        listView.setLayoutManager((RecyclerView.LayoutManager)linearLayoutManager);
        listView = (RecyclerView)this.findViewCached(ViewIds.list);
        if(listView == null) {
            Intrinsics.throwNpe();
        }

        listView.setHasFixedSize(true);
        listView = (RecyclerView)this.findViewCached(ViewIds.list);
        if(listView == null) {
            Intrinsics.throwNpe();
        }

        // The list gets the base fragment's createAdapter result, not the raw adapter.
        listView.setAdapter(this.createAdapter(this.adapter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The fragment requires arguments; without them this throws a NullPointerException before
        // the company is parsed.
        Bundle args = this.getArguments();
        if(args == null) {
            Intrinsics.throwNpe();
        }

        String companyJson = args.getString("company");
        this.company = new Company(JsonUtils.parseObject(companyJson));
        this.themeHelper = new CompanyRepository(this.getActivity(), this.level);
    }

    /**
     * Static so the load callback can set the private field. The callback calls setRatings, then
     * setupRatingsList, then refreshView.
     */
    public static final void setRatings(CompanyRatingsFragment fragment, ReviewList ratings){
        fragment.ratings = ratings;
    }

    public static final void refreshView(CompanyRatingsFragment fragment){
        fragment.showContent();
    }

    public static final void setupRatingsList(CompanyRatingsFragment fragment){
        fragment.setupRecyclerView();
    }

    public void clearViewCache(){
        if(this.viewCache != null){
            this.viewCache.clear();
        }

    }

}
