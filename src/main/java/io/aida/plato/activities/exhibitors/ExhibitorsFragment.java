/*
 * Lists the exhibitors of one feature in a paged, searchable list. onCreate builds an
 * ExhibitorsLoader from the feature_id argument, and setupViews asks it for all exhibitors. When
 * the result arrives, ExhibitorsLoadCallback fills the package-private fields recyclerView,
 * exhibitors and adapter. onShow and onRefreshComplete start a fetch whose result goes to
 * FilterChangeListener.
 */
package io.aida.plato.activities.exhibitors;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.ExhibitorsLoader;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.ExhibitorList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.ViewUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class ExhibitorsFragment extends BaseStarterFragment {

    RecyclerView recyclerView;
    ExhibitorList exhibitors;
    ExhibitorAdapter adapter;
    String featureId32;

    private SearchBar searchComponent;
    ExhibitorsLoader exhibitorsData;

    @Override
    public void onLoadStart() {
        searchComponent = new SearchBar();

        SearchQueryListener searchQueryListener = new SearchQueryListener(this);

        // Query text reaches the fragment through SearchQueryListener.
        searchComponent.bind(getActivity(), getView(), levelHelper, false, null, searchQueryListener);
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        onShow();
    }

    final void loadExhibitors() {
        exhibitorsData.loadAll(new ExhibitorsLoadCallback(this, this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exhibitors;
    }

    @Override
    protected void setupViews() {
        loadExhibitors();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Arguments must be present, because getString is called on them without a null check. The
        // loader is created here so that setupViews and onShow can use it.
        featureId32 = extras.getString("feature_id");
        exhibitorsData = new ExhibitorsLoader(getActivity(), featureId32, level);
    }

    @Override
    public void onShow() {
        exhibitorsData.fetch(new FilterChangeListener(this));
    }


    @Override
    public void onLoadContent() {
        // recyclerView is assigned here, and ExhibitorsLoadCallback dereferences it, so this must
        // run before a load result arrives.
        recyclerView = getView().findViewById(R.id.list);
        RecyclerViewUtils.configure(recyclerView);

        ViewGroup appBarLayout = getView().findViewById(R.id.appbarlayout);
        ViewUtils.setupAppBar(appBarLayout);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }


}
