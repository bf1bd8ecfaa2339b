/*
 * Loads the user's saved contacts through the shared user-action loader and adds two server calls:
 * a contact search by term and a leads export. Both calls first read the current user. With no
 * user they report failure through the callback and send nothing. Otherwise they send an
 * asynchronous request under this feature's JSON path and let a callback class report the result.
 */
package io.aida.plato.api;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.RequestBuilder;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.UserActionLoader;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Note;
import io.aida.plato.repository.UserMyContactRepository;
import io.aida.plato.util.ApiRequestFactory;

public class MyContacts extends UserActionLoader<Note> {

    public MyContacts(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session,
                new UserMyContactRepository(context, session,
                        AppPreferences.getAttendeeIdentity(context, session), featureId),
                true);
    }

    public void searchContacts(String term, Callback<Attendee> callback) {

        Attendee currentUser = userService.getCurrentUser();

        if (currentUser == null) {
            callback.onResult(false, null);
            return;
        }

        String id = "my_contacts/search";

        String path = session.getFeatureJsonPath(featureId, id);

        RequestBuilder apiRequest = ApiRequestFactory
                .create(context, session, currentUser)
                .fetch(path);

        // The term goes in the q query parameter, e.g. my_contacts/search?q=lead. The builder is
        // held as a RequestBuilder to add the query, then cast back to Builders.Any.B to reach
        // asString.
        apiRequest.addQuery("q", term);

        ((Builders.Any.B) apiRequest).asString().withResponse().setCallback(new SessionCallback(this, session, callback));

    }

    public void exportLeads(Callback<Void> callback) {

        Attendee currentUser = userService.getCurrentUser();

        if (currentUser == null) {
            callback.onResult(false, null);
            return;
        }

        String id = "my_contacts/export_leads";

        String path = session.getFeatureJsonPath(featureId, id);

        // Sends a plain fetch with no parameters, and ExportLeadsCallback only reports whether it
        // succeeded.
        ApiRequestFactory
                .create(context, session, currentUser)
                .fetch(path).asString().withResponse().setCallback(new ExportLeadsCallback(this, session, callback));

    }

    @Override
    public String buildActionPath(String itemId) {
        // Every item maps to the same my_contacts path, and itemId is not used.
        return session.getFeatureJsonPath(featureId, "my_contacts");
    }

}
