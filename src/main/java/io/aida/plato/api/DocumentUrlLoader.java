/*
 * Fetches a document's URL from the server. It reads the current attendee and builds a documents
 * path from the id. It then sends an asynchronous string request, and DocumentUrlCallback forwards
 * the result to the caller.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiRequestFactory;

public class DocumentUrlLoader {

    private Context context;

    private OrganisationKey session;

    private final UserService userStore;

    public DocumentUrlLoader(Context context, OrganisationKey session) {
        this.context = context;
        this.session = session;
        this.userStore = new UserService(this.context, this.session);
    }

    public void fetchDocumentUrl(String featureId, Callback<String> callback) {

        Attendee attendee = userStore.getCurrentUser();

        // The id is named featureId but fills the documents/%s segment, so id 9 gives documents/9.
        String path = session.getJsonPath(String.format("documents/%s", featureId));

        // The request is built with the application context rather than the context stored in the
        // field.
        ApiRequestFactory
                .create(context.getApplicationContext(), session, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new DocumentUrlCallback(this, session, callback));
    }

}
