/*
 * Hosts the connects screen: a search bar, an invite button and a tabbed pager with one
 * UsersFragment per connect group whose group id is not blank. setupViews loads the data through a
 * UserDataCallback. onShow refreshes the visible tab and fetches again through a UserLoadCallback.
 * populateTabs rebuilds the pager from connects.single(), and buildTabs then runs UserGroupsLoader
 * in the background and hands its result to ConnectsLoadCallback. selectedPosition is the state
 * shared between the tab listeners and selectedGroup.
 */
package io.aida.plato.activities.connects

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import app.ids2.ViewIds

import com.google.android.material.tabs.TabLayout

import com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder

import io.aida.plato.api.ConnectLoader
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.components.floatingactionbutton.FloatingActionButton
import io.aida.plato.components.fragments.TabPagerAdapter
import io.aida.plato.components.fragments.TabViewPager
import io.aida.plato.components.refresh.RefreshCompleteHandler
import io.aida.plato.components.search.SearchBar
import io.aida.plato.model.ConnectIdentity
import io.aida.plato.model.ConnectGroup
import io.aida.plato.model.ConnectIdentityList
import io.aida.plato.util.AccessChecker
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.StringUtils

import org.rics.india.R

class UsersConnectFragment : BaseStarterFragment() {

    var featureId: String? = null
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * This index counts tabbedGroups, not all connectGroups, and populateTabs resets it to 0.
     */
    var selectedPosition: Int = 0
    var connects = ConnectIdentityList()
    /**
     * Created in onCreate and bound to the view in onLoadStart.
     */
    lateinit var searchableComponent: SearchBar
    private lateinit var connectsService: ConnectLoader
    var connectsAdapter: UserCardAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.users_connect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureId = arguments?.getString("feature_id")
        connectsService = ConnectLoader(activity, featureId, level)
        searchableComponent = SearchBar()
    }

    override fun onShow() {
        val pager = requireView().findViewById<TabViewPager>(ViewIds.pager)
        val position = pager.currentItem
        // The adapter is null until populateTabs has set one, and then only the fetch runs.
        val adapter = pager.adapter as TabPagerAdapter?
        if (adapter != null) {
            if (adapter.hasFragments()) {
                adapter.getItem(position).refresh()
            }
        }
        connectsService.fetch(UserLoadCallback(this))
    }

    override fun onRefreshComplete(refreshCompleteHandler: RefreshCompleteHandler) {
        // A pull-to-refresh reruns onShow; the completion handler is not called here.
        onShow()
    }

    override fun setupViews() {
        loadConnects()
    }

    fun loadConnects() {
        connectsService.load(UserDataCallback(this, this))
    }

    /**
     * The groups that get a tab, in tab order: those with a non-blank id.
     */
    private fun tabbedGroups(c: ConnectIdentity) = c.connectGroups.filter { StringUtils.isNotBlank(it.group.id) }

    /**
     * The group of the selected tab.
     */
    fun selectedGroup(): ConnectGroup? = connects.single()?.let { tabbedGroups(it) }?.getOrNull(selectedPosition)

    override fun onRefreshContent() {
        levelHelper.applyGradientBackground(view)

        requireView().findViewById<TabLayout>(ViewIds.tabs).setBackgroundColor(levelHelper.tabColor())
        requireView().findViewById<TabLayout>(ViewIds.tabs).setSelectedTabIndicatorColor(levelHelper.textOnTabColor())

        requireView().findViewById<FloatingActionButton>(ViewIds.invite_user).colorNormal = levelHelper.secondaryColor()
        requireView().findViewById<FloatingActionButton>(ViewIds.invite_user).setIconDrawable(
            BitmapDrawable(
                activity?.resources,
                ImageUtils.tintedBitmap(activity, R.drawable.plus_black, levelHelper.textOnSecondaryColor())
            )
        )


        // AccessChecker decides whether the show action or the hide action runs for this level.
        AccessChecker.checkAccess(activity, level,
            ShowInviteButtonAction(this),
            HideInviteButtonAction(this))
    }

    fun buildTabs() {
        // This does nothing until populateTabs has created pagerAdapter.
        if (pagerAdapter != null) {
            val groupBuilder = AsyncJobBuilder<Any>()
            groupBuilder.doInBackground(UserGroupsLoader<Any>(this))
            groupBuilder.doWhenFinished(ConnectsLoadCallback(this))
            groupBuilder.create().start()
        }
    }

    override fun onLoadStart() {
        // The list stays hidden at load start.
        requireView().findViewById<ViewGroup>(ViewIds.list).visibility = View.GONE
        searchableComponent.bind(activity, view, levelHelper, false, null, UserSearchHandler(this))
        requireView().findViewById<FloatingActionButton>(ViewIds.invite_user).setOnClickListener(InviteUserClickListener(this))
    }

    override fun onLoadContent() {
    }

    fun populateTabs(pager: ViewPager) {

        // A new adapter is assigned even when there is no single identity, and in that case the
        // pager itself is left unchanged.
        pagerAdapter = TabPagerAdapter(childFragmentManager)

        val c = connects.single()

        if (c != null) {

            tabbedGroups(c).forEach {
                pagerAdapter?.addFragment(createTabFragment(c, it), it.title)
            }

            // The old adapter's fragments, the tabs and the pager's views are cleared before the
            // new adapter is attached.
            if (pager.adapter != null) {
                val adapter = pager.adapter as TabPagerAdapter
                adapter.clearFragments()
                requireView().findViewById<TabLayout>(ViewIds.tabs).removeAllTabs()
                pager.adapter = null
                pager.removeAllViews()
            }

            // One group hides the tab strip, more than one shows it, and zero leaves its
            // visibility as it was.
            if (c.connectGroups.size == 1) {
                requireView().findViewById<TabLayout>(ViewIds.tabs).visibility =  View.GONE
            }
            else if (c.connectGroups.size > 1) {
                requireView().findViewById<TabLayout>(ViewIds.tabs).visibility = View.VISIBLE
            }

            pager.adapter = pagerAdapter
            requireView().findViewById<TabLayout>(ViewIds.tabs).tabMode = TabLayout.MODE_SCROLLABLE
            requireView().findViewById<TabLayout>(ViewIds.tabs).setupWithViewPager(pager)
            pager.addOnPageChangeListener(PagerPageChangeListener(this))
            levelHelper.applyTabLayout(requireView().findViewById(ViewIds.tabs))
            requireView().findViewById<TabLayout>(ViewIds.tabs).addOnTabSelectedListener(TabSelectedListener(this))

            // Refresh fragment for the default selected tab
            selectedPosition = 0

            if (pagerAdapter != null) {
                if (pagerAdapter!!.fragments.size > 0) {
                    // The first tab's fragment is refreshed directly, because no tab-selected
                    // event fires for the default tab.
                    val fragment = pagerAdapter!!.fragments[0] as BaseStarterFragment
                    fragment.refresh()
                }
            }

        }
    }

    /**
     * Each tab fragment gets the level, the feature id, the connect identity and the group, passed
     * as the group's toString() form.
     */
    private fun createTabFragment(connectIdentity: ConnectIdentity, connectGroup: ConnectGroup): UsersFragment {

        val fragment = UsersFragment()
        val bundle = Bundle()
        bundle.putParcelable("level", level)
        bundle.putString("feature_id", featureId)
        bundle.putString("connect_id", connectIdentity.identity)
        bundle.putString("group", connectGroup.toString())
        fragment.arguments = bundle
        return fragment
    }
}
