package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.NotificationList;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.StringUtils;

import java.io.File;

/**
 * Notification listing, publishing and creation for the current user.
 */
public class NotificationRepository {
    private final Context context;
    private final OrganisationKey client;
    private final UserService session;

    public NotificationRepository(Context context, OrganisationKey client) {
        this.context = context;
        this.client = client;
        this.session = new UserService(context, client);
    }

    /**
     * `bl` must be non-null and is sent as "true" or "false".
     */
    public void setPublished(Boolean bl, final Callback<NotificationList> callback) {
        Attendee currentUser = this.session.getCurrentUser();
        if (currentUser == null) {
            // Unlike the other methods here, failure delivers an empty NotificationList rather than null.
            callback.onResult(false, new NotificationList());
        } else {
            String url = this.client.getJsonPath("notifications");

            f.i.b.b.r_2 request = ApiRequestFactory.create(this.context.getApplicationContext(), client, currentUser).get(url);
            request.b("is_published", bl.toString());
            ((f.i.b.b.d_2) request).b().a().a(new ItemLoadHandler(this, this.client, callback));
        }
    }

    public void publishNotification(String id, final Callback<Void> callback) {
        final Attendee user = this.session.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        // The id appears in both the path and the form body.
        String notificationPublishKey = this.client.getJsonPath(String.format("notifications/%s/publish", id));

        f.i.b.b.q_2 request = ApiRequestFactory.create(this.context.getApplicationContext(), this.client, user).fetch(notificationPublishKey);
        request.a("id", id);
        ((f.i.b.b.h_2) request).b().a().a(new VoidResultHandler(this, this.client, callback));
    }

    public void createNotification(String message, File imageFile, final Callback<Void> callback) {
        // The blank-message check runs before the user lookup. Both checks fail with (false,
        // null).
        if (StringUtils.isBlank(message)) {
            callback.onResult(false, null);
            return;
        }

        final Attendee user = this.session.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String notificationCrublishKey = this.client.getJsonPath("notifications/crublish");

        f.i.b.b.q_2 request = ApiRequestFactory.create(this.context.getApplicationContext(), this.client, user).fetch(notificationCrublishKey);
        request.a("text", message.trim());
        // Access level is always sent as "0".
        request.a("access_level", "0");
        f.i.b.b.h_2 form = (f.i.b.b.h_2) request;
        // The image is optional and is always declared as image/png.
        if (imageFile != null) {
            form.a("image", "image/png", imageFile);
        }
        form.b().a().a(new NotificationPostCallback(this, this.client, callback));
    }
}
