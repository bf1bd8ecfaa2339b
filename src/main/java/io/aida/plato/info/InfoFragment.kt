/*
 * Shows venue details: contact buttons, a pager of info tabs built from the venue's tabs, and a
 * day/hour/minute/second countdown. onCreate builds the repository from the "feature_id" argument.
 * setupViews hides the countdown and starts a full load, and onShow draws any cached details
 * before fetching again. The countdown runs on a Handler, with a DateRunnable posted one second
 * ahead. showInfo swaps in a fresh Handler and onPause clears its queue, so at most one chain of
 * ticks is pending. setupTabs tears down any existing adapter before attaching a new one.
 */
package io.aida.plato.info

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.aida.plato.api.InfosRepository
import io.aida.plato.components.aspectviews.CoverImageView
import io.aida.plato.components.fragments.TabPagerAdapter
import io.aida.plato.components.refresh.RefreshCompleteHandler
import io.aida.plato.model.VenueDetails
import io.aida.plato.model.VenueDetailsList
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.util.StringUtils
import io.aida.plato.util.ViewUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import org.rics.india.R

class InfoFragment : BaseStarterFragment() {
    /**
     * Assigned in onCreate, which runs before setupViews and onShow use it.
     */
    private lateinit var feed: InfosRepository
    /**
     * Null until a venue with a countdown is shown. Each showInfo replaces it after clearing the
     * old one's queue.
     */
    private var handler: Handler? = null
    /**
     * Cached venue details, read through getSingle. That returns null when there is nothing to
     * show, and every reader checks for it.
     */
    var infoHolder = VenueDetailsList()

    fun requestPermission() {
        // Hidden until showInfo finds a venue with a countdown, so a venue without one never shows
        // the timer.
        val countdownContainer = requireView().findViewById<LinearLayout>(R.id.countdown_container)
        countdownContainer.visibility = View.GONE

        feed.loadAll(InfoLoadCallback(this, this))
    }

    override fun setupViews() {
        requestPermission()
    }

    override fun getLayoutId(): Int {
        return R.layout.info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` throws if the fragment was added without arguments. featureId itself may still
        // be null.
        val args = arguments!!
        val featureId = args.getString("feature_id")
        feed = InfosRepository(activity, featureId, level)

    }

    override fun onPause() {
        // Drops every pending countdown tick so no DateRunnable fires while the fragment is
        // paused.
        handler?.removeCallbacksAndMessages(null)
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // Re-applies the cover image only when details are already cached.
        val info = infoHolder.getSingle()
        if (info != null) {

            val coverImageView =
                requireView()!!.findViewById<CoverImageView>(R.id.cover_image)
            coverImageView.setCover(info.getCover())
        }
    }

    override fun onShow() {
        val infoDetails = infoHolder.getSingle()
        if (infoDetails != null) {
            showInfo(infoDetails)
        }

        // Cached details are drawn at once, and the fresh fetch is handed to InfoCallback.
        feed.fetch(InfoCallback(this))
    }

    override fun onLoadContent() {

        levelHelper.applyGradientBackground(view)
        ViewUtils.setupAppBar(requireView().findViewById<View>(R.id.appbarlayout) as ViewGroup)
    }

    override fun onLoadStart() {
        // Each listener gets this fragment, so the contact buttons can reach the current venue
        // details through it.
        requireView().findViewById<View>(R.id.call)
            .setOnClickListener(DialClickListener(this))
        requireView().findViewById<View>(R.id.email)
            .setOnClickListener(EmailClickListener(this))
        requireView().findViewById<View>(R.id.web)
            .setOnClickListener(WebsiteClickListener(this))
        requireView().findViewById<View>(R.id.location)
            .setOnClickListener(MapClickListener(this))

    }

    override fun onRefreshContent() {
        requireView().findViewById<TabLayout>(R.id.tabs).setBackgroundColor(levelHelper.tabColor())
        requireView().findViewById<TabLayout>(R.id.tabs).setSelectedTabIndicatorColor(levelHelper.textOnTabColor())

        requireView().findViewById<ImageView>(R.id.call).setImageResource(R.drawable.info_phone)
        requireView().findViewById<ImageView>(R.id.email).setImageResource(R.drawable.info_email)
        requireView().findViewById<ImageView>(R.id.location).setImageResource(R.drawable.info_location)
        requireView().findViewById<ImageView>(R.id.web).setImageResource(R.drawable.info_web)

        levelHelper.applyTabLayout(requireView().findViewById<TabLayout>(R.id.tabs))
        // Countdown digits and labels default to white. showInfo overrides this with the venue's
        // countdown color when that color is non-empty.
        levelHelper.applyTextColorFromHex( listOf(
            requireView().findViewById<TextView>(R.id.days_value),
            requireView().findViewById<TextView>(R.id.mins_value),
            requireView().findViewById<TextView>(R.id.secs_value),
            requireView().findViewById<TextView>(R.id.hrs_value),

            requireView().findViewById<TextView>(R.id.days_label),
            requireView().findViewById<TextView>(R.id.mins_label),
            requireView().findViewById<TextView>(R.id.secs_label),
            requireView().findViewById<TextView>(R.id.hrs_label)
        ), "#FFFFFF")

        requireView().findViewById<TextView>(R.id.days_label).text = stringResolver.getString("info.labels.days")
        requireView().findViewById<TextView>(R.id.hrs_label).text = stringResolver.getString("info.labels.hours")
        requireView().findViewById<TextView>(R.id.mins_label).text = stringResolver.getString("info.labels.minutes")
        requireView().findViewById<TextView>(R.id.secs_label).text = stringResolver.getString("info.labels.seconds")
    }

    /**
     * Gets the tabs with info and setup the tab adapter, adding them to the view
     **/
    fun setupTabs(viewPager: ViewPager) {

        // A new adapter on the child fragment manager is built on every call. Its tab list stays
        // empty when no details are cached.
        val infoTabsAdapter = TabPagerAdapter(childFragmentManager)
        val info = infoHolder.getSingle()
        if (info != null) {
            for (tab in info.getInfoTabs()) {
                val tabFragment = InfoTabFragment()
                val args = Bundle()
                args.putParcelable("level", level)
                // Each tab fragment gets the level, the tab's string form and its prefix.
                args.putString("tab", tab.toString())
                args.putString("tab_belongs_to", tab!!.getPrefix())
                tabFragment.setArguments(args)
                infoTabsAdapter.addFragment(
                    tabFragment, tab.getTitle()
                )
            }
        }

        // When an adapter is already attached, its fragments, the tab strip and the pager's views
        // are cleared before the swap. This keeps tabs from the previous load from staying
        // alongside the new ones.
        if (viewPager.adapter != null) {
            (viewPager.adapter as TabPagerAdapter).clearFragments()

            requireView().findViewById<TabLayout>(R.id.tabs)!!.removeAllTabs()
            viewPager.removeAllViews()
            viewPager.adapter = null
        }

        viewPager.adapter = infoTabsAdapter
        requireView().findViewById<TabLayout>(R.id.tabs)!!.tabMode =
            TabLayout.MODE_SCROLLABLE
        requireView().findViewById<TabLayout>(R.id.tabs)!!.setupWithViewPager(viewPager)

        levelHelper.applyTabLayout(requireView().findViewById<TabLayout>(R.id.tabs))
        // Only the first tab is refreshed here. Guarding on size avoids indexing an empty list
        // when the venue has no tabs.
        if (infoTabsAdapter.getFragments().size > 0) {
            (infoTabsAdapter.getFragments().get(0) as BaseStarterFragment).refresh()
        }
    }

    fun showInfo(info: VenueDetails) {

        // Without a countdown nothing changes, and the container keeps whatever visibility it
        // already has.
        if (info!!.hasCountdown()) {

            if (StringUtils.isNotEmpty(info.getCountdownColor())) {
                levelHelper.applyTextColorFromHex( listOf(
                    requireView().findViewById<TextView>(R.id.days_value),
                    requireView().findViewById<TextView>(R.id.mins_value),
                    requireView().findViewById<TextView>(R.id.secs_value),
                    requireView().findViewById<TextView>(R.id.hrs_value),

                    requireView().findViewById<TextView>(R.id.days_label),
                    requireView().findViewById<TextView>(R.id.mins_label),
                    requireView().findViewById<TextView>(R.id.secs_label),
                    requireView().findViewById<TextView>(R.id.hrs_label)
                ), info.getCountdownColor())
            }

            val countdownContainer =
                requireView().findViewById<LinearLayout>(R.id.countdown_container)
            countdownContainer.visibility = View.VISIBLE
            // The old handler's queue is cleared before a new Handler is made, so a repeated
            // showInfo doesn't leave two tick chains running. Handler() binds to the calling
            // thread's looper.
            if (handler != null) {
                handler!!.removeCallbacksAndMessages(null)
            }
            handler = Handler()
            // The views are drawn immediately, then the next tick is posted one second later.
            updateCountdownViews(info.getCountdown()!!)
            scheduleCountdownTick(info.getCountdown()!!)
        }
    }

    fun scheduleCountdownTick(date: Date) {
        // The `!!` requires showInfo to have created the handler first.
        handler!!.postDelayed(DateRunnable(this, date), 1000)
    }

    /**
     * A pull-to-refresh simply reruns onShow, redrawing cached details and fetching again.
     */
    override fun onRefreshComplete(refreshCompleteHandler: RefreshCompleteHandler) {
        onShow()
    }

    /**
     * Splits the time left into display units. For example, 90061 seconds left gives days 1, hours
     * 25−24=1, minutes 1501−25·60=1 and seconds 90061−1501·60=1. A target at or before now leaves
     * all four at 0.
     */
    fun updateCountdownViews(date: Date) {

        // Both times are truncated to whole seconds before subtracting.
        val countDownTime = date.time / 1000
        val nowTime = Date().time / 1000
        var days = 0
        var seconds: Long = 0
        var minutes: Long = 0
        var hours: Long = 0

        if (nowTime < countDownTime) {
            seconds = countDownTime - nowTime
            days = TimeUnit.SECONDS.toDays(seconds).toInt()
            hours = TimeUnit.SECONDS.toHours(seconds) - days * 24
            minutes =
                TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.SECONDS.toHours(seconds) * 60
            seconds =
                TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.SECONDS.toMinutes(seconds) * 60
        }
        val dateLeftView = requireView().findViewById<TextView>(R.id.days_value)
        dateLeftView.text = "" + days

        val hourLeftView = requireView().findViewById<TextView>(R.id.hrs_value)
        hourLeftView.text = "" + hours

        val minutesLeftView = requireView().findViewById<TextView>(R.id.mins_value)
        minutesLeftView.text = "" + minutes

        val secondsLeftView = requireView().findViewById<TextView>(R.id.secs_value)
        secondsLeftView.text = "" + seconds
    }
}
