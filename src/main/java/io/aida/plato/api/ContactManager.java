package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.FeatureList;
import io.aida.plato.model.Speaker;
import io.aida.plato.util.ApiRequestFactory;

import f.i.b.b.h_2;
import f.i.b.b.q_2;

/**
 * Badge listing and assignment within one organisation key, made as the signed-in user.
 */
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
        String path = key.getJsonPath("badges/list");
        ApiRequestFactory.create(context.getApplicationContext(), key, attendee)
                .fetch(path)
                .b()
                .a()
                .a(new BadgeListCallback(this, key, callback));
    }

    /**
     * Sends the badge id and reason to the target user's assign path. The request is made as the
     * signed-in user, not the target.
     */
    public void assignBadge(Attendee attendee, Speaker badge, String message, final Callback<Attendee> callback) {
        Attendee self = userService.getCurrentUser();
        String path = key.getJsonPath("users/" + attendee.getId() + "/assign_badge");
        q_2 request = ApiRequestFactory.create(context.getApplicationContext(), key, self).post(path);
        request.a("badge_id", badge.getId());
        ((h_2) request).a("reason", message);
        ((h_2) request).b().a().a(new BadgeAssignCallback(this, key, callback));
    }
}
