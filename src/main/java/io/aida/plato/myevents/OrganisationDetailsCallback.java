/*
 * Receives fresh details for one organisation from a list being refreshed. When the returned site
 * differs from the listed one, it caches the new site using the listed site's timestamp, replaces
 * the entry in the shared SiteList by id, and refreshes the fragment's grid adapter if one exists.
 */
package io.aida.plato.myevents;

import io.aida.plato.api.Callback;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.SiteList;
import io.aida.plato.model.Site;

import kotlin.jvm.internal.Intrinsics;

public final class OrganisationDetailsCallback extends Callback<Site> {
    final OrganisationsListCallback listCallback;
    final Site organisation;
    final SiteList organisations;

    OrganisationDetailsCallback(OrganisationsListCallback organisationsListCallback, Site site, SiteList siteList) {
        this.listCallback = organisationsListCallback;
        this.organisation = site;
        this.organisations = siteList;
    }

    @Override
    public void onResult(boolean success, Site site) {
        if (success && this.listCallback.fragment.isReady() && site != null && !Intrinsics.areEqual(site, this.organisation)) {
            EntityStore subOrganisationsService = this.listCallback.fragment.getSubOrganisationsService();
            Site organisation = this.organisation;
            Intrinsics.checkExpressionValueIsNotNull(organisation, "organisation");
            // The old entry's timestamp is reused, not the new site's, and a null timestamp throws
            // a NullPointerException instead of caching.
            Long timestamp = organisation.getTimestamp();
            if (timestamp != null) {
                subOrganisationsService.cacheWithTimestamp(site, timestamp.longValue(), false);
                // organisations is the list instance that OrganisationsListCallback handed in for
                // every site, so each details result updates its own entry by id.
                this.organisations.replaceById(site);
                if (this.listCallback.fragment.getSubOrganisationsGridAdapter() != null) {
                    this.listCallback.fragment.getSubOrganisationsGridAdapter().notifyDataSetChanged();
                    return;
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
