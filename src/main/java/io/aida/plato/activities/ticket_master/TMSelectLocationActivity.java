/*
 * Shows a pick list of places for one organisation. initViews loads the layout and finds, among
 * the locally held sub-organisations, the Site whose id matches the organisation_id extra.
 * onPostCreate then fills a RecyclerView with a leading "None" place followed by that site's
 * locations. The organisation field that initViews sets is the state the list setup depends on, so
 * initViews must already have run or an UninitializedPropertyAccessException is thrown.
 * setListeners and applyTheme wire and color the close button, container and title, and every view
 * lookup goes through the memoising findCachedViewById.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.PlaceList;
import io.aida.plato.model.Place;
import io.aida.plato.model.Site;
import io.aida.plato.api.ActivityHelper;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class TMSelectLocationActivity extends BaseActivity {
    /**
     * Maps a view id, boxed to an Integer, to the View found for it; created lazily on the first
     * lookup.
     */
    private HashMap viewCache;
    private ActivityHelper activityHelper;
    private SubOrganisationRepository subOrganisationsService;
    /**
     * Set only by initViews; every read below checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    private Site organisation;
    private TMLocationsAdapter locationAdapter;

    /**
     * Builds the list model in a fixed order, so position 0 is the None entry and the site's
     * locations follow in their own order; the adapter receives both the site and this combined
     * list.
     */
    private final void setupLocationList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        PlaceList places = new PlaceList();
        // Leading "None" entry with an empty id
        JsonBuilder placeBuilder = new JsonBuilder();
        placeBuilder.put("id", "");
        placeBuilder.put("title", "None");
        places.add(new Place(placeBuilder.build()));
        Site organisation = this.organisation;
        if (organisation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
        }

        places.addAll(organisation.getLocations());
        Site organisation2 = this.organisation;
        if (organisation2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
        }

        locationAdapter = new TMLocationsAdapter(this, organisation2, places);
        // The same view is fetched three times, and after the first call each fetch is a cache
        // hit; a null result, meaning no list view in the layout, raises a NullPointerException
        // through throwNpe.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.list);
        if (recyclerView == null) {
            Intrinsics.throwNpe();
        }

        recyclerView.setLayoutManager(manager);
        recyclerView = (RecyclerView) findCachedViewById(ViewIds.list);
        if (recyclerView == null) {
            Intrinsics.throwNpe();
        }

        recyclerView.setHasFixedSize(true);
        recyclerView = (RecyclerView) findCachedViewById(ViewIds.list);
        if (recyclerView == null) {
            Intrinsics.throwNpe();
        }

        // The adapter is passed through wrapAdapter before being attached, so the RecyclerView
        // holds that wrapper rather than locationAdapter itself.
        recyclerView.setAdapter(wrapAdapter(locationAdapter));
    }

    @Override
    public void setListeners() {
        ImageView close = (ImageView) findCachedViewById(ViewIds.close);
        close.setOnClickListener(new SelectLocationFinishClickListener(this));
    }

    @Override
    public void initViews() {
        this.setContentView(R.layout.tm_analytics);
        this.activityHelper = new ActivityHelper(this, this.level);
        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        this.extras = intent.getExtras();
        // The intent must carry an extras bundle; a missing organisation_id key gives null, and
        // the search below then matches only a site whose id is also null, because
        // Intrinsics.areEqual treats two nulls as equal.
        String orgId = this.extras.getString("organisation_id");
        OrganisationKey level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        String organisationId = level.getOrganisationId();
        this.subOrganisationsService = new SubOrganisationRepository(this, organisationId, this.level);

        SubOrganisationRepository subOrganisationsService = this.subOrganisationsService;
        if (subOrganisationsService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subOrganisationsService");
        }

        // Linear search for the first Site with that id. With an empty list or no match, found
        // stays null and throwNpe raises a NullPointerException, so the screen cannot go on
        // without a matching site.
        Iterable organisations = (OrganisationList) subOrganisationsService.getAll();
        Intrinsics.checkExpressionValueIsNotNull(organisations, "subOrganisationsService.allLocal");
        Iterator iterator = organisations.iterator();

        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            Object element = iterator.next();
            Site it = (Site) element;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if (Intrinsics.areEqual(it.getId(), orgId)) {
                found = element;
                break;
            }
        } while(true);

        if (found == null) {
            Intrinsics.throwNpe();
        }

        this.organisation = (Site) found;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        List titles = new ArrayList();
        // Themes the container and page title; the empty titles list passes no separate title
        // views.
        this.themer.applyBackgroundAndTexts((RelativeLayout) this.findCachedViewById(ViewIds.container), titles, CollectionsKt.listOf((TextView) this.findCachedViewById(ViewIds.page_title)));
        ImageView close = (ImageView) findCachedViewById(ViewIds.close);
        ThemeStyler themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        // The close icon is tinted with the text-on-card color, so it matches the text drawn on
        // cards.
        Bitmap iconBitmap = ImageUtils.tintedBitmap(this, R.drawable.modal_close, themer.textOnCardColor());
        close.setImageBitmap(iconBitmap);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.setupLocationList();
    }

    /**
     * Looks a view up once and reuses it afterwards. A lookup that returns null is stored as null,
     * and because get then also returns null, the next call repeats findViewById rather than
     * serving the miss from the cache.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}
