/*
 * Fetches the signed-in attendee's activity log from the server, filtered to the activity types in
 * the given list. It can fetch either a first page or a page bounded by before and after markers.
 * Both fetch methods look the user up through the UserService on each call; when there is none,
 * they report (false, null) to the callback without sending a request. They share
 * buildActivityUrl, which fixes the count to the configured page size. They differ only in the
 * handler that gets the response: TimelineLoadHandler for the first page and
 * TimelineRefreshHandler for a bounded page.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.FeedItems;
import io.aida.plato.model.Identifiable;
import io.aida.plato.util.ApiRequestFactory;

import java.util.HashMap;
import java.util.List;

public class ActivityLogRepository extends ItemCollection<Identifiable> {
    private Context context;
    private OrganisationKey client;
    /**
     * The current user is read from this service at the start of each fetch rather than stored in
     * this class.
     */
    private final UserService session;

    public ActivityLogRepository(Context context, OrganisationKey client) {
        this.context = context;
        this.client = client;
        this.session = new UserService(context, client);
    }

    public void fetchActivityLog(final Callback<FeedItems> callback, List<String> list) {
        Attendee user = this.session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        // Empty bounds request the unbounded first page; with a page size of 20 the query becomes
        // ?after=&before=&count=20.
        String requestUrl = buildActivityUrl(user, "", "");

        HashMap<String, List<String>> parameters = new HashMap<>();
        // Each entry of the list goes out as its own types[] query value, so a list of like and
        // comment sends types[] twice.
        parameters.put("types[]", list);

        com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(this.context, client, user).fetch(requestUrl);
        request.addQueries(parameters);
        ((com.koushikdutta.ion.builder.Builders.Any.B) request).asString().withResponse().setCallback(new TimelineLoadHandler(this, this.client, callback));
    }

    /**
     * before and after are the bounds, in the order buildActivityUrl expects.
     */
    public void fetchActivityLogPage(String before, String after, final Callback<FeedItems> callback, List<String> list) {
        final Attendee attendee = this.session.getCurrentUser();
        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        String requestUrl = buildActivityUrl(attendee, before, after);

        HashMap<String, List<String>> parameters = new HashMap<>();
        parameters.put("types[]", list);
        com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), client, attendee).fetch(requestUrl);
        request.addQueries(parameters);
        ((com.koushikdutta.ion.builder.Builders.Any.B) request).asString().withResponse().setCallback(new TimelineRefreshHandler(this, this.client, callback));
    }

    private String buildActivityUrl(Attendee attendee, String before, String after) {
        String activities_key = this.client.getJsonPath("users/" + attendee.getId() + "/activity_log");
        // The path comes from the organisation key for the attendee's id, e.g.
        // users/42/activity_log, and the after value is placed before the before value in the
        // query.
        return String.format(activities_key + "?after=%s&before=%s&count=%s", new Object[]{after, before, Integer.valueOf(AppConfig.INSTANCE.getPageSize())});
    }

    @Override
    public ItemCollection<Identifiable> newEmptyList() {
        return null;
    }
}
