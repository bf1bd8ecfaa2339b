/*
 * Entity store of sites for the current user, with fetch and save calls against the API.
 * fetchOrganisations requests the user's organisation list, and the response goes through
 * OrganisationsLoader into parseOrganisations, which reconciles it with the local store.
 * saveOrganisation requests one organisation as the current author and OrganisationSaveTask caches
 * the result. parseOrganisations is synchronized so reconciliations on one instance do not
 * interleave.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Author;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.Site;
import io.aida.plato.repository.UserSubOrganisationRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubOrganisationRepository extends EntityStore<Site, OrganisationList> {

    ActivityHelper activityHelper;

    public SubOrganisationRepository(Context context, String name, OrganisationKey key) {
        // The local store is keyed by the attendee identity, falling back to the stored author
        // identity and then to an empty string when neither is set.
        super(context, name, key, new UserSubOrganisationRepository(
                context,
                key,
                AppPreferences.getAttendeeIdentity(context, key) == null ?
                        (AppPreferences.getAuthorIdentity(context) == null ? "" : AppPreferences.getAuthorIdentity(context)) :
                        AppPreferences.getAttendeeIdentity(context, key), name), false, false);
        // Supplies the current author for saveOrganisation.
        this.activityHelper = new ActivityHelper(context, key);
    }


    @Override
    public String buildUrl(String modelId) {
        // Returns an empty URL for every model id; the requests here build their own paths.
        return "";
    }

    /**
     * Returns the server's list after caching each entry; any failure, including a malformed
     * payload, is rethrown as a RuntimeException.
     */
    final synchronized OrganisationList parseOrganisations(final String serverPayload) {


        OrganisationList dataToReturn = new OrganisationList();

        try {

            // Read before anything is cached, so it reflects the store as it was before this
            // response.
            OrganisationList localResponse = getAll();

            JSONArray remoteResponse = JsonUtils.parseArray(serverPayload);

            for (int i = 0; i < remoteResponse.length(); i++) {

                JSONObject data = remoteResponse.getJSONObject(i);
                Site organisation = new Site(data);

                // Each site's organisation data is loaded through an OrganisationRepository for
                // that site's own key before the site joins the result.
                new OrganisationRepository(context, organisation.getOrganisationKey()).loadOrganisation(organisation);

                dataToReturn.add(organisation);
            }


            for (Site organisation : dataToReturn) {

                // With local {A, B} and server {A, C}: A is cached with its stored timestamp, C
                // goes through cacheEntity, and B falls to the loop below.
                if (localResponse.containsId(organisation)) {

                    cacheWithTimestamp(organisation, localResponse.getTimestamp(organisation), false);
                } else {
                    cacheEntity(organisation, false);
                }
            }


            // organisations known locally but missing from the server response
            for (Site site : localResponse) {
                if (!dataToReturn.containsId(site)) {

                    // storeLocal deletes the stored row, so they are gone from the local store as
                    // well as from the returned list.
                    storeLocal(site);

                }
            }


            return dataToReturn;

        } catch (Exception e) {

            throw new RuntimeException(e);
        }

    }

    public void fetchOrganisations(Callback<OrganisationList> callback) {

        // Without a signed-in user the callback gets false and no request is made.
        Attendee attendee = helper.getCurrentUser();
        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }


        // The relative path is users/<id>/user_organisations, turned into the full path by
        // getJsonPath.
        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(session.getJsonPath("users/" + attendee.getId() + "/user_organisations"))
                .asString()
                .withResponse()
                .setCallback(new OrganisationsLoader(this, session, callback));
    }


    /**
     * useTimestamp decides whether the cached result is given the timestamp of the site passed in.
     */
    public void saveOrganisation(Site site, Callback<Site> callback, boolean useTimestamp) {

        // An absolute URL from the base URL and the site's platform, domain and id, for example
        // /platforms/p/domains/d/organisations/s.json, built without the session path helpers.
        String endpoint = String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s.json",
                site.getPlatformId(),
                site.getDomainId(),
                site.getId());

        // The request is made with the current author from ActivityHelper, not an attendee.
        final Author author = activityHelper.getCurrentAuthor();

        ApiRequestFactory.create(context.getApplicationContext(), session, author)
                .fetch(endpoint)
                .asString()
                .withResponse()
                .setCallback(new OrganisationSaveTask(this, session, callback, useTimestamp, site));

    }
}
