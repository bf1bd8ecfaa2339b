/*
 * Shows a searchable list of companies that can be narrowed to a place picked on the place
 * autocomplete screen. Every search goes through searchPlaces, which reads the chosen place's
 * coordinates and asks the CompanyRepository for matches. PlaceLoadCallback stores the returned
 * CompanyList and rebuilds the adapter when the list has changed. onLoadStart wires up the search
 * bar, the place picker and the map button, and onShow runs an empty-term search. Static helpers
 * give the listener and callback classes access to private state, and views are looked up through
 * a per-id cache that is cleared in onDestroyView.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.CompanyRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.CompanyList;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.rics.india.R;

public final class CompaniesSearchFragment extends BaseStarterFragment {
    /**
     * Bounds given to the place picker as a location bias, built from a south-west corner and a
     * north-east corner.
     */
    private static final LatLngBounds INDIA_BOUNDS = new LatLngBounds(new LatLng(23.63936,68.14712), new LatLng(28.20453,97.34466));
    private SearchBar searchModal;
    /**
     * Place chosen in the picker. It stays null until a pick succeeds, and while it is null
     * searches send no coordinates.
     */
    private com.google.android.gms.location.places.Place selectedPlace;
    private CompanyRepository searchService;
    private CompanyListAdapter adapter;
    private LayoutInflater layoutInflater;
    public static final Companion Companion = new Companion();
    /**
     * Current results. The list starts empty and PlaceLoadCallback replaces it through setListing.
     */
    private CompanyList listing = new CompanyList();
    /**
     * Map from view id to the view found under the fragment's root, created on first use.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.companies_search;
    }

    @Override
    protected void setupViews() {
        this.setupRecyclerView();
        this.showContent();
    }

    /**
     * Builds a new adapter around the current listing on every call, so PlaceLoadCallback calls
     * this after it swaps in a new CompanyList.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        LinearScrollListener scrollListener = new LinearScrollListener(layoutManager, layoutManager);
        this.adapter = new CompanyListAdapter(this.getActivity(), this.listing, this.level, false, scrollListener, this.getView());
        ((RecyclerView)this.findCachedView(R.id.list)).setLayoutManager(layoutManager);
        ((RecyclerView)this.findCachedView(R.id.list)).setHasFixedSize(true);
        ((RecyclerView)this.findCachedView(R.id.list)).setAdapter(this.createAdapter(this.adapter));
    }

    /**
     * Restyles the background, both selection cards and their icons with the level's colours. The
     * map button gets the primary colour as its background and a marker icon tinted for text on
     * primary.
     */
    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.getView());
        this.levelHelper.applyCardAndTexts((RelativeLayout)this.findCachedView(R.id.selected_location_container), Arrays.asList((TextView)this.findCachedView(R.id.selected_location)), new ArrayList());
        this.levelHelper.applyCardAndTexts((RelativeLayout)this.findCachedView(R.id.selected_category_container), Arrays.asList((TextView)this.findCachedView(R.id.selected_category)), new ArrayList());
        ((TextView)this.findCachedView(R.id.selected_location)).setTextColor(this.levelHelper.primaryColor());
        ((TextView)this.findCachedView(R.id.selected_category)).setTextColor(this.levelHelper.primaryColor());
        ((ImageView)this.findCachedView(R.id.selected_location_icon)).setImageBitmap(ImageUtils.tintedBitmap(this.getActivity(), R.drawable.location_black_filled, this.levelHelper.primaryColor()));
        ((ImageView)this.findCachedView(R.id.selected_category_icon)).setImageBitmap(ImageUtils.tintedBitmap(this.getActivity(), R.drawable.featuregroup_selected, this.levelHelper.primaryColor()));
        FloatingActionButton mapButton = (FloatingActionButton)this.findCachedView(R.id.map_btn);
        mapButton.setColorNormal(this.levelHelper.primaryColor());
        FloatingActionButton mapIconButton = (FloatingActionButton)this.findCachedView(R.id.map_btn);
        Resources resources = this.getResources();
        Bitmap mapIcon = ImageUtils.tintedBitmap(this.getActivity(), R.drawable.mapmarker_selected, this.levelHelper.textOnPrimaryColor());
        mapIconButton.setIconDrawable(new BitmapDrawable(resources, mapIcon));
    }

    @Override
    public void onLoadStart() {
        // A new SearchBar is bound on each load start. Queries, and closing the bar, come back
        // through SearchListener into searchPlaces.
        this.searchModal = new SearchBar();
        this.searchModal.bind(this.getActivity(), this.getView(), this.levelHelper, Boolean.valueOf(false), null, new SearchListener(this));
        ((RelativeLayout)this.findCachedView(R.id.selected_location_container)).setOnClickListener(new PlacePickerClickListener(this));
        ((FloatingActionButton)this.findCachedView(R.id.map_btn)).setOnClickListener(new MapSearchClickListener(this));
    }

    /**
     * The category card is always hidden on this screen.
     */
    @Override
    public void onLoadContent() {
        ((RelativeLayout)this.findCachedView(R.id.selected_category_container)).setVisibility(View.GONE);
    }

    /**
     * Sends the term with the chosen place's coordinates, or with null latitude and longitude when
     * no place is picked. The result arrives in PlaceLoadCallback. For example, after a place is
     * picked, searchPlaces("cafe") sends "cafe" with that place's latitude and longitude.
     */
    private final void searchPlaces(String term) {
        Double lat = null;
        Double lon = null;
        if (this.selectedPlace != null) {
            lat = this.selectedPlace.getLatLng().latitude;
            lon = this.selectedPlace.getLatLng().longitude;
        }

        this.searchService.searchCompanies(term, lat, lon, null, null, new PlaceLoadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1009 is the request code that PlacePickerClickListener uses when it opens the place
        // picker.
        switch (requestCode) {
            case 1009:
                // Any result code other than RESULT_OK or 2, such as a cancel,
                // leaves the current place unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    com.google.android.gms.location.places.Place place = com.google.android.gms.location.places.ui.PlaceAutocomplete.getPlace(this.getActivity(), data);
                    TextView selectedLocation = (TextView)this.findCachedView(R.id.selected_location);
                    selectedLocation.setText(place.getName());
                    // The place is stored before the search so that searchPlaces picks up its
                    // coordinates. The search then runs with an empty term.
                    this.selectedPlace = place;
                    this.searchPlaces("");
                } else if (resultCode == 2) {
                    Toaster.showError(this.getActivity(), "Error picking place");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance with the level. searchPlaces relies on this field, so
        // no search can run before onCreate.
        this.searchService = new CompanyRepository(this.getActivity(), this.level);
        Activity activity = this.getActivity();
        this.layoutInflater = activity.getLayoutInflater();
    }

    /**
     * Searches with an empty term and whatever place is currently selected.
     */
    @Override
    public void onShow() {
        this.searchPlaces("");
    }

    /**
     * When a refresh completes, the search from onShow runs again.
     */
    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        this.onShow();
    }

    /**
     * Static helpers that let the listener and callback classes read and replace the listing,
     * rebuild the adapter, show content, search and read the level.
     */
    public static final void setListing(CompaniesSearchFragment fragment, CompanyList listing) {
        fragment.listing = listing;
    }

    public static final CompanyList getListing(CompaniesSearchFragment fragment) {
        return fragment.listing;
    }

    public static final void refreshRecyclerView(CompaniesSearchFragment fragment) {
        fragment.setupRecyclerView();
    }

    public static final void reloadData(CompaniesSearchFragment fragment) {
        fragment.showContent();
    }

    public static final void searchPlacesFor(CompaniesSearchFragment fragment, String term) {
        fragment.searchPlaces(term);
    }

    public static final LatLngBounds getIndiaBounds() {
        return INDIA_BOUNDS;
    }

    public static final OrganisationKey getCoreSettings(CompaniesSearchFragment fragment) {
        return fragment.level;
    }

    /**
     * Looks up each view once per id and serves it from viewCache after that. If the fragment has
     * no root view yet, it returns null and caches nothing. A null from findViewById is stored,
     * but because get returns null the view is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views here stops findCachedView from returning views of the
        // destroyed hierarchy once a new one is created.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
