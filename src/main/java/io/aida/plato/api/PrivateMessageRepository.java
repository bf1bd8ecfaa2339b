/*
 * Holds the current attendee's private messages through a PrivateMessagesStore keyed by attendee
 * identity, and sends new messages. sendMessage checks the user and the content. It then builds a
 * multipart form with the text, an optional identity of the message being replied to, and an
 * optional image. The response goes to PrivateMessageCreateCallback, which passes on only a
 * success flag.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.DefaultRemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.model.PrivateMessageList;
import io.aida.plato.repository.PrivateMessagesStore;
import io.aida.plato.util.ApiRequestFactory;

import java.io.File;

public class PrivateMessageRepository extends DefaultRemoteResource<PrivateMessageList> {

    private final UserService userService;

    public PrivateMessageRepository(Context context, OrganisationKey session) {
        super(
                context,
                session,
                new PrivateMessagesStore(
                        context,
                        session,
                        AppPreferences.getAttendeeIdentity(context, session)
                )
        );
        this.userService = new UserService(context, session);
    }

    /**
     * A message is refused when there is no current user, or when it has neither an existing image
     * file nor non-blank text. An existing image with text "   " is still sent, with empty text.
     */
    public void sendMessage(String message, File imageFile, String replyTo, Callback<TimelinePost> callback) {

        Attendee attendee = this.userService.getCurrentUser();

        boolean isNull = imageFile == null || (imageFile != null && !imageFile.exists());

        boolean isEmpty = message == null || (message != null && message.trim().isEmpty());

        if (attendee == null || (isNull && isEmpty)) {
            //invalid user or empty submission
            callback.onResult(false, null);
            return;
        }

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, attendee).fetch(
                this.session.getJsonPath(
                        "private_messages"
                )
        );

        // A null message is sent as an empty string; any other message is sent trimmed.
        request.setMultipartParameter("text", message == null ? "" : message.trim());

        com.koushikdutta.ion.builder.Builders.Any.M multi_part_request = (com.koushikdutta.ion.builder.Builders.Any.M) request;

        // The identity field is added only for a non-null replyTo, so an empty string is still
        // sent as a value.
        if (replyTo != null) {
            multi_part_request.setMultipartParameter("identity", replyTo);
        }

        if (!isNull) {
            // Any existing file is attached as image/png.
            multi_part_request.setMultipartFile("image", "image/png", imageFile);
        }

        multi_part_request.asString().withResponse().setCallback(new PrivateMessageCreateCallback(this, this.session, callback));

    }

    @Override
    protected String resourcePath() {
        return "private_messages";
    }



}
