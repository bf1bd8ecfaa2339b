/*
 * Hosts a site's features behind a navigation drawer. Each feature becomes a drawer entry with its
 * tab icon and title. Selecting one sets the toolbar title, closes the drawer and shows the
 * feature's fragment after a short delay. onLoadContent looks up the views and tints the icons,
 * and onLoadStart, which needs those views, fills the drawer from the cached organisation and
 * wires the toggle and drawer listener. onRefreshContent reapplies the theme colours. initContent
 * either resets and rebuilds this screen or, when the level's configured home activity is another
 * class, hands over to it.
 */
package io.aida.plato.activities.navigation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import io.aida.plato.AppConfig;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.components.fragments.NavItemAdapter;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.model.NavItem;
import io.aida.plato.model.Site;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.rics.india.R;

public class DrawerNavigationActivity extends BaseNavigationActivity {

    /**
     * Toolbar icons tinted with the level's text-on-primary colour. They are tinted again in
     * onRefreshContent, so a theme reload reaches them.
     */
    Bitmap hamburgerIcon;
    Bitmap arrowIcon;

    DrawerLayout drawerLayout;
    RelativeLayout leftDrawer;
    private ListView navList;
    private RelativeLayout toolbar;
    private TextView titleView;
    ImageView leftButton;
    private ImageView rightButton;

    private CoverImageView adBanner;

    /**
     * Fragments already known to this screen, keyed by feature id. selectItem checks this map to
     * pick the shorter delay, and initContent clears it.
     */
    HashMap<String, BaseStarterFragment> fragments = new HashMap<>();
    /**
     * The fragment on screen, or null before one is shown and after initContent resets. onResume
     * refreshes it only when it is set.
     */
    BaseStarterFragment currentFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_drawer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentFragment != null) {
            currentFragment.refresh();
        }
    }

    @Override
    public void onLoadContent() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (RelativeLayout) findViewById(R.id.left_drawer);
        navList = (ListView) findViewById(R.id.left_navigation);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title);
        leftButton = (ImageView) findViewById(R.id.left);
        rightButton = (ImageView) findViewById(R.id.right);
        adBanner = (CoverImageView) findViewById(R.id.ad_banner);

        // The icons are tinted here as well as in onRefreshContent, so they exist before the first
        // refresh runs.
        hamburgerIcon = ImageUtils.tintedBitmap(this, R.drawable.hamburger, levelHelper.textOnPrimaryColor());
        arrowIcon = ImageUtils.tintedBitmap(this, R.drawable.left_arrow, levelHelper.textOnPrimaryColor());
    }

    @Override
    public void onLoadStart() {
        // Building the drawer also selects entry 0, so a feature starts loading as soon as the
        // screen loads.
        setOrganisation(appComponent.getCachedOrganisation());

        // The right button is hidden; this screen's toolbar uses only the left drawer toggle.
        rightButton.setVisibility(View.GONE);
        leftButton.setOnClickListener(new DrawerNavigationToggleClickListener(this));
        drawerLayout.addDrawerListener(new DrawerStateListener(this));
        updateCover();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRefreshContent() {
        // The status bar colour can only be set on Lollipop and later.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added and FLAG_TRANSLUCENT_STATUS cleared for
        // setStatusBarColor to take effect.
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(levelHelper.primaryDarkColor());
        }

        hamburgerIcon = ImageUtils.tintedBitmap(this, R.drawable.hamburger, levelHelper.textOnPrimaryColor());
        arrowIcon = ImageUtils.tintedBitmap(this, R.drawable.left_arrow, levelHelper.textOnPrimaryColor());

        // The drawer and list take the primary colour. The toolbar and its title are styled as
        // primary content, with an empty list of secondary texts.
        drawerLayout.setBackgroundColor(levelHelper.primaryColor());
        navList.setBackgroundColor(levelHelper.primaryColor());
        levelHelper.applyPrimaryCardAndTexts(
                toolbar,
                Arrays.asList(new TextView[] {
                        titleView
                }),
                new ArrayList<TextView>()
        );

        // Puts the freshly tinted hamburger icon back on the left button.
        leftButton.setImageBitmap(hamburgerIcon);
    }

    @Override
    protected void initContent() {
        // Only when the level's configured home activity is this class does the screen rebuild
        // itself in place.
        if (AppConfig.INSTANCE.getHomeActivity(this, level).equals(DrawerNavigationActivity.class)) {
            levelHelper.loadSettings();

            // Clearing the cache and the current fragment first means selectItem's cache check and
            // onResume's refresh both start from nothing for the reloaded settings.
            fragments.clear();
            currentFragment = null;
            setOrganisation(organisation);
            onRefreshContent();

            updateCover();
        } else {
            // A different home activity takes over: it is started with the level, and this
            // activity finishes.
            Intent intent = new Intent(this, AppConfig.INSTANCE.getHomeActivity(this, level));
            IntentBuilder builder = new IntentBuilder(intent);

            builder.put("level", level);
            builder.apply();

            startActivity(intent);
            finish();
        }
    }

    private void updateCover() {
        // An empty banner string hides the ad banner. Otherwise the banner is shown and given a
        // DrawerLinkClickListener.
        if (!organisation.getBanner().getBanner().isEmpty()) {
            adBanner.setVisibility(View.VISIBLE);
            adBanner.setCover(organisation.getBanner().getBanner());
            adBanner.setOnClickListener(new DrawerLinkClickListener(this));
        } else {
            adBanner.setVisibility(View.GONE);
        }
    }

    private void setOrganisation(Site site) {
        populateNavItems(site.getFeatures());
    }

    /**
     * Builds one NavItem per feature in list order, so drawer position n matches feature2s.get(n).
     * Both selectItem and the item click listener rely on that match.
     */
    private void populateNavItems(SiteFeatureList feature2s) {
        ArrayList<NavItem> navItems = new ArrayList<>();

        for (SiteFeature f: feature2s) {
            Bitmap icon = FeatureScreenFactory.loadTabIcon(this, levelHelper, f, false);
            navItems.add(new NavItem(icon, f.getTitle()));
        }

        NavItemAdapter adapter = new NavItemAdapter(this, R.layout.nav_items_layout, navItems, levelHelper);
        navList.setAdapter(adapter);
        // Shows the first feature straight away, so each rebuild of the list starts on entry 0.
        selectItem(0, feature2s);

        navList.setOnItemClickListener(new DrawerItemClickListener(this, feature2s));
    }

    /**
     * Posts a ShowFeatureFragmentTask on the calling thread's looper, then marks the entry, sets
     * the title, closes the drawer and runs the sync and rating-prompt steps. A feature id already
     * in fragments waits 100 ms and a new one waits 300 ms; for example, a first visit to an id
     * uses 300 and a later visit to it uses 100.
     */
    final void selectItem(int position, SiteFeatureList feature2s) {

        SiteFeature feature2 = feature2s.get(position);
        String id = feature2.getId();

        Handler handler = new Handler();
        handler.postDelayed(
                new ShowFeatureFragmentTask(this, id, feature2),
                fragments.containsKey(id) ? 100 : 300
        );

        // update selected item and title, then close the drawer
        navList.setItemChecked(position, true);
        titleView.setText(feature2.getTitle());
        drawerLayout.closeDrawer(leftDrawer);
        syncAnalytics();
        syncData();
        syncTokenToServer();
        showRatingPrompt();
    }
}
