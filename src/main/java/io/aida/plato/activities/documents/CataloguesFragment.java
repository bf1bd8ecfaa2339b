/*
 * Shows the documents catalogue as a grid and keeps it current. onCreate reads feature_id and
 * builds one CatalogueLoader that every load shares. setupViews makes the first load into
 * CatalogueGridObserver, which fills the grid. Each show, and each refresh completion through
 * onShow, makes another load into DocumentSelectionObserver, which reloads the grid only when the
 * result differs from the cached items.
 */
package io.aida.plato.activities.documents;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.CatalogueLoader;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.ResourceList;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class CataloguesFragment extends BaseStarterFragment {

    DocumentsAdapter adapter;
    RecyclerView catalogueList;
    String featureId;

    private CatalogueLoader loader;

    /**
     * Starts as an empty list, so the first successful comparison in DocumentSelectionObserver has
     * something to compare against; each differing result replaces it.
     */
    ResourceList items = new ResourceList();

    @Override
    protected int getLayoutId() {
        return R.layout.catalogues;
    }

    @Override
    protected void setupViews() {
        loadCatalogues();
    }

    final void loadCatalogues() {
        loader.load(new CatalogueGridObserver(this, this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments bundle is required here: without one, getArguments returns null and this
        // call throws.
        featureId = bundle.getString("feature_id");
        loader = new CatalogueLoader(getActivity(), featureId, level);
    }

    @Override
    protected void onShow() {
        super.onShow();
        loader.load(new DocumentSelectionObserver(this));
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {
        catalogueList = (RecyclerView) getView().findViewById(R.id.list);
        RecyclerViewUtils.configure(catalogueList);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        // Refresh completion reruns the comparison load, not the grid load, so the grid is rebuilt
        // only when the data has changed.
        onShow();
    }
}
