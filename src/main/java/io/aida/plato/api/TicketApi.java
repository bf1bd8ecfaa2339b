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

/**
 * Issues ticket requests for one organisation; every URL is scoped by its platform, domain and
 * organisation ids.
 */
public class TicketApi {

    OrganisationTicketRepository ticketRepository;

    private OrganisationKey session;

    Site organisation;

    Context context;

    private ActivityHelper authProvider;

    /**
     * The repository and the credentials helper are both built from this organisation and session.
     */
    public TicketApi(Site organisation, Context context, OrganisationKey session) {
        this.context = context;
        this.session = session;
        this.organisation = organisation;

        ticketRepository = new OrganisationTicketRepository(organisation, context);

        authProvider = new ActivityHelper(context, session);

    }

    /**
     * after goes into the query as given, e.g. after=5 gives .../tickets/published.json?after=5.
     * Credentials are read on each call rather than held by this class.
     */
    public void fetchPublishedTickets(String after, final Callback<TagList> callback) {

        Author credentials = authProvider.getCurrentAuthor();

        String url = String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s/tickets/published.json?after=%s", organisation.getPlatformId(), organisation.getDomainId(), organisation.getId(), after);

        ApiRequestFactory.create(context.getApplicationContext(), session, credentials)
                .fetch(url).b().a()
                .a(new ChallengeTasksCallback(this, session, callback));
    }

    /**
     * The supplier and the result callback are both registered on the task before the chained call
     * at the end.
     */
    public void fetchTickets(final Callback<TagList> callback) {

        f.a.a.c_2.b_2 backgroundTask = new f.a.a.c_2.b_2<>();
        backgroundTask.a(new ChallengeSupplier(this));
        backgroundTask.a(new ChallengesCallback(this, callback));
        backgroundTask.a().b();
    }

    /**
     * uuid becomes the last path segment, and the body is the JSON object's text.
     */
    public void updateTicket(final String uuid, JSONObject jsonObject, final Callback<Ticket> callback) {

        Author credentials = authProvider.getCurrentAuthor();

        String url = String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s/tickets/" + uuid, organisation.getPlatformId(), organisation.getDomainId(), organisation.getId());

        f.f.d.y reqBody = (f.f.d.y) new f.f.d.A().a(jsonObject.toString());

        f.i.b.b.r_2 request = ApiRequestFactory.create(context.getApplicationContext(), session, credentials)
                .put(url);
        request.a(reqBody);
        ((f.i.b.b.f_2) request).b().a()
                .a(new ItemFetchCallback(this, session, callback));
    }

    /**
     * Posts to the tickets collection, so no ticket id is needed up front.
     */
    public void createTicket(JSONObject jsonObject, final Callback<Ticket> callback) {

        Author credentials = authProvider.getCurrentAuthor();

        String url = String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s/tickets", organisation.getPlatformId(), organisation.getDomainId(), organisation.getId());

        f.f.d.y reqBody = (f.f.d.y) new f.f.d.A().a(jsonObject.toString());

        f.i.b.b.r_2 request = ApiRequestFactory.create(context.getApplicationContext(), session, credentials).post(url);
        request.a(reqBody);
        ((f.i.b.b.f_2) request).b().a()
                .a(new ItemFetchRetryCallback(this, session, callback));
    }

}
