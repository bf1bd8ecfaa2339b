/*
 * Lists, publishes and creates organisation notifications for the signed-in attendee, who is read
 * from UserService at each call. Every method needs that user; without one, the callback fails at
 * once and no request is made. Requests are built by ApiRequestFactory against paths from the
 * organisation key's JSON path. Each method hands its string response to its own handler along
 * with the caller's callback.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.NotificationItemList;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.StringUtils;

import java.io.File;

public class NotificationRepository {
    private final Context context;
    private final OrganisationKey client;
    private final UserService session;

    public NotificationRepository(Context context, OrganisationKey client) {
        this.context = context;
        this.client = client;
        this.session = new UserService(context, client);
    }

    public void setPublished(Boolean bl, final Callback<NotificationItemList> callback) {
        Attendee currentUser = this.session.getCurrentUser();
        if (currentUser == null) {
            // Unlike the other methods here, failure delivers an empty NotificationItemList rather than null.
            callback.onResult(false, new NotificationItemList());
        } else {
            String url = this.client.getJsonPath("notifications");

            com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), client, currentUser).get(url);
            // The flag must not be null, since toString is called on it; true sends
            // is_published=true.
            request.addQuery("is_published", bl.toString());
            ((com.koushikdutta.ion.builder.Builders.Any.B) request).asString().withResponse().setCallback(new ItemLoadHandler(this, this.client, callback));
        }
    }

    public void publishNotification(String id, final Callback<Void> callback) {
        final Attendee user = this.session.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        // For id 5 this is notifications/5/publish, and the id is also repeated in the multipart
        // body.
        String notificationPublishKey = this.client.getJsonPath(String.format("notifications/%s/publish", id));

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.client, user).fetch(notificationPublishKey);
        request.setMultipartParameter("id", id);
        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse().setCallback(new VoidResultHandler(this, this.client, callback));
    }

    public void createNotification(String message, File imageFile, final Callback<Void> callback) {
        // A blank message is rejected before the user is looked up, so it fails without a request
        // even when someone is signed in.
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

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.client, user).fetch(notificationCrublishKey);
        // The text is trimmed, and access_level is always sent as 0.
        request.setMultipartParameter("text", message.trim());
        request.setMultipartParameter("access_level", "0");
        com.koushikdutta.ion.builder.Builders.Any.M form = (com.koushikdutta.ion.builder.Builders.Any.M) request;
        // The image is optional and is sent as a PNG part named image only when given.
        if (imageFile != null) {
            form.setMultipartFile("image", "image/png", imageFile);
        }
        form.asString().withResponse().setCallback(new NotificationPostCallback(this, this.client, callback));
    }
}
