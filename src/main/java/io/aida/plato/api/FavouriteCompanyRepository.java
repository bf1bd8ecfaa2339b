/*
 * Maps the current attendee's favourite-company memberships to server URLs. Its local store is a
 * UserFavouriteCompanyRepository built for the attendee identity from preferences.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Membership;
import io.aida.plato.repository.UserFavouriteCompanyRepository;

public class FavouriteCompanyRepository extends EntityRepository<Membership> {

    public FavouriteCompanyRepository(Context context, OrganisationKey organisationKey) {
        super(context, organisationKey, new UserFavouriteCompanyRepository(context, organisationKey,
                AppPreferences.getAttendeeIdentity(context, organisationKey)));
    }

    @Override
    public String resolveUrl(String id) {
        // The item URL carries the id, e.g. /user_favourite_companies/9 for id 9.
        return this.session.getFeatureJsonPath( "", String.format("/user_favourite_companies/%s", id));
    }

    @Override
    public String buildUrl(String id) {
        // The id is ignored; every call gets the collection path.
        return this.session.getFeatureJsonPath( "", "/user_favourite_companies");
    }
}
