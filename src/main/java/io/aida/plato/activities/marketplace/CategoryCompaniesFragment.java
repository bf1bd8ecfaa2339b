/*
 * Lists the companies of one category and reloads them whenever the fragment is shown or
 * refreshed, or a place is picked. onCreate parses the category from the arguments and builds the
 * repository, setupViews builds the list on the shared companies object, and onLoadStart wires the
 * search bar and the location picker. loadCompanies is the one path to the repository: it sends
 * the category and, once a place is picked, that place's coordinates, with SelectedCompanyCallback
 * taking the result.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;

import io.aida.plato.api.CompanyRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.model.CompanyList;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

/**
 * Companies of one category (the "category" argument, as JSON), optionally near a place picked in
 * the place autocomplete. The search bar filters the loaded list by name.
 */
public final class CategoryCompaniesFragment extends BaseStarterFragment {
    /** Bias of the place autocomplete: south-west corner first, north-east second. */
    private static final LatLngBounds INDIA_BOUNDS = new LatLngBounds(new LatLng(23.63936, 68.14712), new LatLng(28.20453, 97.34466));
    private CompanyCategory category;
    /**
     * Stays null until a place is picked and is then kept, so every later load searches near it.
     */
    private Place selectedPlace;
    private CompanyRepository companyRepository;
    private SearchBar searchBar;
    CompanyListAdapter adapter;
    /**
     * Starts empty and is the same object the adapter is built on.
     */
    CompanyList companies = new CompanyList();

    public static LatLngBounds getIndiaBounds() {
        return INDIA_BOUNDS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments carrying a "category" JSON string; it is parsed once here and reused
        // by every load.
        this.category = new CompanyCategory(JsonUtils.parseObject(getArguments().getString("category")));
        this.companyRepository = new CompanyRepository(getActivity(), level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.companies_search;
    }

    @Override
    protected void setupViews() {
        setupRecyclerView();
        showContent();
    }

    void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ScrollListener scrollListener = new ScrollListener(layoutManager, layoutManager);
        this.adapter = new CompanyListAdapter(getActivity(), companies, level, false, scrollListener, getView());
        RecyclerView list = (RecyclerView) findCachedView(R.id.list);
        list.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that item changes do not change the list's own size, so it
        // can skip a full relayout.
        list.setHasFixedSize(true);
        list.setAdapter(createAdapter(adapter));
    }

    @Override
    public void onLoadContent() {
        ((TextView) findCachedView(R.id.selected_category)).setText(category.getName());
        findCachedView(R.id.map_btn).setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {
        searchBar = new SearchBar();
        searchBar.bind(getActivity(), getView(), levelHelper, Boolean.valueOf(false), null, new CategorySearchListener(this));
        // Tapping the location card opens the place picker; its result returns in
        // onActivityResult.
        findCachedView(R.id.selected_location_container).setOnClickListener(new PlaceAutocompleteClickListener(this));
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyCardAndTexts((RelativeLayout) findCachedView(R.id.selected_location_container), Arrays.asList((TextView) findCachedView(R.id.selected_location)), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts((RelativeLayout) findCachedView(R.id.selected_category_container), Arrays.asList((TextView) findCachedView(R.id.selected_category)), new ArrayList<TextView>());
        ((TextView) findCachedView(R.id.selected_location)).setTextColor(levelHelper.primaryColor());
        ((TextView) findCachedView(R.id.selected_category)).setTextColor(levelHelper.primaryColor());
        ((ImageView) findCachedView(R.id.selected_location_icon)).setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.location_black_filled, levelHelper.primaryColor()));
        ((ImageView) findCachedView(R.id.selected_category_icon)).setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.featuregroup_selected, levelHelper.primaryColor()));
    }

    /** Companies of the category, near the picked place when there is one. */
    private void loadCompanies() {
        // Boxed Doubles so that no place gives null coordinates rather than 0.0: before any pick
        // both stay null and are passed as null.
        Double lat = null;
        Double lng = null;
        if (selectedPlace != null) {
            lat = selectedPlace.getLatLng().latitude;
            lng = selectedPlace.getLatLng().longitude;
        }
        companyRepository.searchCompanies(null, lat, lng, null, category, new SelectedCompanyCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1009 is the request code PlaceAutocompleteClickListener starts the picker with.
        if (requestCode == 1009) {
            // An OK result replaces the location label with the place's name and reloads near it;
            // result code 2 shows an error toast, and any other code, such as a cancel, leaves
            // label, place and list unchanged.
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                ((TextView) findCachedView(R.id.selected_location)).setText(place.getName());
                selectedPlace = place;
                loadCompanies();
            } else if (resultCode == 2) {
                Toaster.showError(getActivity(), "Error picking place");
            }
        }
    }

    @Override
    public void onShow() {
        // Each show reloads from the repository, keeping the last picked place if there is one.
        loadCompanies();
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        // A refresh reloads exactly as showing does; the handler passed in is not used here.
        onShow();
    }
}
