/*
 * Runs a bottom-tab navigation screen: a pager of feature fragments, a grid of tabs under it, an
 * optional ad banner and a three-stage rating prompt. initContent first checks that this class is
 * the configured home activity for the level. If it is, the screen builds its tabs from the
 * organisation's features, applies the theme and shows the banner; if not, it passes the level on
 * to the configured activity and finishes. loadFeatures, setupTabs and setupBottomBar build the
 * pager and the tab grid from one feature list, so pager index and tab index match. Events switch
 * pages (IndexEvent) or open the rating prompt (RatePromptEvent).
 */
package io.aida.plato.activities.navigation

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.crashlytics.android.Crashlytics
import io.aida.plato.AppConfig
import io.aida.plato.OrganisationKey
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.base.StringResolver
import io.aida.plato.components.aspectviews.CoverImageView
import io.aida.plato.components.fragments.FeatureScreenFactory
import io.aida.plato.components.fragments.NonSwipeableTabViewPager
import io.aida.plato.components.fragments.TabPagerAdapter
import io.aida.plato.model.SiteFeatureList
import io.aida.plato.model.Site
import io.aida.plato.util.IntentBuilder
import org.rics.india.R

class BottomNavigationActivity : BaseNavigationActivity() {
    /**
     * Static accessors that return the given activity's level and string resolver.
     */
    companion object {
        @JvmStatic
        fun getLevel(activity: BottomNavigationActivity): OrganisationKey {
            return activity.level
        }

        @JvmStatic
        fun getSession(activity: BottomNavigationActivity): StringResolver {
            return activity.stringResolver
        }
    }

    /**
     * Replaced by setupBottomBar each time the tabs are rebuilt.
     */
    private lateinit var bottomAdapter: TopTabsAdapter

    /**
     * Colours the navigation bar with the primary colour. On Android O and later, a bright colour
     * (luminance above 0.5, e.g. white at 1.0) switches the bar's icons to dark. This assignment
     * replaces all other systemUiVisibility flags, and a darker colour leaves the flags as they
     * are.
     */
    private fun applyNavigationBarTheme() {
        window.navigationBarColor = levelHelper.primaryColor()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ColorUtils.calculateLuminance(levelHelper.primaryColor()) > 0.5) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    /**
     * Shows the banner view only when the organisation has a non-empty banner value, which is
     * passed to setCover. A tap is handled by BottomNavigationBannerClickListener; otherwise the
     * view is GONE.
     */
    private fun setupAdBanner() {

        if (!organisation.banner.banner.isEmpty()){
            findViewById<CoverImageView>(R.id.ad_banner).visibility = View.VISIBLE
            findViewById<CoverImageView>(R.id.ad_banner).setCover(organisation.banner.banner)
            findViewById<CoverImageView>(R.id.ad_banner).setOnClickListener(BottomNavigationBannerClickListener(this))
        } else {
            findViewById<CoverImageView>(R.id.ad_banner).visibility = View.GONE

        }


    }

    @TargetApi(21)
    override fun onRefreshContent() {

        if (AppConfig.INSTANCE.getSdkVersion() >= 21) {
            // The status bar colour only takes effect when the window draws system bar backgrounds
            // and the status bar is not translucent, so both flags are set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = levelHelper.primaryDarkColor()

        }

        findViewById<RecyclerView>(R.id.bottom_view).setBackgroundColor(levelHelper.primaryColor())


        // The prompt has three rows of buttons: enjoying (yes/no), rate (yes/no/later) and
        // feedback (yes/later/no). Each button gets a gradient and a text.
        findViewById<TextView>(R.id.message).text = stringResolver.getString("global.message.enjoying")
        levelHelper.applyCardAndTexts(findViewById<RelativeLayout>(R.id.rating_prompt), emptyList(), listOf(findViewById<TextView>(R.id.message)))

        levelHelper.applyGradientBackground(findViewById<TextView>(R.id.positive_enjoying))
        levelHelper.applyGradientBackground(findViewById<TextView>(R.id.negative_enjoying))

        levelHelper.applyGradientBackground(findViewById<TextView>(R.id.positive_rate))
        levelHelper.applyGradientBackground(findViewById<TextView>(R.id.negative_rate))
        levelHelper.applyGradientBackground(findViewById<TextView>(R.id.middle_rate))


        levelHelper.applyGradientBackground(findViewById<TextView>(R.id.positive_feedback))
        levelHelper.applyGradientBackground(findViewById<TextView>(R.id.middle_feedback))
        levelHelper.applyGradientBackground(findViewById<TextView>(R.id.negative_feedback))



        findViewById<TextView>(R.id.positive_enjoying).text = stringResolver.getString("global.message.enjoying_yes")
        findViewById<TextView>(R.id.negative_enjoying).text = stringResolver.getString("global.message.enjoying_no")

        findViewById<TextView>(R.id.positive_rate).text = stringResolver.getString("global.message.rating_yes")
        // Shares the string key with negative_feedback below, so both buttons show the same text.
        findViewById<TextView>(R.id.negative_rate).text = stringResolver.getString("global.message.feedback_no")
        findViewById<TextView>(R.id.middle_rate).text = stringResolver.getString("global.message.later")

        findViewById<TextView>(R.id.positive_feedback).text = stringResolver.getString("global.message.feedback_yes")
        findViewById<TextView>(R.id.middle_feedback).text = stringResolver.getString("global.message.later")
        findViewById<TextView>(R.id.negative_feedback).text = stringResolver.getString("global.message.feedback_no")

    }

    override fun onLoadContent() {
        /*Nothing to load here*/
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only inflates the layout and themes the navigation bar. Tabs and content are built
        // later, in initContent.
        super.onCreate(savedInstanceState)

        this.title = "Main Navigation"
        setContentView(R.layout.navigation_bottom)
        applyNavigationBarTheme()

    }

    override fun initContent() {
        val config = AppConfig.INSTANCE

        // If another activity is configured as home for this level, that activity is started with
        // the level in its intent extras. This one then finishes and is not left behind it.
        if (config.getHomeActivity(
                this,
                this.level
            ) == BottomNavigationActivity::class.java
        ) {
            // Settings are loaded before the calls below, which read colours from levelHelper.
            levelHelper.loadSettings()

            loadFeatures(this.organisation)

            onRefreshContent()

            setupAdBanner()


            // setupTabs has already selected the first tab; this sets it again after the refresh
            // and banner steps.
            findViewById<NonSwipeableTabViewPager>(R.id.pager).currentItem = 0

        } else {
            val home = config.getHomeActivity(this, this.level)
            val intent = Intent(this, home)
            val intentBuilder = IntentBuilder(intent)
            intentBuilder.put("level", this.level)
            intentBuilder.apply()
            startActivity(intent)
            finish()
        }

    }

    /**
     * Switches the pager to the tab in the event. If that tab is already shown, it returns early,
     * so the current fragment is not hidden and no sync runs. Otherwise the outgoing fragment gets
     * onHide before the switch. Example: on tab 0, an event with index 2 hides fragment 0 and
     * shows page 2. Analytics, data and token syncs follow, and then the rating prompt is offered.
     */
    fun onEvent(event: IndexEvent) {

        if (findViewById<NonSwipeableTabViewPager>(R.id.pager).currentItem == event.index) {
            return
        }


        (findViewById<NonSwipeableTabViewPager>(R.id.pager).adapter as TabPagerAdapter?)!!
            .getFragment(
                findViewById<NonSwipeableTabViewPager>(R.id.pager).currentItem
            )
            .onHide()


        findViewById<NonSwipeableTabViewPager>(R.id.pager).setCurrentItem(event.index)


        syncAnalytics()
        syncData()
        syncTokenToServer()



        this.showRatingPrompt()


    }


    /**
     * Refreshes only the visible fragment, and only when the adapter has fragments. It then
     * reapplies colours and texts.
     */
    override fun onResume() {
        super.onResume()
        if ((findViewById<NonSwipeableTabViewPager>(R.id.pager).adapter as TabPagerAdapter?)!!.hasFragments()) {
            (findViewById<NonSwipeableTabViewPager>(R.id.pager).adapter as TabPagerAdapter)
                .getFragment(findViewById<NonSwipeableTabViewPager>(R.id.pager).currentItem)
                .refresh()
        }

        onRefreshContent()



    }

    private fun setupBottomBar(position: Int) {

        val features = this.organisation
            .getFeatures(stringResolver)


        // Uses one column per feature so every tab fits in a single row, for example 4 features
        // give 4 columns. With no features one column is used, as GridLayoutManager needs at least one.
        val mLayoutManager = GridLayoutManager(this, features.size.coerceAtLeast(1))

        // Built from the same feature list as the pager, so tab n selects page n.
        bottomAdapter = TopTabsAdapter(
            this,
            features,
            this.level
        )

        findViewById<RecyclerView>(R.id.bottom_view).layoutManager = mLayoutManager


        findViewById<RecyclerView>(R.id.bottom_view).adapter = createAdapter(bottomAdapter)


        findViewById<RecyclerView>(R.id.bottom_view).adapter = bottomAdapter



    }

    fun onEvent(event: BadgeShowEvent) {
    }

    fun onEvent(event: BadgeHideEvent) {
    }

    /**
     * Reloads the organisation from cache and rebuilds the tabs. An IllegalStateException during
     * that rebuild is logged to Crashlytics and not rethrown, so the banner and the button
     * listeners below are still set up.
     */
    override fun onLoadStart() {
        this.organisation = appComponent.getCachedOrganisation()
        try {
            this.loadFeatures(this.organisation)
        } catch (e: IllegalStateException){
            Crashlytics.logException(e)
        }


        setupAdBanner()

        // Click listeners are attached here, on each load start. Texts and colours are reapplied
        // separately in onRefreshContent.
        findViewById<TextView>(R.id.positive_enjoying).setOnClickListener(RateYesClickListener(this))
        findViewById<TextView>(R.id.negative_enjoying).setOnClickListener(FeedbackClickListener(this))

        findViewById<TextView>(R.id.negative_rate).setOnClickListener(NegativeRateClickListener(this))
        findViewById<TextView>(R.id.middle_rate).setOnClickListener(LaterRateClickListener(this))
        findViewById<TextView>(R.id.positive_rate).setOnClickListener(PositiveRateClickListener(this))

        findViewById<TextView>(R.id.negative_feedback).setOnClickListener(NegativeFeedbackClickListener(this))
        findViewById<TextView>(R.id.middle_feedback).setOnClickListener(LaterFeedbackClickListener(this))
        findViewById<TextView>(R.id.positive_feedback).setOnClickListener(PositiveFeedbackClickListener(this))



    }

    private fun loadFeatures(site: Site) {

        val features = site.getFeatures(stringResolver)

        setupTabs(features)


    }

    /**
     * Creates one fragment per feature, in list order, through FeatureScreenFactory. Tab titles
     * are empty because the tabs are labelled in the grid below.
     */
    private fun setupTabs(features: SiteFeatureList) {

        val tabAdapter = TabPagerAdapter(
            supportFragmentManager, features
        )
        features.forEach {
            tabAdapter.addFragment(
                FeatureScreenFactory.createFragment(
                    this,
                    this.level,
                    it
                ), ""
            )
        }

        // Clears the previous adapter's fragments and the pager's views before the new adapter is
        // attached, so pages from an earlier load do not stay.
        if (findViewById<NonSwipeableTabViewPager>(R.id.pager).adapter != null) {
            (findViewById<NonSwipeableTabViewPager>(R.id.pager).adapter as TabPagerAdapter).clearFragments()
            findViewById<NonSwipeableTabViewPager>(R.id.pager).adapter = null
            findViewById<NonSwipeableTabViewPager>(R.id.pager).removeAllViews()
        }


        findViewById<NonSwipeableTabViewPager>(R.id.pager).adapter = tabAdapter

        // The tab grid is built after the pager has its adapter and reads the feature list again.
        setupBottomBar(0)

        findViewById<NonSwipeableTabViewPager>(R.id.pager).currentItem = 0
        findViewById<NonSwipeableTabViewPager>(R.id.pager).setOnPageChangeListener(BottomNavigationPageChangeListener(this))


        // The first page is refreshed explicitly. The cast needs the factory's first fragment to
        // be a BaseStarterFragment.
        if (tabAdapter.getFragments().size > 0) {
            (tabAdapter.getFragments()[0] as BaseStarterFragment).refresh()
        }

        // The tab grid shows only with two or more features. With one feature (size 1) or none it
        // is GONE.
        if (features.size > 1) {
            findViewById<RecyclerView>(R.id.bottom_view).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.bottom_view).visibility = View.GONE
        }

        applyNavigationBarTheme()

    }

    /**
     * Opens the prompt at its first stage: the enjoying row is shown and the rate and feedback
     * rows are hidden, whatever stage was open before.
     */
    fun onEvent(event: RatePromptEvent) {
        // The rating prompt is only shown for this base organisation
        if (AppConfig.INSTANCE.getBaseLevel().getOrganisationIdText() == "332f0498-2426-4dfd-98b3-c5f440c8d67c"){
            findViewById<TextView>(R.id.message).text = stringResolver.getString("global.message.enjoying")

            findViewById<LinearLayout>(R.id.enjoying).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.rate).visibility = View.GONE
            findViewById<LinearLayout>(R.id.feedback).visibility = View.GONE

            findViewById<RelativeLayout>(R.id.rating_prompt).visibility = View.VISIBLE
        }



    }


}
