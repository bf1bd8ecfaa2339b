/*
 * Scans ticket barcodes for one sub-organisation at one location. initViews reads organisation_id
 * and location_id from the extras, finds the sub-organisation in the locally stored list and
 * creates the ticket and ticket-log services for it. Each resume runs a camera permission check
 * through Dexter with a PermissionGrantListener, and each pause pauses the scanner. The scanner
 * decodes continuously into a ScanResultCallback, while scannedCode, the per-ticket log map,
 * scanCounter and the log list hold the scan state that the static getters and setters expose to
 * other classes.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.karumi.dexter.Dexter;

import app.ids2.ViewIds;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ActivityHelper;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.api.TicketApi;
import io.aida.plato.api.TicketRepository;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.CheckinList;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.Site;
import io.aida.plato.model.TagList;
import kotlin.jvm.internal.Intrinsics;
import com.google.zxing.client.android.BeepManager;
import com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder;

import java.util.HashMap;
import java.util.Iterator;

import org.rics.india.R;

public final class TMOrganiserScanActivity extends BaseActivity {
    private ActivityHelper authorService;
    public Site organisation;
    private SubOrganisationRepository subOrganisationsService;
    private TicketApi tmTicketsService;
    /**
     * Map from a String key to its CheckinList, which starts empty; setTmTicketLogsByTicket can
     * replace the whole map.
     */
    HashMap<String, CheckinList> tmTicketLogsByTicket = new HashMap<>();
    /**
     * Starts empty and can be replaced through setScanCounter.
     */
    TagList scanCounter = new TagList();
    CheckinList tmTicketLogs = new CheckinList();
    public TicketRepository tmTicketLogsService;
    public String selectedLocationId;
    public BeepManager scanHelper;
    /**
     * Null when no code is held; resumeScanning resets it to null.
     */
    public String scannedCode;
    private HashMap _$_findViewCache;

    @Override
    protected void onPause() {
        this.pauseScanning();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning is not started directly here; the permission listener decides what follows the
        // camera check, so the check runs again on every resume.
        Dexter.withActivity(this).withPermission("android.permission.CAMERA").withListener(new PermissionGrantListener(this)).check();
    }

    /**
     * decodeContinuous keeps the scanner decoding and hands results to a ScanResultCallback bound
     * to this activity. This throws if the layout has no barcode_scanner view.
     */
    final void startScanning() {
        DecoratedBarcodeView scanner = (DecoratedBarcodeView)this._$_findCachedViewById(ViewIds.barcode_scanner);
        if (scanner == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        scanner.decodeContinuous(new ScanResultCallback(this));
    }

    /**
     * Resumes the camera only when the scanner view exists, but always clears scannedCode, so no
     * code from the last scan is still held once scanning resumes.
     */
    final void resumeScanning() {
        if ((DecoratedBarcodeView)this._$_findCachedViewById(ViewIds.barcode_scanner) != null) {
            DecoratedBarcodeView scanner = (DecoratedBarcodeView)this._$_findCachedViewById(ViewIds.barcode_scanner);
            if (scanner == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            scanner.resume();
        }

        this.scannedCode = null;
    }

    /**
     * Does nothing when the layout has no barcode_scanner view, so it can be called from onPause
     * in any state.
     */
    public final void pauseScanning() {
        if ((DecoratedBarcodeView)this._$_findCachedViewById(ViewIds.barcode_scanner) != null) {
            DecoratedBarcodeView scanner = (DecoratedBarcodeView)this._$_findCachedViewById(ViewIds.barcode_scanner);
            if (scanner == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            scanner.pause();
        }

    }

    /**
     * The fetched tickets go to a TicketsLoadCallback bound to this activity; initViews must have
     * created tmTicketsService first.
     */
    final void loadTickets() {
        TicketApi ticketsService = this.tmTicketsService;
        if (ticketsService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tmTicketsService");
            throw null;
        }

        ticketsService.fetchTickets(new TicketsLoadCallback(this));
    }

    /**
     * Each call builds and starts a new job that runs TicketCountSupplier in the background and
     * then SyncCallback when it finishes.
     */
    private final void runBackgroundTask() {
        AsyncJobBuilder taskBuilder = new AsyncJobBuilder<>();
        taskBuilder.doInBackground(new TicketCountSupplier(this));
        taskBuilder.doWhenFinished(new SyncCallback(this));
        taskBuilder.create().start();
    }

    /**
     * Both ids are required: a missing extra, or no locally stored sub-organisation with the given
     * id, ends in a NullPointerException, so the services are never created for an unknown site.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.tm_organiser_scan);
        OrganisationKey level = this.level;
        this.authorService = new ActivityHelper(this, level);
        // Created once here and exposed to other classes through getScanHelper.
        this.scanHelper = new BeepManager(this);
        String organisationId = this.extras.getString("organisation_id");
        if (organisationId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String locationId = this.extras.getString("location_id");
        if (locationId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.selectedLocationId = locationId;
        level = this.level;
        this.authorService = new ActivityHelper(this, level);
        level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        String organisationKeyId = level.getOrganisationId();
        OrganisationKey serviceLevel = this.level;
        this.subOrganisationsService = new SubOrganisationRepository(this, organisationKeyId, serviceLevel);
        EntityStore store = this.subOrganisationsService;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subOrganisationsService");
            throw null;
        }

        // Only the locally stored sub-organisations are searched; the loop below stops at the
        // first site whose id matches.
        Iterable sites = (OrganisationList)store.getAll();
        Intrinsics.checkExpressionValueIsNotNull(sites, "subOrganisationsService.allLocal");
        Iterator siteIterator = sites.iterator();

        // find the sub-organisation whose id was passed in
        Object element$iv$iv;
        Site it;
        do {
            if (!siteIterator.hasNext()) {
                element$iv$iv = null;
                break;
            }

            element$iv$iv = siteIterator.next();
            it = (Site)element$iv$iv;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
        } while(!Intrinsics.areEqual(it.getId(), organisationId));

        // Reached with null only when the loop ran out without a match.
        if (element$iv$iv == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.organisation = (Site)element$iv$iv;
        Site site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }

        OrganisationKey ticketsLevel = this.level;
        // Both services are bound to the same site and level.
        this.tmTicketsService = new TicketApi(site, this, ticketsLevel);
        site = this.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }

        ticketsLevel = this.level;
        this.tmTicketLogsService = new TicketRepository(site, this, ticketsLevel);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    @Override
    public void setListeners() {
    }

    /**
     * Caches each view lookup by id; a missing view is searched for again on each call, because
     * its stored null looks like a cache miss.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Plain getters return the field as it is, even when null; the checked getters further down
     * throw if initViews has not set their field.
     */
    public static final BeepManager getScanHelper(TMOrganiserScanActivity activity) {
        return activity.scanHelper;
    }

    public static final OrganisationKey getLevel(TMOrganiserScanActivity activity) {
        return activity.level;
    }

    public static final HashMap getTmTicketLogsByTicket(TMOrganiserScanActivity activity) {
        return activity.tmTicketLogsByTicket;
    }

    /**
     * Setters replace the whole object, so any code still holding the old map or list sees none of
     * the changes made after the swap.
     */
    public static final void setTmTicketLogsByTicket(TMOrganiserScanActivity activity, HashMap logsByTicket) {
        activity.tmTicketLogsByTicket = logsByTicket;
    }

    public static final TagList getScanCounter(TMOrganiserScanActivity activity) {
        return activity.scanCounter;
    }

    public static final void setScanCounter(TMOrganiserScanActivity activity, TagList scanCounter) {
        activity.scanCounter = scanCounter;
    }

    public static final CheckinList getTmTicketLogs(TMOrganiserScanActivity activity) {
        return activity.tmTicketLogs;
    }

    public static final void setTmTicketLogs(TMOrganiserScanActivity activity, CheckinList ticketLogs) {
        activity.tmTicketLogs = ticketLogs;
    }

    /**
     * Set in initViews from the location_id extra; this throws before that.
     */
    public static final String getSelectedLocationId(TMOrganiserScanActivity activity) {
        String locationId = activity.selectedLocationId;
        if (locationId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedLocationId");
            throw null;
        }

        return locationId;
    }

    public static final String getScannedCode(TMOrganiserScanActivity activity) {
        return activity.scannedCode;
    }

    public static final void setScannedCode(TMOrganiserScanActivity activity, String scannedCode) {
        activity.scannedCode = scannedCode;
    }

    public static final Site getOrganisation(TMOrganiserScanActivity activity) {
        Site site = activity.organisation;
        if (site == null) {
            Intrinsics.throwUninitializedPropertyAccessException("organisation");
            throw null;
        }

        return site;
    }

    public static final TicketRepository getTmTicketLogsService(TMOrganiserScanActivity activity) {
        TicketRepository logsService = activity.tmTicketLogsService;
        if (logsService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tmTicketLogsService");
            throw null;
        }

        return logsService;
    }

    public static final void startScanning(TMOrganiserScanActivity activity) {
        activity.startScanning();
    }

    public static final void loadTickets(TMOrganiserScanActivity activity) {
        activity.loadTickets();
    }

    /**
     * Also clears scannedCode, even when no scanner view exists.
     */
    public static final void resumeScanning(TMOrganiserScanActivity activity) {
        activity.resumeScanning();
    }

    /**
     * Starts a new background job on each call, even if an earlier one is still running.
     */
    public static final void runBackgroundTask(TMOrganiserScanActivity activity) {
        activity.runBackgroundTask();
    }
}
