/*
 * Shows a contacts screen with four tabbed pages (all, hot, warm, cold) and floating buttons for
 * scanning and exporting. onCreate must run first: it reads "feature_id" from the arguments and
 * builds the repository and export settings from the cached organisation's feature. setupViews
 * then builds the tab pager and the list. onRefreshContent applies the level's theme colours to
 * the tabs and buttons, and onLoaded decides whether the export button shows. onShow refreshes
 * whichever page fragment is selected, and a completed refresh routes back through onShow.
 */
package io.aida.plato.activities.my_contacts

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.aida.plato.activities.connects.UserCardAdapter
import io.aida.plato.api.MyContacts
import io.aida.plato.api.OrganisationRepository
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.components.floatingactionbutton.FloatingActionButton
import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu
import io.aida.plato.components.fragments.TabViewPager
import io.aida.plato.components.fragments.TabPagerAdapter
import io.aida.plato.components.refresh.RefreshCompleteHandler
import io.aida.plato.model.AttendeeArrayList
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.ViewUtils
import io.aida.plato.util.views.RecyclerViewUtils
import org.rics.india.R

class ContactsTabsFragment : BaseStarterFragment() {

    /**
     * Built in onCreate from the activity, featureId and level, so reading it before onCreate
     * throws.
     */
    lateinit var repository: MyContacts
    var featureId: String? = null
    /**
     * Reads the feature's attributes; onLoaded asks it whether export is enabled, which needs
     * onCreate to have run.
     */
    private lateinit var presenter: ContactExportSettings

    /**
     * setupPager resets this to 0; onShow reads the pager's currentItem into a local of the same
     * name instead of using this field.
     */
    var currentTab = 0
    /**
     * The pager is set up before the list, so its tabs exist when showContent runs; the list
     * starts with an empty AttendeeArrayList wrapped in a scale-in animation adapter.
     */
    private fun setupViews2() {
        val pager = requireView().findViewById<TabViewPager>(R.id.pager)
        setupPager(pager)
        val layoutManager = LinearLayoutManager(activity)
        val adapter = UserCardAdapter(activity, AttendeeArrayList(), level, null)
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.list).setHasFixedSize(true)
        val scaledAdapter = jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter(adapter)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = scaledAdapter
        showContent()
    }

    override fun onLoaded() {
        super.onLoaded()

        // Runs on every load, so a change to the export setting shows or hides the button without
        // rebuilding the view.
        if (presenter.isExportEnabled()) {
            requireView().findViewById<FloatingActionButton>(R.id.export_leads).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.export_leads).visibility = View.GONE
        }
    }

    override fun setupViews() {

        setupViews2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without arguments, while a missing
        // "feature_id" only leaves featureId null.
        val bundle = this.arguments!!
        featureId = bundle.getString("feature_id")
        repository = MyContacts(this.activity, featureId, level)
        val organisationRepository = OrganisationRepository(this.activity, level)
        // Depends on the organisation already being cached; the feature is looked up by featureId.
        val organisation = organisationRepository.getCachedOrganisation()
        val feature = organisation.getFeature(featureId)
        presenter = ContactExportSettings(feature.attributes)
    }

    override fun onShow() {
        val viewPager = requireView().findViewById<TabViewPager>(R.id.pager)
        val currentTab = viewPager.currentItem

        (requireView().findViewById<TabViewPager>(R.id.pager).adapter as TabPagerAdapter?)?.let { adapter ->
            if (adapter.hasFragments()) {
                val fragment = adapter.getFragment(currentTab)
                fragment.refresh()
            }

        }
    }

    override fun onLoadContent() {
        // A null view reaches configure as null here, but the next line's view!! throws instead.
        RecyclerViewUtils.configure(view?.findViewById(R.id.list))
        ViewUtils.setupAppBar(view!!.findViewById<View>(R.id.appbarlayout) as ViewGroup)
    }

    /**
     * Assigned in setupPager before it is attached to the pager.
     */
    private lateinit var pagerAdapter: TabPagerAdapter

    override fun onRefreshContent() {
        // Re-applies the theme colours each time content refreshes, so a level colour change
        // reaches the tabs and action buttons.
        levelHelper.applyGradientBackground(view)
        requireView().findViewById<TabLayout>(R.id.tabs).setBackgroundColor(levelHelper.tabColor())
        requireView().findViewById<TabLayout>(R.id.tabs).setSelectedTabIndicatorColor(levelHelper.textOnTabColor())
        requireView().findViewById<FloatingActionsMenu>(R.id.menu).setmAddButtonColorNormal(levelHelper.secondaryColor())
        requireView().findViewById<FloatingActionsMenu>(R.id.menu).setmAddButtonPlusColor(levelHelper.textOnSecondaryColor())


        requireView().findViewById<FloatingActionButton>(R.id.scan_btn).setColorNormal(levelHelper.secondaryColor())
        requireView().findViewById<FloatingActionButton>(R.id.scan_btn).setColorPressed(levelHelper.secondaryColor())
        // The icon is tinted with the text-on-secondary colour so it contrasts with the secondary
        // button colour set just above.
        requireView().findViewById<FloatingActionButton>(R.id.scan_btn).setIconDrawable(BitmapDrawable(activity!!.resources, ImageUtils.tintedBitmap(activity!!, R.drawable.qr_selected, levelHelper.textOnSecondaryColor())))
        requireView().findViewById<FloatingActionButton>(R.id.scan_btn).setTitle(stringResolver.getString("my_contacts.labels.scan"))

        requireView().findViewById<FloatingActionButton>(R.id.export_leads).setColorNormal(levelHelper.secondaryColor())
        requireView().findViewById<FloatingActionButton>(R.id.export_leads).setColorPressed(levelHelper.secondaryColor())
        requireView().findViewById<FloatingActionButton>(R.id.export_leads).setIconDrawable(BitmapDrawable(activity!!.resources, ImageUtils.tintedBitmap(activity!!, R.drawable.download, levelHelper.textOnSecondaryColor())))
        requireView().findViewById<FloatingActionButton>(R.id.export_leads).setTitle(stringResolver.getString("my_contacts.labels.export"))

    }

    override fun onLoadStart() {
        // Hides the list at load start and attaches click listeners that hold this fragment.
        requireView().findViewById<RecyclerView>(R.id.list).visibility = View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.scan_btn).setOnClickListener(ScanButtonClickListener(this@ContactsTabsFragment))
        requireView().findViewById<FloatingActionButton>(R.id.export_leads).setOnClickListener(ExportClickListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.my_contacts_tabs
    }

    /**
     * Each page gets the level, the feature id and its tab index as "tag"; for example, index 2
     * gives tag 2 under the "warm" title.
     */
    private fun createPageFragment(tag: Int): ContactsFragment {
        val fragment = ContactsFragment()
        val args = Bundle()
        args.putParcelable("level", level)
        args.putString("feature_id", featureId)
        args.putInt("tag", tag)
        fragment.arguments = args
        return fragment
    }

    private fun setupPager(pager: ViewPager?) {
        pagerAdapter = TabPagerAdapter(this@ContactsTabsFragment.childFragmentManager)

        // 0..3 is inclusive, giving four pages in title order all, hot, warm, cold.
        for (i in 0..3) {
            val title = if (i == 0) {
                stringResolver.getString("my_contacts.labels.all")
            } else if (i == 1) {
                stringResolver.getString("my_contacts.labels.hot")
            } else if (i == 2) {
                stringResolver.getString("my_contacts.labels.warm")
            } else if (i == 3) {
                stringResolver.getString("my_contacts.labels.cold")
            } else {
                ""
            }

            pagerAdapter.addFragment(createPageFragment(i), title)
        }

        // pager!! throws if no pager is passed. When an adapter is already attached, its
        // fragments, the tabs and the pager's views are cleared first, so a second setup does not
        // duplicate tabs.
        if (pager!!.adapter != null) {
            val adapter = pager.adapter as TabPagerAdapter
            adapter.clearFragments()
            requireView().findViewById<TabLayout>(R.id.tabs).removeAllTabs()
            pager.adapter = null
            pager.removeAllViews()
        }

        pager.adapter = pagerAdapter
        requireView().findViewById<TabLayout>(R.id.tabs).setTabMode(TabLayout.MODE_FIXED)
        // Creates one tab per adapter page, using the titles added above.
        requireView().findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)

        pager.addOnPageChangeListener(PageChangeListener(this))

        levelHelper.applyTabLayout(requireView().findViewById<TabLayout>(R.id.tabs))

        requireView().findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(TabSelectionListener())

        currentTab = 0

        // Page 0 is shown on attach without a page change, so it is refreshed here directly; the
        // cast assumes every page is a BaseStarterFragment.
        if (pagerAdapter.getFragments().size > 0) {
            val fragment = pagerAdapter.getFragments()[0] as BaseStarterFragment
            fragment.refresh()
        }
    }

    /**
     * Ignores the handler and refreshes the currently selected page through onShow.
     */
    override fun onRefreshComplete(refreshCompleteHandler: RefreshCompleteHandler) {
        onShow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
