/*
 * Sets up the shared user-action loader for catalogue items, backed by a document-view repository
 * built from the attendee identity and the feature id.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.UserActionLoader;
import io.aida.plato.model.ItemFavorite;
import io.aida.plato.repository.UserDocumentViewRepository;

public class CataloguesLoader extends UserActionLoader<ItemFavorite> {

    public CataloguesLoader(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session,
                new UserDocumentViewRepository(context, session,
                        AppPreferences.getAttendeeIdentity(context, session), featureId));
    }

    @Override
    public String buildActionPath(String itemId) {
        // For item id 42 the relative part is catalogues/42/view, which is resolved under this
        // feature's JSON path.
        return session.getFeatureJsonPath(featureId, String.format("catalogues/%s/view", itemId));
    }

}
