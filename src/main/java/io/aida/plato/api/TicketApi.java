/*
 * Reads and writes an organisation's tickets over HTTP. Each network call builds its URL from the
 * configured base URL and the organisation's platform, domain and organisation ids, and signs the
 * request with the current author from an ActivityHelper. The string response goes to a handler
 * class that calls back the caller. fetchTickets instead runs ChallengeSupplier in a background
 * AsyncJob and passes the result to ChallengesCallback. Create and update convert the org.json
 * body to a Gson tree before sending it as JSON.
 */
package io.aida.plato.api;

import android.content.Context;

import org.json.JSONObject;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Author;
import io.aida.plato.model.Site;
import io.aida.plato.model.TagList;
import io.aida.plato.model.Ticket;
import io.aida.plato.repository.OrganisationTicketRepository;
import io.aida.plato.util.ApiRequestFactory;

public class TicketApi {

    OrganisationTicketRepository ticketRepository;

    private OrganisationKey session;

    Site organisation;

    Context context;

    /**
     * Supplies the Author used as request credentials; each request method asks it for the current
     * author when called.
     */
    private ActivityHelper authProvider;

    public TicketApi(Site organisation, Context context, OrganisationKey session) {
        this.context = context;
        this.session = session;
        this.organisation = organisation;

        ticketRepository = new OrganisationTicketRepository(organisation, context);

        authProvider = new ActivityHelper(context, session);

    }

    public void fetchPublishedTickets(String after, final Callback<TagList> callback) {

        Author credentials = authProvider.getCurrentAuthor();

        // The three ids and after fill the four slots in order. For example, after "x1" ends the
        // URL with "/tickets/published.json?after=x1", and a null after becomes the text "null".
        String url = String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s/tickets/published.json?after=%s", organisation.getPlatformId(), organisation.getDomainId(), organisation.getId(), after);

        ApiRequestFactory.create(context.getApplicationContext(), session, credentials)
                .fetch(url).asString().withResponse()
                .setCallback(new ChallengeTasksCallback(this, session, callback));
    }

    public void fetchTickets(final Callback<TagList> callback) {

        // The supplier runs off the calling thread, and its result goes to ChallengesCallback,
        // which holds the caller's callback.
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder backgroundTask = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        backgroundTask.doInBackground(new ChallengeSupplier(this));
        backgroundTask.doWhenFinished(new ChallengesCallback(this, callback));
        backgroundTask.create().start();
    }

    public void updateTicket(final String uuid, JSONObject jsonObject, final Callback<Ticket> callback) {

        Author credentials = authProvider.getCurrentAuthor();

        // The uuid is appended to the pattern itself, so the URL ends with "/tickets/" plus the
        // uuid, while the three ids fill the slots.
        String url = String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s/tickets/" + uuid, organisation.getPlatformId(), organisation.getDomainId(), organisation.getId());

        // Re-parsing the JSONObject's text gives the Gson JsonObject the request body needs; the
        // cast holds because a JSONObject prints as a JSON object.
        com.google.gson.JsonObject reqBody = (com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(jsonObject.toString());

        com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(context.getApplicationContext(), session, credentials)
                .put(url);
        // The following cast exposes asString() so the reply arrives as text with its response;
        // the PUT result goes to ItemFetchCallback.
        request.setJsonObjectBody(reqBody);
        ((com.koushikdutta.ion.builder.Builders.Any.F) request).asString().withResponse()
                .setCallback(new ItemFetchCallback(this, session, callback));
    }

    public void createTicket(JSONObject jsonObject, final Callback<Ticket> callback) {

        Author credentials = authProvider.getCurrentAuthor();

        String url = String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s/tickets", organisation.getPlatformId(), organisation.getDomainId(), organisation.getId());

        com.google.gson.JsonObject reqBody = (com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(jsonObject.toString());

        // createTicket posts to the collection URL with no id, and its reply goes to
        // ItemFetchRetryCallback rather than the update handler.
        com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(context.getApplicationContext(), session, credentials).post(url);
        request.setJsonObjectBody(reqBody);
        ((com.koushikdutta.ion.builder.Builders.Any.F) request).asString().withResponse()
                .setCallback(new ItemFetchRetryCallback(this, session, callback));
    }

}
