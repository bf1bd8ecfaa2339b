/*
 * Sets up the shared user-action loader for document downloads, backed by a download repository
 * built from the attendee identity and the given document id.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.UserActionLoader;
import io.aida.plato.model.DocumentRef;
import io.aida.plato.repository.UserDocumentDownloadRepository;

public class DocumentDownloadsLoader extends UserActionLoader<DocumentRef> {

    public DocumentDownloadsLoader(Context context, String documentId, OrganisationKey session) {
        // The documentId argument fills the superclass's feature id slot, so featureId in
        // buildActionPath holds the document id.
        super(context, documentId, session,
                new UserDocumentDownloadRepository(context, session,
                        AppPreferences.getAttendeeIdentity(context, session), documentId));
    }

    @Override
    public String buildActionPath(String itemId) {
        // The relative part starts with a slash, e.g. /documents/7/downloads for item 7.
        return session.getFeatureJsonPath(featureId, String.format("/documents/%s/downloads", itemId));
    }

}
