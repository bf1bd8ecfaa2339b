/*
 * Lets the user pick categories to filter by, given a preselected category list and a company as
 * JSON arguments. setupViews starts loading categories through CategoryLoader.
 * EventFilterLoadCallback then builds a SelectableCategoryAdapter over the result and shows the
 * content. bindViews finds the list, background, clear-filter button and apply button;
 * onRefreshContent themes them, and onLoadStart hands this fragment to a
 * SubmitCompanyClickListener on the apply button.
 */
package io.aida.plato.activities.marketplace;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.CategoryLoader;
import io.aida.plato.api.CompanyRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.model.Company;
import io.aida.plato.model.ContactList;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.Arrays;

import org.rics.india.R;

public class EventFilterFragment extends BaseStarterFragment{
    /**
     * Parsed from the "categories" argument and passed to the adapter together with the loaded
     * categories.
     */
    ContactList filterCategories;
    Company companyFilter;
    RecyclerView recyclerView;
    SelectableCategoryAdapter adapter;
    private CategoryLoader themeHelper;
    private FloatingActionButton filterButton;
    private Button applyButton;
    private View background;
    CompanyRepository filterLoader;

    @Override
    protected void setupViews() {
        // The load callback writes into recyclerView, which is assigned only in onLoadContent.
        loadFilters();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the "categories" and "company" arguments are parsed here, so they must be present
        // when the fragment is created.
        Bundle args = getArguments();

        String categories = args.getString("categories");
        String company = args.getString("company");

        companyFilter = new Company(JsonUtils.parseObject(company));
        filterCategories = new ContactList(JsonUtils.parseArray(categories));
        themeHelper = new CategoryLoader(getActivity(), this.level);
        filterLoader = new CompanyRepository(getActivity(), this.level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_filter;
    }

    @Override
    public void onShow() {
    }

    protected void loadFilters() {
        themeHelper.load(new EventFilterLoadCallback(this));
    }

    @Override

    public void onLoadContent() {

    }


    @Override
    public void bindViews() {
        // recyclerView is assigned here, and EventFilterLoadCallback writes to it, so the load
        // result must arrive after bindViews has run.
        recyclerView = (RecyclerView)getView().findViewById(R.id.list);
        background = getView().findViewById(R.id.background);
        this.filterButton = (FloatingActionButton) getView().findViewById(R.id.filter_btn);
        this.applyButton = (Button)getView().findViewById(R.id.apply);
    }

    @Override
    public void onRefreshContent(){
        this.levelHelper.applyGradientBackground(background);
        this.filterButton.setColorNormal(this.levelHelper.secondaryColor());
        // The clear-filter icon is tinted with the text-on-secondary colour so it stands out on
        // the secondary-coloured button.
        this.filterButton.setIconDrawable(new BitmapDrawable(this.getResources(), ImageUtils.tintedBitmap(getActivity(), R.drawable.floating_clear_filter, this.levelHelper.textOnSecondaryColor())));
        this.levelHelper.applyPrimaryButtons(Arrays.asList(applyButton));
    }

    @Override
    public void onLoadStart(){
        // Relies on bindViews having already assigned applyButton; otherwise this throws a
        // NullPointerException.
        applyButton.setOnClickListener(new SubmitCompanyClickListener(this));
    }

}
