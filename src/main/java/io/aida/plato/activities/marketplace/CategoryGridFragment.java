/*
 * Shows marketplace categories in a grid with a search bar. loadCategories asks the CategoryLoader
 * for data, and CategoriesLoadCallback writes the result, the adapter and the layout back into the
 * package-visible fields here. onShow and onRefreshComplete run a second load through
 * CompanyChangeCallback. The loader is created in onCreate and recyclerView is set only in
 * bindViews, so both must exist before a load result arrives.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.CategoryLoader;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.ContactList;
import io.aida.plato.util.ViewUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class CategoryGridFragment extends BaseStarterFragment {
    /**
     * Empty until CategoriesLoadCallback replaces it with the loaded list.
     */
    ContactList categories = new ContactList();
    private CategoryLoader loader;
    CategoryAdapter adapter;
    RecyclerView recyclerView;
    private SearchBar searchHandler;


    final void loadCategories() {
        // The fragment is passed twice: once as the target to fill and once as the
        // BaseStarterFragment that the ResultHandler base receives.
        this.loader.load(new CategoriesLoadCallback(this, this));
    }

    @Override
    protected void setupViews() {
        this.loadCategories();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getArguments();
        this.loader = new CategoryLoader(this.getActivity(), this.level);
    }

    @Override
    public void onShow() {
        this.loader.load(new CompanyChangeCallback(this));
    }

    @Override

    public void onLoadContent() {

    }


    @Override
    public void bindViews() {
        recyclerView = (RecyclerView) this.getView().findViewById(R.id.list);

        RecyclerViewUtils.configure(this.recyclerView);

        ViewUtils.setupAppBar((ViewGroup) this.getView().findViewById(R.id.appbarlayout));
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.getView());
    }

    @Override
    public void onLoadStart() {
        this.searchHandler = new SearchBar();
        this.searchHandler.bind(this.getActivity(), this.getView(), this.levelHelper, Boolean.valueOf(false), null,
                new CompanySearchListener(this));
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        this.onShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.categories;
    }
}
