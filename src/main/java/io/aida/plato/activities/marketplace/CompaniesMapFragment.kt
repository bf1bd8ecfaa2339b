/*
 * Shows a map centred on the device location or a default coordinate, searches for companies
 * within the visible area around that point, draws a marker for each one and fills a detail card
 * for the selected company. setupViews asks for fine location permission, and onLoadContent
 * attaches the map fragment. moveMapToLocation then takes the map, stores it, starts the first
 * search and installs camera, marker and click listeners that get this fragment.
 * fetchNearbyCompanies, showCompanyMarkers and addCompanyMarker dereference the stored map, so
 * they must not run before moveMapToLocation.
 */
package io.aida.plato.activities.marketplace

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.crashlytics.android.Crashlytics
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.karumi.dexter.Dexter
import com.squareup.picasso.Picasso

import com.google.maps.android.SphericalUtil
import io.aida.plato.api.CompanyRepository
import io.aida.plato.api.OrganisationRepository
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.components.aspectviews.ImageViewTarget
import io.aida.plato.components.refresh.RefreshCompleteHandler
import io.aida.plato.model.Company
import io.aida.plato.model.CompanyList
import io.aida.plato.model.Site
import io.aida.plato.util.StringUtils

import java.util.ArrayList
import java.util.Arrays

import org.rics.india.R

/**
 * Each access searches the fragment's current view by id, so these only work while the view
 * exists; requireView throws before creation or after destruction.
 */
private val CompaniesMapFragment.card: View get() = requireView().findViewById<View>(R.id.card)!!
private val CompaniesMapFragment.categories_list: android.view.ViewGroup get() = requireView().findViewById<android.view.ViewGroup>(R.id.categories_list)!!
private val CompaniesMapFragment.company_item_container: View get() = requireView().findViewById<View>(R.id.company_item_container)!!
private val CompaniesMapFragment.logo_image: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.logo_image)!!
private val CompaniesMapFragment.name: TextView get() = requireView().findViewById<TextView>(R.id.name)!!
private val CompaniesMapFragment.rating_text: TextView get() = requireView().findViewById<TextView>(R.id.rating_text)!!

class CompaniesMapFragment : BaseStarterFragment() {

    /**
     * Read from the cache in onCreate; its store icon is the fallback logo in showSelectedCompany.
     */
    private var organisation: Site? = null
    var mapFragment: SupportMapFragment? = null
    // Default position used until the device location is known
    var latitude: Double? = 22.509027
    var longitude: Double? = 78.175793
    private var companiesLoader: CompanyRepository? = null
    var locationManager: LocationManager? = null

    /**
     * Null until moveMapToLocation stores it; the methods that read it use !! and throw if called
     * earlier.
     */
    private var googleMap: GoogleMap? = null
    private var locationGranted: Boolean = false
    var selectedCompany: Company? = null
    private var layoutInflater: LayoutInflater? = null

    /**
     * The list showCompanyMarkers draws, one marker per company with coordinates.
     */
    var companies = CompanyList()

    companion object {
        private val BOUNDS = LatLngBounds(
            LatLng(23.63936, 68.14712), // SW bounds
            LatLng(28.20453, 97.34466)  // NE bounds
        )
    }

    override fun setupViews() {
        // The permission result goes to the listener asynchronously, and showContent runs right
        // away without waiting for it.
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(LocationPermissionListener(this))
            .check()
        showContent()
    }

    override fun onRefreshContent() {
        levelHelper.applyGradientBackground(view)
        levelHelper.applyCardAndTexts(card, Arrays.asList(name!!), ArrayList<TextView>())
        rating_text!!.setBackgroundColor(levelHelper.fallbackColor6())
        rating_text!!.setTextColor(levelHelper.fallbackColor9())
    }

    override fun getLayoutId(): Int {
        return R.layout.companies_map_search
    }

    override fun onLoadContent() {
        try {
            val fm = childFragmentManager
            // Reusing a map fragment already held by the child manager avoids stacking a second
            // map after recreation; a new one is only created and committed when none is found.
            mapFragment = fm.findFragmentById(R.id.map_container) as SupportMapFragment?
            if (mapFragment == null) {
                mapFragment = SupportMapFragment.newInstance()
                val ft = fm.beginTransaction()
                ft.replace(R.id.map_container, mapFragment!!)
                ft.commit()
            }
        } catch (e: IllegalStateException) {
            Crashlytics.logException(e)
        }
    }

    override fun onLoadStart() {
        // The card is the detail panel that showSelectedCompany fills, so its click acts on the
        // current selection.
        card!!.setOnClickListener(OpenCompanyClickListener(this))
    }

    override fun onRefreshComplete(refreshCompleteHandler: RefreshCompleteHandler) {
        onShow()
    }

    /**
     * Empty, so onRefreshComplete has no further effect.
     */
    override fun onShow() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        companiesLoader = CompanyRepository(
            activity,
            level
        )
        // Requires the fragment to be attached to an activity, or activity!! throws.
        locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        layoutInflater = activity!!.layoutInflater

        organisation = OrganisationRepository(
            activity,
            level
        ).cachedOrganisation
    }

    /**
     * A known location overwrites the stored coordinates and zooms to 16; with null, the last
     * stored coordinates are reused at the current zoom. Gestures are turned off, and the map is
     * stored before fetchNearbyCompanies because that method reads the field.
     */
    fun moveMapToLocation(googleMap: GoogleMap, currentLocation: Location?) {
        if (currentLocation != null) {
            latitude = currentLocation.latitude
            longitude = currentLocation.longitude

            googleMap.moveCamera(CameraUpdateFactory.zoomTo(16f))
        }

        val latLng = LatLng(
            latitude!!,
            longitude!!
        )
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))

        val settings = googleMap.uiSettings
        settings.setAllGesturesEnabled(false)

        this@CompaniesMapFragment.googleMap = googleMap

        fetchNearbyCompanies()

        googleMap.setOnCameraIdleListener(MapCameraIdleListener(this))
        googleMap.setOnMarkerClickListener(MapMarkerClickListener(this))
        googleMap.setOnCameraMoveListener(MapCameraMoveListener(this, googleMap))
        googleMap.setOnMapClickListener(MapClickListener(this))
    }

    /**
     * The search radius is the distance from the far-left corner of the visible region to the
     * camera target, e.g. 800 m gives an 800 m search. The centre passed is the stored latitude
     * and longitude, not the camera target.
     */
    fun fetchNearbyCompanies() {
        val googleMap = googleMap!!

        val region = googleMap.projection
        val regionBounds = region.visibleRegion
        val vm = regionBounds.farLeft
        // Distance from a corner of the visible region to the camera target, used as the search radius
        val distance =
            SphericalUtil.computeDistanceBetween(
                vm,
                googleMap.cameraPosition.target
            )

        // Local copies of the mutable nullable properties allow smart casts to non-null in the
        // call below.
        val latitude = latitude
        val longitude = longitude
        if (latitude != null && longitude != null) {
            companiesLoader!!.searchCompanies(null, latitude, longitude, distance, null, CompanyListLoadCallback(this))
        }
    }

    private fun addCompanyMarker(company: Company) {
        // Companies without both coordinates get no marker.
        if (company.lat == null || company.lng == null) {
            return
        }

        val googleMap = googleMap!!
        val markerOptions = MarkerOptions()
        markerOptions.title(company.name)
        markerOptions.snippet(company.name)
        markerOptions.position(LatLng(company.lat!!, company.lng!!))
        val marker = googleMap.addMarker(markerOptions)
        // The company rides on the marker tag so a marker click can recover it.
        marker.tag = company
    }

    fun showCompanyMarkers() {
        val googleMap = googleMap!!
        // clear removes every existing marker before redrawing, so repeated calls do not duplicate
        // markers.
        googleMap.clear()

        for (company in companies) {
            addCompanyMarker(company)
        }
    }

    fun showSelectedCompany() {
        // With no selection the card keeps whatever it showed before.
        if (selectedCompany == null) {
            return
        }

        val selected = selectedCompany!!

        company_item_container!!.visibility = View.VISIBLE
        name!!.text = selected.name
        rating_text!!.text = selected.ratingText

        // load logo
        if (StringUtils.isNotEmpty(selected.logoUrl)) {
            Picasso.get().load(selected.logoUrl).into(
                ImageViewTarget(
                    activity,
                    logo_image,
                    false
                )
            )
        } else {
            // Without a logo URL, the organisation's store icon is used; this needs the cached
            // organisation to be non-null.
            Picasso.get().load(organisation!!.storeConfig.iconUrl).into(
                ImageViewTarget(
                    activity,
                    logo_image,
                    false
                )
            )
        }

        // load category pills
        if (selected.categories.size == 0) {
            categories_list!!.visibility = View.GONE
        } else {
            categories_list!!.visibility = View.VISIBLE
            // Old pills are removed first, so switching between companies does not pile up pills.
            categories_list!!.removeAllViews()
            for (category in selected.categories) {
                val itemLayout = layoutInflater!!.inflate(R.layout.category_pills_item_small, null, false)

                val nameTextView = itemLayout.findViewById<View>(R.id.name) as TextView

                val card = itemLayout.findViewById<View>(R.id.card)
                // The pill layout's card background must be a GradientDrawable for this cast; it
                // is tinted with the secondary colour and the text gets the matching contrast
                // colour.
                val gradientDrawable = card.background as GradientDrawable
                gradientDrawable.setColor(levelHelper.secondaryColor())
                nameTextView.setTextColor(levelHelper.textOnSecondaryColor())

                nameTextView.text = category.name

                categories_list!!.addView(itemLayout)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
