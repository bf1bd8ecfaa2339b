/*
 * Hosts the marketplace drawer screen: drawer rows and toolbar buttons open feature screens or
 * fixed screens as fragments in one content area, tinted from the organisation's theme.
 * onLoadStart wires the rows to listener classes in this package and shows the MarketplaceHome
 * feature. initContent repeats that load after a refresh, or hands over to another home activity.
 * Every switch goes through showFragment, which posts ShowFragmentTask after a delay, retitles the
 * toolbar, closes the drawer and refreshes the header. Views are looked up once through
 * findCachedView, and static accessors give helper classes access to fields and private methods.
 */
package io.aida.plato.activities.navigation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.model.StringList;
import io.aida.plato.model.NavBanner;
import io.aida.plato.model.Site;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.avatar.AvatarLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.rics.india.R;

/**
 * organisation, level, levelHelper, appComponent and extras are not declared here and come from
 * BaseNavigationActivity.
 */
public final class MarketplaceNavigationActivity extends BaseNavigationActivity {
    /**
     * Fragments keyed by the id given to showFragment: either a feature id or a fixed id such as
     * "favourites". It has package access for helper classes. showFragment reads it to choose a
     * 100 or 300 ms delay, and initContent empties it.
     */
    final HashMap<String, BaseStarterFragment> fragmentsById = new HashMap<>();
    /**
     * Its refresh runs on resume. It is set from outside through setCurrentFragment and reset to
     * null by initContent.
     */
    private BaseStarterFragment currentFragment;
    /**
     * Tinted in onRefreshContent with the theme's text-on-primary color. It is null until that
     * first runs and is read by other classes through the static getters.
     */
    public Bitmap hamburgerIcon;
    public Bitmap backIcon;
    public AvatarLoader avatarLoader;
    /**
     * Raw map from view id to View, created on first use by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Shows the banner cover and its link listener only when the organisation's banner list has
     * entries; otherwise the view is set to GONE. It runs after each load, so a banner dropped by
     * a reload disappears too.
     */
    private void updateAdBanner() {
        StringList navBanner = organisation.getBanner().getBanner();
        if (!navBanner.isEmpty()) {
            CoverImageView adBanner = (CoverImageView) findCachedView(R.id.ad_banner);
            adBanner.setVisibility(View.VISIBLE);
            ((CoverImageView) findCachedView(R.id.ad_banner)).setCover(organisation.getBanner().getBanner());
            ((CoverImageView) findCachedView(R.id.ad_banner)).setOnClickListener(new BannerLinkClickListener(this));
        } else {
            ((CoverImageView) findCachedView(R.id.ad_banner)).setVisibility(View.GONE);
        }
    }

    /**
     * Static bridges let listener and task classes in this package read the activity's fields.
     * getFragmentsById returns the live map itself, so changes made through it affect the delay
     * chosen in showFragment.
     */
    public static final Bundle getExtras(MarketplaceNavigationActivity activity) {
        return activity.extras;
    }

    public static final HashMap getFragmentsById(MarketplaceNavigationActivity activity) {
        return activity.fragmentsById;
    }

    public static final Bitmap getHamburgerIcon(MarketplaceNavigationActivity activity) {
        return activity.hamburgerIcon;
    }

    public static final AvatarLoader getAvatarLoader(MarketplaceNavigationActivity activity) {
        return activity.avatarLoader;
    }

    public static final Bitmap getBackIcon(MarketplaceNavigationActivity activity) {
        return activity.backIcon;
    }

    public static final OrganisationKey getLevel(MarketplaceNavigationActivity activity) {
        return activity.level;
    }

    @Override
    protected void initContent() {
        // Reloading in place happens only while AppConfig still picks this class as the home
        // activity for the current level.
        if (MarketplaceNavigationActivity.class.equals(AppConfig.INSTANCE.getHomeActivity(this, level))) {
            levelHelper.loadSettings();
            // Dropping the map and current fragment makes the reload start fresh. Otherwise
            // onResume would refresh a fragment from the old data, and showFragment would treat
            // old ids as known and use the 100 ms delay.
            fragmentsById.clear();
            currentFragment = null;
            loadOrganisation(organisation);
            // showFeature has finished this screen and started the download when the home
            // feature is missing, so there is nothing left to refresh.
            if (isFinishing()) return;
            // Theme colors and drawer titles are reapplied only after the new organisation is
            // loaded, then the banner follows the new data.
            onRefreshContent();
            updateAdBanner();
        } else {
            // The organisation now needs a different navigation screen, so restart with it
            Class activityClass = AppConfig.INSTANCE.getHomeActivity(this, level);
            Intent intent = new Intent(this, activityClass);
            IntentBuilder builder = new IntentBuilder(intent);
            // The level travels with the intent so the replacement activity opens for the same
            // level.
            builder.put("level", this.level);
            builder.apply();
            startActivity(intent);
            // Finishing takes this screen off the back stack, so Back does not return to the
            // outdated navigation.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call, because looked-up views are
        // cached for the activity's whole life.
        setContentView(R.layout.navigation_marketplace);
        refreshUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Copied to a local before the null check; the field is null until a fragment is set and
        // again after initContent resets it.
        BaseStarterFragment fragment = this.currentFragment;
        if (fragment != null) {
            fragment.refresh();
        }
    }

    public final BaseStarterFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Lets helper classes open a feature screen by its type through the private showFeature. An
     * unknown type finishes the activity and starts the download screen.
     */
    public static final void showFeatureIn(MarketplaceNavigationActivity activity, String type, SiteFeatureList features) {
        activity.showFeature(type, features);
    }

    @Override
    @TargetApi(21)
    public void onRefreshContent() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (AppConfig.INSTANCE.getSdkVersion() >= 21) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, FLAG_TRANSLUCENT_STATUS off
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().clearFlags(67108864);
            Window window = getWindow();
            window.setStatusBarColor(levelHelper.primaryDarkColor());
        }
        // Both icons take the text-on-primary color so they contrast with the primary-colored
        // toolbar. They are rebuilt on each refresh to follow theme changes.
        hamburgerIcon = ImageUtils.tintedBitmap(this, R.drawable.hamburger, levelHelper.textOnPrimaryColor());
        backIcon = ImageUtils.tintedBitmap(this, R.drawable.left_arrow, levelHelper.textOnPrimaryColor());
        // The drawer panel and all ten drawer labels, from the user name to logout, take the
        // primary card colors.
        this.levelHelper.applyPrimaryCardAndTexts((RelativeLayout) findCachedView(R.id.left_drawer),
                Arrays.asList(new TextView[]{(TextView) findCachedView(R.id.user_name), (TextView) findCachedView(R.id.home_title),
                (TextView) findCachedView(R.id.notifications_title), (TextView) findCachedView(R.id.in_requests_title),
                (TextView) findCachedView(R.id.out_requests_title), (TextView) findCachedView(R.id.promotions_title),
                (TextView) findCachedView(R.id.favourites_title), (TextView) findCachedView(R.id.offerings_title),
                (TextView) findCachedView(R.id.settings_title), (TextView) findCachedView(R.id.logout_title)}), new ArrayList());
        ThemeStyler toolbarThemer = this.levelHelper;
        RelativeLayout toolbar = (RelativeLayout) findCachedView(R.id.toolbar);
        TextView title = (TextView) findCachedView(R.id.some_title);
        toolbarThemer.applyPrimaryCardAndTexts(toolbar, Collections.singletonList(title), new ArrayList());
        ((ImageView) findCachedView(R.id.left)).setImageBitmap(hamburgerIcon);
        // Separators use the text color so they stay visible on the primary background.
        findCachedView(R.id.sep1).setBackgroundColor(levelHelper.textOnPrimaryColor());
        findCachedView(R.id.sep2).setBackgroundColor(levelHelper.textOnPrimaryColor());
        findCachedView(R.id.sep3).setBackgroundColor(levelHelper.textOnPrimaryColor());
        TextView homeTitle = (TextView) findCachedView(R.id.home_title);
        // Unlike the fixed labels below, these two labels follow feature titles, and refreshDrawer
        // sets them again on each fragment switch.
        SiteFeature homeFeature = organisation.getFeatureByType("MarketplaceHome");
        homeTitle.setText(homeFeature.getTitle());
        TextView notificationsTitle = (TextView) findCachedView(R.id.notifications_title);
        SiteFeature timelineFeature = organisation.getFeatureByType("Timeline");
        notificationsTitle.setText(timelineFeature.getTitle());
        ((TextView) findCachedView(R.id.in_requests_title)).setText("In Requests");
        ((TextView) findCachedView(R.id.out_requests_title)).setText("Out Requests");
        ((TextView) findCachedView(R.id.favourites_title)).setText("Favourites");
        ((TextView) findCachedView(R.id.offerings_title)).setText("My Offerings");
        ((TextView) findCachedView(R.id.promotions_title)).setText("Promotions");
        ((TextView) findCachedView(R.id.settings_title)).setText("Settings");
        ((TextView) findCachedView(R.id.logout_title)).setText("Logout");
        ((ImageView) findCachedView(R.id.home_icon)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.home, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.notifications_icon)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.lightningbolt, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.in_requests_icon)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.handshake, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.out_requests_icon)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.elections, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.favourites_icon)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.star, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.offerings_icon)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.reservation, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.promotions_icon)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.sponsors, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.settings_icon)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.settings, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.logout_icon)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.signout, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.search)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.search_black, levelHelper.textOnPrimaryColor()));
        ((ImageView) findCachedView(R.id.categories)).setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.featuregroup_selected, levelHelper.textOnPrimaryColor()));
    }

    /**
     * Public route into the private showFragment. For example, FavouritesAction passes id
     * "favourites" and title "My Favourites", which becomes the toolbar text at once.
     */
    public static final void showFragmentIn(MarketplaceNavigationActivity activity, BaseStarterFragment fragment, String id, String title) {
        activity.showFragment(fragment, id, title);
    }

    public static final void setAvatarLoader(MarketplaceNavigationActivity activity, AvatarLoader avatarLoader) {
        activity.avatarLoader = avatarLoader;
    }

    /**
     * Called from outside this class; onResume refreshes whichever fragment was set last.
     */
    public final void setCurrentFragment(BaseStarterFragment fragment) {
        this.currentFragment = fragment;
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onLoadStart() {
        // The organisation taken from appComponent's cache is loaded here and handed to the home,
        // timeline and profile listeners below.
        Site currentOrganisation = appComponent.getCachedOrganisation();
        // Loading also shows MarketplaceHome. If that feature is missing, the activity is already
        // finishing while the listeners below are attached.
        loadOrganisation(currentOrganisation);
        ((LinearLayout) findCachedView(R.id.promotions_container)).setVisibility(View.GONE);
        ((LinearLayout) findCachedView(R.id.settings_container)).setVisibility(View.GONE);
        ((ImageView) findCachedView(R.id.left)).setOnClickListener(new DrawerToggleClickListener(this));
        ((DrawerLayout) findCachedView(R.id.drawer_layout)).addDrawerListener(new DrawerIconListener(this));
        ((LinearLayout) findCachedView(R.id.logout_container)).setOnClickListener(new PostEventClickListener(this));
        ((ImageView) findCachedView(R.id.categories)).setOnClickListener(new CategoriesSearchClickListener(this));
        ((ImageView) findCachedView(R.id.search)).setOnClickListener(new CompaniesSearchClickListener(this));
        ((LinearLayout) findCachedView(R.id.favourites_container)).setOnClickListener(new FavouritesClickListener(this));
        ((LinearLayout) findCachedView(R.id.offerings_container)).setOnClickListener(new OfferingsClickListener(this));
        ((LinearLayout) findCachedView(R.id.promotions_container)).setOnClickListener(new PromotionsClickListener(this));
        ((LinearLayout) findCachedView(R.id.settings_container)).setOnClickListener(new SettingsClickListener(this));
        ((LinearLayout) findCachedView(R.id.out_requests_container)).setOnClickListener(new MarketplaceNavigationClickListener(this));
        ((LinearLayout) findCachedView(R.id.in_requests_container)).setOnClickListener(new InRequestsClickListener(this));
        ((LinearLayout) findCachedView(R.id.home_container)).setOnClickListener(new HomeClickListener(this, currentOrganisation));
        ((LinearLayout) findCachedView(R.id.notifications_container)).setOnClickListener(new TimelineClickListener(this, currentOrganisation));
        ((RelativeLayout) findCachedView(R.id.account_header)).setOnClickListener(new ProfileClickListener(this, currentOrganisation));
        updateAdBanner();
    }

    private void loadOrganisation(Site organisation) {
        // Runs ProfileLoadTask through AccessChecker.runIfSignedIn for this level before any
        // feature is shown.
        AccessChecker.runIfSignedIn(this, level, new ProfileLoadTask(this));
        SiteFeatureList features = organisation.getFeatures();
        bindFeatures(features);
        // MarketplaceHome is the first screen after each load; if the list lacks it, showFeature
        // finishes this activity instead.
        showFeature("MarketplaceHome", features);
    }

    private void showFeature(String type, SiteFeatureList features) {
        // A null result means the loaded organisation has no feature of this type.
        SiteFeature feature = features.findByType(type);
        if (feature == null) {
            // The feature is not downloaded yet, so fetch the organisation again
            Intent intent = new Intent(this, FirstTimeDownloadActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", level);
            builder.put("reload", true);
            builder.apply();
            startActivity(intent);
            // The return ends the fragment path here; initContent checks isFinishing afterwards so
            // it does not refresh a closing screen.
            finish();
            return;
        }
        String featureId = feature.getId();
        // The factory chooses the fragment for the feature. The feature id becomes the key in the
        // fragment map, and its title becomes the toolbar text.
        BaseStarterFragment fragment = FeatureScreenFactory.createFragment(this, level, feature);
        String name = feature.getTitle();
        showFragment(fragment, featureId, name);
    }

    /**
     * Swaps the content later through ShowFragmentTask, while the title, drawer and header update
     * at once. For example, a first open of "favourites" waits 300 ms; once that id is in
     * fragmentsById, it waits 100 ms.
     */
    private void showFragment(BaseStarterFragment fragment, String id, String title) {
        // Fragments shown before are switched to sooner than new ones
        new Handler().postDelayed(new ShowFragmentTask(this, id, fragment), fragmentsById.containsKey(id) ? 100 : 300);
        ((TextView) findCachedView(R.id.some_title)).setText(title);
        DrawerLayout drawerLayout = (DrawerLayout) findCachedView(R.id.drawer_layout);
        RelativeLayout leftDrawer = (RelativeLayout) findCachedView(R.id.left_drawer);
        // Closing the drawer here covers every switch, including ones started from a drawer row.
        drawerLayout.closeDrawer(leftDrawer);
        // These refreshes run on the same thread right after the post, so they complete before the
        // delayed fragment swap runs.
        refreshToolbar();
        refreshUser();
        refreshDrawer();
        refreshNotifications();
    }

    private void bindFeatures(SiteFeatureList features) {}

    /**
     * The drawer closes on every switch, so the left button goes back to the hamburger icon.
     */
    private void refreshToolbar() {
        ((ImageView) findCachedView(R.id.left)).setImageBitmap(hamburgerIcon);
    }

    /**
     * The home and notifications rows carry the titles of the organisation's MarketplaceHome and
     * Timeline features, which a reload may have changed.
     */
    private void refreshDrawer() {
        ((TextView) findCachedView(R.id.home_title)).setText(organisation.getFeatureByType("MarketplaceHome").getTitle());
        ((TextView) findCachedView(R.id.notifications_title)).setText(organisation.getFeatureByType("Timeline").getTitle());
    }

    /**
     * Fills the drawer header with the signed-in user.
     */
    private void refreshUser() {
        AccessChecker.runIfSignedIn(this, level, new ProfileLoadTask(this));
    }

    /**
     * Reloads the notifications badge.
     */
    private void refreshNotifications() {
        loadMyNotifications();
    }

    /**
     * Each id is looked up once and later calls are served from viewCache. A null lookup is stored
     * but reads back as absent, so a missing view is searched again on every call. Nothing here
     * clears the cache, so it relies on the layout set in onCreate staying in place.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void onUserUpdated() {}
}
