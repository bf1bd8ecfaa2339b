/*
 * Shows ticket check-in logs for one sub-organisation, alongside the site's places and a sync
 * action. initViews finds the site whose id matches the organisation_id extra among the locally
 * stored sub-organisations, then builds ticket services around that site. Each onResume asks the
 * ticket repository to load logs, passing a LogsLoadCallback that holds this activity. setupList
 * builds the list adapter over the places and the shared logs and syncQueue lists, and runSync
 * starts a background job. Static accessors let code outside the instance read and replace logs
 * and syncQueue, reach the repository and call the private loaders.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ActivityHelper;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.api.TicketApi;
import io.aida.plato.api.TicketRepository;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.CheckinList;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.Place;
import io.aida.plato.model.PlaceList;
import io.aida.plato.model.Site;
import io.aida.plato.model.TagList;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import org.rics.india.R;

/**
 * level, extras, themer and wrapAdapter are inherited rather than declared here.
 */
public final class TMAnalyticsActivity extends BaseActivity {
    private Site organisation;
    private SubOrganisationRepository subOrganisationsService;
    private TicketRepository ticketLogsService;
    private TicketApi ticketsService;
    private TagList logBuffer = new TagList();
    private ActivityHelper cacheService;
    private TMAnalyticsAdapter listAdapter;
    /**
     * Both lists start empty, so the adapter can be built before any load finishes; setLogs and
     * setSyncQueue replace them as whole objects rather than editing them.
     */
    private CheckinList logs = new CheckinList();
    private CheckinList syncQueue = new CheckinList();
    /**
     * Lazily created map from view id to View, filled by findCachedViewById.
     */
    private HashMap viewCache;

    public static final CheckinList getLogs(TMAnalyticsActivity activity) {
        return activity.logs;
    }

    /**
     * Kotlin's Intrinsics throws UninitializedPropertyAccessException if initViews has not yet
     * assigned the repository.
     */
    public static final TicketRepository getTicketLogsService(TMAnalyticsActivity activity) {
        TicketRepository service = activity.ticketLogsService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tmTicketLogsService");
            throw null;
        } else {
            return service;
        }
    }

    public static final CheckinList getSyncQueue(TMAnalyticsActivity activity) {
        return activity.syncQueue;
    }

    /**
     * Static bridges to the private methods below, so code holding the activity can reload logs,
     * rebuild the list or start a sync.
     */
    public static final void loadLogs(TMAnalyticsActivity activity) {
        activity.loadLogs();
    }

    public static final void setupList(TMAnalyticsActivity activity) {
        activity.setupList();
    }

    public static final void runSync(TMAnalyticsActivity activity) {
        activity.runSync();
    }

    /**
     * Loading is asynchronous: results reach the activity only through the LogsLoadCallback given
     * this instance, not through a return value.
     */
    private void loadLogs() {
        TicketRepository service = this.ticketLogsService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tmTicketLogsService");
            throw null;
        } else {
            service.loadTickets(new LogsLoadCallback(this));
        }
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The placeholder place built from this JSON goes in first, so it holds index 0 and the
        // site's locations follow in their own order.
        PlaceList places = new PlaceList();
        // Leading "None" entry for no place selected
        JsonBuilder builder = new JsonBuilder();
        String id = "id";
        String title = "";
        builder.put(id, title);
        id = "title";
        title = "None";
        builder.put(id, title);
        JSONObject json = builder.build();
        places.add(new Place(json));
        Site site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        places.addAll(site.getLocations());
        Site site1 = this.organisation;
        if (site1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        // The adapter is handed the logs and syncQueue objects held at this moment; a later
        // setLogs or setSyncQueue reassigns the fields but does not change the arguments passed
        // here.
        this.listAdapter = new TMAnalyticsAdapter(this, site1, places, this.logs, this.syncQueue);
        // A missing list view raises NullPointerException instead of leaving the screen without an
        // adapter.
        RecyclerView list = (RecyclerView) this.findCachedViewById(R.id.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        list.setLayoutManager(layoutManager);
        RecyclerView list1 = (RecyclerView) this.findCachedViewById(R.id.list);
        if (list1 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        list1.setHasFixedSize(true);
        RecyclerView list2 = (RecyclerView) this.findCachedViewById(R.id.list);
        if (list2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The list shows the inherited wrapAdapter result around listAdapter, not listAdapter
        // itself.
        list2.setAdapter(this.wrapAdapter(this.listAdapter));
    }

    private void runSync() {
        // The doInBackground action runs off the calling thread, and the doWhenFinished action
        // runs after it ends; nothing here waits for the job.
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder builder = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        builder.doInBackground(new SyncSuccessListener(this));
        builder.doWhenFinished(new SyncFailureListener(this));
        builder.create().start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so logs that changed while the screen was hidden show up when
        // it returns.
        this.loadLogs();
    }

    public static final void setLogs(TMAnalyticsActivity activity, CheckinList logs) {
        activity.logs = logs;
    }

    public static final void setSyncQueue(TMAnalyticsActivity activity, CheckinList syncQueue) {
        activity.syncQueue = syncQueue;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The page title is the only view passed as text; the empty list fills the other
        // collection argument.
        this.themer.applyBackgroundAndTexts((RelativeLayout) this.findCachedViewById(R.id.container), new ArrayList(),
                kotlin.collections.CollectionsKt.listOf((TextView) this.findCachedViewById(R.id.page_title)));
        ImageView close = (ImageView) this.findCachedViewById(R.id.close);
        ThemeStyler themer = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        // The close icon is tinted with the text-on-background color and the sync label uses the
        // secondary color.
        close.setImageBitmap(ImageUtils.tintedBitmap(this, R.drawable.modal_close, themer.textOnBackgroundColor()));
        TextView sync = (TextView) this.findCachedViewById(R.id.sync);
        ThemeStyler themer1 = this.themer;
        Intrinsics.checkExpressionValueIsNotNull(themer1, "themer");
        sync.setTextColor(themer1.secondaryColor());
    }

    @Override
    public void setListeners() {
        ImageView close = (ImageView) this.findCachedViewById(R.id.close);
        close.setOnClickListener(new AnalyticsCloseClickListener(this));
        TextView sync = (TextView) this.findCachedViewById(R.id.sync);
        sync.setOnClickListener(new SyncLogsClickListener(this));
    }

    @Override
    public void initViews() {
        // Sets organisation, ticketsService and ticketLogsService, which loadLogs and setupList
        // need; calling those first throws.
        this.setContentView(R.layout.tm_analytics);
        OrganisationKey key = this.level;
        this.cacheService = new ActivityHelper(this, key);
        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        this.extras = intent.getExtras();
        // organisation_id comes from the launching intent's extras and is compared with each
        // stored sub-organisation's id.
        String organisationId = this.extras.getString("organisation_id");
        OrganisationKey level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        String parentOrganisationId = level.getOrganisationId();
        key = this.level;
        this.subOrganisationsService = new SubOrganisationRepository(this, parentOrganisationId, key);
        EntityStore store = this.subOrganisationsService;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subOrganisationsService");
            throw null;
        }
        Iterable allLocal = (OrganisationList) store.getAll();
        Intrinsics.checkExpressionValueIsNotNull(allLocal, "subOrganisationsService.allLocal");
        Iterator iterator = allLocal.iterator();

        // Find the sub-organisation whose id was passed in the extras
        Object found;
        Site it;
        // Linear search that stops at the first Site whose id equals organisationId, or leaves
        // found null when the iterator runs out; an empty store gives null at once.
        // Intrinsics.areEqual counts two nulls as equal.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
            it = (Site) found;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
        } while (!Intrinsics.areEqual(it.getId(), organisationId));

        // No match ends in NullPointerException, so the screen cannot open for an id absent from
        // the local store.
        if (found == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.organisation = (Site) found;
        Site site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        key = this.level;
        this.ticketsService = new TicketApi(site, this, key);
        Site site1 = this.organisation;
        if (site1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }
        key = this.level;
        this.ticketLogsService = new TicketRepository(site1, this, key);
    }

    /**
     * Each id is looked up with findViewById once and then served from the map. A null result is
     * stored too but reads back as null, so a missing view is searched for again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
