/*
 * Shows the sites under the current organisation as two three-column grids, one for main sites and
 * one for demo sites, plus a search list, and opens a chosen site in PreSplashActivity. onCreate
 * builds the repositories and reads the feature's settings from the cached organisation.
 * setupViews, onShow and onRefreshComplete then fetch the sub-organisations, refill the shared
 * organisations list and rebuild the grids and the search adapter. Views are looked up through a
 * per-fragment cache that is emptied when the view is destroyed. A code returned under request
 * 1010 is looked up and its result is handed to AddAppCallback.
 */
package io.aida.plato.myevents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.container.splash.PreSplashActivity;
import io.aida.plato.api.Callback;
import io.aida.plato.api.MyEventsRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.CoverList;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.SiteList;
import io.aida.plato.model.Site;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.json.JsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.rics.india.R;

public final class MyEventsFragment extends BaseStarterFragment {
    public OrganisationRepository organisationsService;

    public SubOrganisationRepository subOrganisationsService;
    /**
     * Set once the single site has been auto-opened, so later fetch results in this fragment do
     * not open it again.
     */
    private boolean redirected;
    /**
     * Maps view ids to looked-up views; it is created lazily by findCachedView and emptied in
     * onDestroyView.
     */
    private HashMap<Integer, View> viewCache;

    public SearchBar searchableComponent;
    public SubOrganisationsSearchAdapter subOrganisationsSearchAdapter;
    public MyEventsRepository containerMyEventsService;
    public AppSettings containerMyEventsConfig;

    public SubOrganisationsGridAdapter subOrganisationsGridAdapter;
    public SubOrganisationsGridAdapter subDemoOrganisationsGridAdapter;
    /**
     * Kept as one instance and refilled with clear and addAll on each successful fetch, so code
     * holding this reference sees the latest list.
     */
    final SiteList organisations = new SiteList();
    public String featureId;
    public Site container;

    /**
     * Starts as an empty CoverList and is replaced whole through setSearchState rather than edited
     * in place here.
     */
    private CoverList searchState = new CoverList();

    @Override
    protected int getLayoutId() {
        return R.layout.container_my_events;
    }

    @Override
    protected void setupViews() {
        loadAndShowContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 1010 is handled; a RESULT_OK reply must carry the app code as the
            // "data" extra, and that code is then looked up.
            case 1010:
                if (resultCode == Activity.RESULT_OK) {
                    String appCode = data.getExtras().getString("data");
                    loadLevelByCode(appCode);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set and must carry "feature_id", which keys the feature whose settings
        // drive this screen.
        Bundle extras = getArguments();
        featureId = extras.getString("feature_id");
        organisationsService = new OrganisationRepository(getActivity(), level);
        subOrganisationsService = new SubOrganisationRepository(getActivity(), level.getOrganisationId(), level);
        containerMyEventsService = new MyEventsRepository(getActivity(), featureId, level);
        // The organisation must already be cached and must contain the feature, because the
        // feature's attributes become containerMyEventsConfig, which later load steps read.
        container = organisationsService.getCachedOrganisation();
        containerMyEventsConfig = new AppSettings(container.getFeature(featureId).getAttributes());
    }

    @Override
    public void onShow() {
        // Each time the fragment is shown, the cover images are refetched and the site lists are
        // reloaded.
        containerMyEventsService.fetch(new CoverImageCallback(MyEventsFragment.this));
        loadOrganisations();
    }

    public SubOrganisationRepository getSubOrganisationsService() {
        return subOrganisationsService;
    }

    public OrganisationRepository getOrganisationsService() {
        return organisationsService;
    }

    public SearchBar getSearchableComponent() {
        return searchableComponent;
    }

    public SubOrganisationsGridAdapter getSubOrganisationsGridAdapter() {
        return subOrganisationsGridAdapter;
    }

    public CoverList getSearchState() {
        return this.searchState;
    }

    public void setSearchState(CoverList searchState) {
        this.searchState = searchState;
    }

    @Override
    public void onLoadStart() {
        // The search bar is shown only when the feature settings allow it, but a SearchBar is
        // created and bound in both cases.
        if (containerMyEventsConfig.showSearch()) {
            findCachedView(R.id.search_component).setVisibility(View.VISIBLE);
        } else {
            findCachedView(R.id.search_component).setVisibility(View.GONE);
        }

        searchableComponent = new SearchBar();
        searchableComponent.bind(getActivity(), getView(), levelHelper, true, 1000, new OrganisationSearch(this));
        eventHandler.attach(this, levelHelper);
    }

    @Override
    public void onLoadContent() {
        // do nothing
    }

    @Override
    public void onRefreshContent() {
        // Themes the background and both section headings, then the loading card and its text, and
        // after that sets the localized heading labels.
        levelHelper.applyBackgroundAndTexts(getView(), new ArrayList<>(), Arrays.asList((TextView) findCachedView(R.id.my_events), (TextView) findCachedView(R.id.demo_events)));
        levelHelper.applyCardAndTexts((LinearLayout) findCachedView(R.id.loading_container), Arrays.asList((TextView) findCachedView(R.id.loading_text)), new ArrayList<>());

        TextView text;
        text = (TextView) findCachedView(R.id.my_events);
        text.setText(stringResolver.getString("container.labels.my_apps"));
        text = (TextView) findCachedView(R.id.demo_events);
        text.setText(stringResolver.getString("container.labels.demo_apps"));
    }

    private void loadAndShowContent() {
        loadOrganisations();
        showContent();
    }

    @Override
    public void onRefreshComplete(final RefreshCompleteHandler refreshCompleteHandler) {
        // On success the shared list is replaced and both the grids and the search list are
        // rebuilt. The handler is told of completion even when the fetch fails, and a null
        // handler, as passed by loadOrganisations, is skipped.
        subOrganisationsService.fetchOrganisations(new Callback<OrganisationList>() {
            @Override
            public void onResult(boolean success, OrganisationList organisations) {
                if (success) {
                    MyEventsFragment.this.organisations.clear();
                    MyEventsFragment.this.organisations.addAll(organisations);
                    populateGrids(organisations);
                    setupSearchList(organisations);
                }
                if (refreshCompleteHandler != null) {
                    refreshCompleteHandler.onComplete();
                }
            }
        });
    }

    /**
     * Only an organisation with sub-organisations takes the split path: the first fetch refills
     * the list, the grids and the content, and the second builds the search list. Otherwise the
     * refresh path runs with no handler.
     */
    void loadOrganisations() {
        if (container.hasSubOrganisations()) {
            subOrganisationsService.fetchOrganisations(new Callback<OrganisationList>() {
                @Override
                public void onResult(boolean success, OrganisationList items) {
                    if (success) {
                        MyEventsFragment.this.organisations.clear();
                        MyEventsFragment.this.organisations.addAll(items);
                        populateGrids(items);
                        showContent();
                    }
                }
            });

            subOrganisationsService.fetchOrganisations(new Callback<OrganisationList>() {
                @Override
                public void onResult(boolean success, OrganisationList organisations) {
                    if (success) {
                        setupSearchList(organisations);
                    }
                }
            });
        } else {
            onRefreshComplete(null);
        }
    }

    public void setupSearchList(SiteList organisations) {
        // A new search adapter is built on each call, so its JOIN and OPEN labels follow the
        // joined list read when that adapter is constructed.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        subOrganisationsSearchAdapter = new SubOrganisationsSearchAdapter(getActivity(), organisations, level, featureId, searchableComponent);
        ((RecyclerView) findCachedView(R.id.search_list)).setLayoutManager(layoutManager);
        ((RecyclerView) findCachedView(R.id.search_list)).setHasFixedSize(true);
        ((RecyclerView) findCachedView(R.id.search_list)).setAdapter(createAdapter(subOrganisationsSearchAdapter));
    }

    public void populateGrids(SiteList organisations) {
        // With autoload on, a list of exactly one site opens that site and finishes the hosting
        // activity instead of drawing grids. A list of two sites, or any call after a redirect,
        // draws the grids instead.
        if (containerMyEventsConfig.isAutoloadFirst() && organisations.size() == 1 && !redirected) {
            openLevel(organisations.get(0).getOrganisationKey());
            redirected = true;
            getActivity().finish();
            return;
        }


        // The demo and main split comes from the site list itself; each half gets its own grid and
        // heading, and both are hidden when that half is empty.
        SiteList demoOrganisations = organisations.getDemoOrganisations();
        SiteList mainOrganisations = organisations.getMainOrganisations();

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // The create tile is a Site whose only field is the id "-1". Appended last, it also keeps
        // the main grid visible when there are no main sites.
        if (containerMyEventsConfig.canCreateApp()) {
            JsonBuilder jsonBuilder = new JsonBuilder();
            jsonBuilder.put("id", "-1");
            JSONObject jsonObject = jsonBuilder.build();
            mainOrganisations.add(new Site(jsonObject));
        }
        if (!mainOrganisations.isEmpty()) {
            findCachedView(R.id.list).setVisibility(View.VISIBLE);
            findCachedView(R.id.my_events).setVisibility(View.VISIBLE);
            subOrganisationsGridAdapter = new SubOrganisationsGridAdapter(getActivity(), mainOrganisations, level, featureId);
            ((RecyclerView) findCachedView(R.id.list)).setLayoutManager(layoutManager);
            ((RecyclerView) findCachedView(R.id.list)).setHasFixedSize(true);
            ((RecyclerView) findCachedView(R.id.list)).setAdapter(createAdapter(subOrganisationsGridAdapter));
        } else {
            findCachedView(R.id.list).setVisibility(View.GONE);
            findCachedView(R.id.my_events).setVisibility(View.GONE);
        }

        if (!demoOrganisations.isEmpty()) {
            findCachedView(R.id.demo_list).setVisibility(View.VISIBLE);
            findCachedView(R.id.demo_events).setVisibility(View.VISIBLE);
            // The demo grid needs its own layout manager, because a LayoutManager can be attached
            // to only one RecyclerView at a time.
            RecyclerView.LayoutManager demoLayoutManager = new GridLayoutManager(getActivity(), 3);
            subDemoOrganisationsGridAdapter = new SubOrganisationsGridAdapter(getActivity(), demoOrganisations, level, featureId);
            ((RecyclerView) findCachedView(R.id.demo_list)).setLayoutManager(demoLayoutManager);
            ((RecyclerView) findCachedView(R.id.demo_list)).setHasFixedSize(true);
            ((RecyclerView) findCachedView(R.id.demo_list)).setAdapter(createAdapter(subDemoOrganisationsGridAdapter));
        } else {
            findCachedView(R.id.demo_list).setVisibility(View.GONE);
            findCachedView(R.id.demo_events).setVisibility(View.GONE);
        }
    }

    private void loadLevelByCode(String code) {
        // The loading card is shown before the lookup starts, and the lookup's outcome is handled
        // by AddAppCallback.
        final LinearLayout loadingContainer = (LinearLayout) findCachedView(R.id.loading_container);
        loadingContainer.setVisibility(View.VISIBLE);
        organisationsService.fetchSubOrganisations(code, new Callback<Site>() {
            @Override
            public void onResult(boolean success, Site dataObject) {
                // joins and opens a known code's organisation, as an added app is; an unknown code is told
                new AddAppCallback(MyEventsFragment.this).onResult(success, dataObject);
            }
        });
    }

    /**
     * Passes the site's OrganisationKey as the "level" extra, the same way the tile and join
     * listeners open a site.
     */
    public void openLevel(OrganisationKey level) {
        Intent intent = new Intent(getActivity(), PreSplashActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        intentBuilder.apply();
        getActivity().startActivity(intent);
    }

    /**
     * Looks each view up once under the current root and serves later calls from the map. With no
     * root view yet it returns null without caching anything. An id that is not found is stored as
     * null, so it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views of the destroyed hierarchy from being returned once a new
        // view is created.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap<Integer, View> cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
