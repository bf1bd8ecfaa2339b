/*
 * Loads the organisation (a Site) from the server and keeps it in two places: the local
 * OrganisationsStore and the shared SharedCache keyed by organisation id. Fetches go through Ion
 * as the current user and finish in ItemsLoadCallback or ItemLoadTask. readOrganisation writes
 * JSON into the store, and getCachedOrganisation reads it back, filling SharedCache on first use.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.model.Site;
import io.aida.plato.repository.OrganisationsStore;
import io.aida.plato.util.ApiRequestFactory;

public class OrganisationRepository {

    private final Context context;
    private final OrganisationKey session;
    private final OrganisationsStore loader;
    private final UserService helper;

    public OrganisationRepository(Context context, OrganisationKey session) {
        this.context = context;
        this.session = session;
        loader = new OrganisationsStore(context, session);
        helper = new UserService(context, session);
    }

    public void fetchOrganisations(Callback<Site> callback) {
        String url = session.getOrganisationJsonUrl();
        Attendee user = helper.getCurrentUser();
        ApiRequestFactory.create(context.getApplicationContext(), session, user).fetch(url)
                .asString()
                .withResponse()
                .setCallback(new ItemsLoadCallback(this, session, callback));
    }

    /**
     * Marks one of this organisation's lists (e.g. "my_appointments") as changed on the server, so
     * the screen showing it reloads it rather than trusting its cache.
     */
    public void addRefreshNeed(String key) {
        // The flag key joins "REFRESH_NEED_", the list key and the organisation id. So
        // "my_appointments" for organisation "12" writes REFRESH_NEED_my_appointments_12, and the
        // same list in another organisation has its own flag.
        context.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putBoolean("REFRESH_NEED_" + key + "_" + session.getOrganisationId(), true).apply();
    }

    public void loadOrganisation(Site organisation) {
        // readOrganisation writes only to the store, not to SharedCache, so getCachedOrganisation
        // can still return a Site cached earlier.
        readOrganisation(organisation.toString());
    }

    public Site getCachedOrganisation() {

        SharedCache cache = SharedCache.getInstance();
        Object cachedObject = cache.get(session.getOrganisationId());

        // On a miss the store is read once and the result is cached under the organisation id, so
        // later calls skip the store.
        if (cachedObject != null) {
            return (Site) cachedObject;
        }

        Site organisation = loader.load();
        cache.put(session.getOrganisationId(), organisation);

        return organisation;
    }

    // Names the callers use for the cached organisation (getCachedOrganisation).
    public Site getSite() { return getCachedOrganisation(); }
    public Site get() { return getCachedOrganisation(); }
    public Site getCached() { return getCachedOrganisation(); }
    public Site getData() { return getCachedOrganisation(); }
    public Site load() { return getCachedOrganisation(); }
    public Site loadConfig() { return getCachedOrganisation(); }
    public Site getConfig() { return getCachedOrganisation(); }
    public Site getContent() { return getCachedOrganisation(); }
    public Site getContentList() { return getCachedOrganisation(); }
    public SiteFeatureList getFeatures() { return getCachedOrganisation().getFeatures(); }
    public Site getRoot() { return getCachedOrganisation(); }

    /**
     * Callers' name for fetchOrganisations.
     */
    public void load(Callback<Site> callback) {
        fetchOrganisations(callback);
    }

    public void fetchSubOrganisations(String organisationId, Callback<Site> callback) {

        // Fetches one sub organisation from "sub_organisations/<id>" under the organisation's JSON
        // path. The reply goes to ItemLoadTask rather than ItemsLoadCallback.
        String url = session.getJsonPath("sub_organisations/" + organisationId);
        Attendee user = helper.getCurrentUser();
        ApiRequestFactory.create(context.getApplicationContext(), session, user).fetch(url)
                .asString()
                .withResponse()
                .setCallback(new ItemLoadTask(this, session, callback));
    }

    Site readOrganisation(String organisationJson) {
        Site organisation = null;
        try {
            // If save throws, the success mark is skipped, endTransaction still runs in finally,
            // and the exception reaches the caller.
            loader.beginTransaction();
            organisation = loader.save(organisationJson);
            loader.markTransactionSuccessful();

        } finally {
            loader.endTransaction();
        }

        return organisation;
    }
}
