/*
 * Shows an event agenda as date tabs, each tab a SessionListFragment, with an optional search bar
 * and a floating filter button. onCreate builds a SessionRepository and reads the feature's
 * attributes into SessionPermissions. setupViews passes the fragment to PagerLoadCallback through
 * loadAll, and setupPager builds the pages from agendaData, so agendaData must be set before
 * setupPager runs. Filter choices arrive as EventBus events between onViewCreated and
 * onDestroyView, and buildFilteredFragment packs them into the JSON argument of a
 * SessionFilterFragment.
 */
package io.aida.plato.activities.agenda

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import de.greenrobot.event.EventBus
import de.hdodenhof.circleimageview.CircleImageView

import io.aida.plato.api.SessionRepository
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.components.fragments.TabPagerAdapter
import io.aida.plato.components.floatingactionbutton.FloatingActionButton
import io.aida.plato.components.refresh.RefreshCompleteHandler
import io.aida.plato.components.search.SearchBar
import io.aida.plato.model.ColorLabelList
import io.aida.plato.model.EventSessionList
import io.aida.plato.model.PlaceList
import io.aida.plato.util.DateUtils
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.json.JsonBuilder

import org.rics.india.R

import java.util.ArrayList

class AgendaFragment : BaseStarterFragment() {

    /**
     * Read from the "feature_id" argument and can be null if the key is missing; it goes to the
     * repository, the feature store lookup and every child fragment's arguments.
     */
    private var featureId: String? = null
    private lateinit var dataLoader : io.aida.plato.api.SessionRepository
    private val dayFragments = ArrayList<SessionListFragment>()
    /**
     * lateinit, so setupPager and updateFilters throw UninitializedPropertyAccessException if they
     * run before it is assigned.
     */
    lateinit var agendaData : EventSessionList
    /**
     * Both filter lists start empty and are replaced as a pair by each onEvent; both empty means
     * no filter is active.
     */
    private var tracks = ColorLabelList()
    private var locations =PlaceList()
    private lateinit var agendaController : SessionPermissions
    private lateinit var searchComponent: SearchBar

    override fun getLayoutId(): Int {
          return R.layout.sessions_agenda
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without an arguments bundle.
        val args = arguments!!
        featureId=args.getString("feature_id")
        val level = level
        dataLoader= io.aida.plato.api.SessionRepository(activity, featureId, level)
        val factory = level.createStore(activity)
        val store = factory.features
        val feature = store.findById(featureId)
        val attributes = feature.attributes
        // Its searchEnabled result decides in onLoadContent whether the search bar is shown at
        // all.
        agendaController = SessionPermissions(attributes)
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so no event reaches onEvent after the
        // view is gone, where requireView would throw IllegalStateException.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * EventBus delivers here by the onEvent method name and the SessionLevelPair parameter type;
     * the event's session field fills tracks and its level field fills locations.
     */
    fun onEvent(event: SessionLevelPair) {
        tracks = event.session
        locations =event.level
        // An empty filter shows the outline icon, an active one the filled icon
        if (event.session.isEmpty() && event.level.isEmpty()){
            requireView().findViewById<FloatingActionButton>(R.id.filter_btn).setIconDrawable(
                BitmapDrawable(resources, ImageUtils.tintedBitmap(activity!!, R.drawable.floating_filter, levelHelper.textOnSecondaryColor()))
            )
        }
        else{
            requireView().findViewById<FloatingActionButton>(R.id.filter_btn).setIconDrawable(
                BitmapDrawable(resources, ImageUtils.tintedBitmap(activity!!, R.drawable.floating_filter_filled, levelHelper.textOnSecondaryColor()))
            )
        }
        // Applying a filter also closes the filter overlay, its mask and its close button.
        hideFilterViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onShow() {
        // Called again from onRefreshComplete, so a refresh fetches through QuestionLoadCallback
        // the same way a first showing does.
        dataLoader.fetch(QuestionLoadCallback(this))
    }

    override fun onLoadContent() {
        // Uses GONE rather than INVISIBLE, so a disabled search bar takes no layout space.
        requireView().findViewById<android.view.View>(R.id.search_component).visibility = if (agendaController.searchEnabled())
            android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun onRefreshContent() {
        // The gradient is applied to the root view here and again to the tab strip below, after
        // the tab strip gets its solid color.
        levelHelper.applyGradientBackground(view)
        requireView().findViewById<TabLayout>(R.id.tabs).setBackgroundColor(levelHelper.tabColor())
        requireView().findViewById<TabLayout>(R.id.tabs).setSelectedTabIndicatorColor(levelHelper.textOnTabColor())
        levelHelper.applyGradientBackground(requireView().findViewById<TabLayout>(R.id.tabs))
        requireView().findViewById<FloatingActionButton>(R.id.filter_btn).setColorNormal(levelHelper.secondaryColor())
        requireView().findViewById<FloatingActionButton>(R.id.filter_btn).setIconDrawable(
            BitmapDrawable(activity!!.resources, ImageUtils.tintedBitmap(activity!!, R.drawable.floating_filter, levelHelper.textOnSecondaryColor()))
        )
        requireView().findViewById<CircleImageView>(R.id.close_view_pager).setImageBitmap(ImageUtils.tintedBitmap(
            activity!!, R.drawable.close_filled, levelHelper.textOnPrimaryColor()))

    }

    override fun onLoadStart() {
        searchComponent = SearchBar()
        searchComponent.bind(activity, view, levelHelper, false, null, AgendaSearchListener())
        requireView().findViewById<FloatingActionButton>(R.id.filter_btn).setOnClickListener(FilterOpenClickListener(this))

    }

    fun setupPager(aViewPager: ViewPager) {
        // A reload tears down the previous adapter first by clearing its fragments, tabs and child
        // views and nulling it, so the old date pages are not kept next to the new ones.
        if (aViewPager.adapter != null) {
            val adapter = aViewPager.adapter as TabPagerAdapter
            adapter.clearFragments()
            requireView().findViewById<TabLayout>(R.id.tabs).removeAllTabs()
            aViewPager.removeAllViews()
            aViewPager.adapter = null
        }
        val adapter = TabPagerAdapter(childFragmentManager)
        val data = agendaData
        val dates = data.dates
        dayFragments.clear()
        // Each date becomes one page whose arguments hold the level, the feature id and the date
        // as DateUtils.formatDate writes it, with the tab titled by formatTabTitle.
        for (date in dates) {
            val sessionFragment = SessionListFragment()
            val bundle = Bundle()
            bundle.putParcelable("level", level)
            bundle.putString("feature_id", featureId)
            bundle.putString("date", DateUtils.formatDate(date))
            sessionFragment.arguments = bundle
            dayFragments.add(sessionFragment)
            adapter.addFragment(sessionFragment, DateUtils.formatTabTitle(date))
        }
        aViewPager.adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabs)
            .setupWithViewPager(aViewPager)
        // Scrollable tabs for more than four days, fixed tabs otherwise
        if (dates.size > 4) {
            requireView().findViewById<TabLayout>(R.id.tabs)
                .setTabMode(TabLayout.MODE_SCROLLABLE)
        } else {
            requireView().findViewById<TabLayout>(R.id.tabs).tabMode =
                TabLayout.MODE_FIXED
        }
        // Only the first page is refreshed here; the cast assumes every fragment in the adapter is
        // a BaseStarterFragment.
        if (adapter.count > 0) {
            (adapter.fragments[0] as BaseStarterFragment).refresh()
        }
    }

    fun loadAgenda() {
        dataLoader.loadAll(PagerLoadCallback(this,this))
    }

    override fun setupViews() {
        loadAgenda()
    }

    override fun onRefreshComplete(refreshCompleteHandler: RefreshCompleteHandler) {
        onShow()
    }

    /**
     * The filter button is offered only when the loaded agenda has tracks or locations to filter by.
     */
    fun updateFilters() {
        // For example, an agenda with no tags but one location still shows the button; it is
        // hidden only when both lists are empty.
        val hasFilters = !agendaData.tags.isEmpty() || !agendaData.locations.isEmpty()
        requireView().findViewById<FloatingActionButton>(R.id.filter_btn).visibility = if (hasFilters) View.VISIBLE else View.GONE
    }

    fun hideFilterViews() {
        val theFilterView = requireView().findViewById<FrameLayout>(R.id.filter_view)
        theFilterView.visibility = View.GONE
        val theMask = requireView().findViewById<View>(R.id.mask)
        theMask.visibility = View.GONE
        val theCloseView = requireView().findViewById<CircleImageView>(R.id.close_view_pager)
        theCloseView.visibility = View.GONE
    }

    /**
     * The filter argument is a JSON object with keys "tracks" and "locations", each holding the
     * toString form of the current list, taken from the last onEvent or empty if none has arrived
     * yet.
     */
    fun buildFilteredFragment ():BaseStarterFragment {
        val fragment = SessionFilterFragment()
        val jsonBuilder = JsonBuilder()
        jsonBuilder.put("tracks", tracks.toString())
        jsonBuilder.put("locations", locations.toString())

        val filter =jsonBuilder.build().toString()
        val bundle = Bundle()
        bundle.putParcelable("level", level)
        bundle.putString("feature_id", featureId)
        bundle.putString("filter", filter)
        fragment.arguments = bundle
        return fragment
    }
}
