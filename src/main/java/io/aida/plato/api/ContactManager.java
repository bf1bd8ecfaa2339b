/*
 * Lists badges and assigns them to attendees through the server API on behalf of the signed-in
 * user. Both calls get that attendee from a UserService built for the same organisation key and
 * attach it to the request. Replies go to BadgeListCallback and BadgeAssignCallback, which report
 * through the caller's Callback.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.FeatureList;
import io.aida.plato.model.Speaker;
import io.aida.plato.util.ApiRequestFactory;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.MultipartBodyBuilder;

public class ContactManager {

    private final Context context;
    private final OrganisationKey key;
    private final UserService userService;

    public ContactManager(Context context, OrganisationKey key) {
        this.context = context;
        this.key = key;
        this.userService = new UserService(context, key);
    }

    public void listBadges(final Callback<FeatureList> callback) {
        Attendee attendee = userService.getCurrentUser();
        // The badge list lives at "badges/list" under the organisation's JSON path.
        String path = key.getJsonPath("badges/list");
        ApiRequestFactory.create(context.getApplicationContext(), key, attendee)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new BadgeListCallback(this, key, callback));
    }

    public void assignBadge(Attendee attendee, Speaker badge, String message, final Callback<Attendee> callback) {
        Attendee self = userService.getCurrentUser();
        // The path names the receiving attendee (id 7 gives "users/7/assign_badge"), while the
        // request is authorised as the sender; the badge id and the message go as the multipart
        // fields badge_id and reason.
        String path = key.getJsonPath("users/" + attendee.getId() + "/assign_badge");
        MultipartBodyBuilder request = ApiRequestFactory.create(context.getApplicationContext(), key, self).post(path);
        request.setMultipartParameter("badge_id", badge.getId());
        ((Builders.Any.M) request).setMultipartParameter("reason", message);
        ((Builders.Any.M) request).asString().withResponse().setCallback(new BadgeAssignCallback(this, key, callback));
    }
}
