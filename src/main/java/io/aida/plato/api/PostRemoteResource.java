/*
 * Creates, edits and deletes timeline posts on the server for the signed-in attendee. The attendee
 * comes from a UserService built for the same key, and each method fails straight away through the
 * callback when there is none. Otherwise each sends a request under the feature's "posts" path and
 * passes the reply to SessionClearCallback, PostUpdateCallback or FavouritesAddCallback. Local
 * post data sits in the PostRepository given to the base class.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.model.PostList;
import io.aida.plato.repository.PostRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.StringUtils;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.MultipartBodyBuilder;

import java.io.File;

public class PostRemoteResource extends RemoteResource<PostList> {
    private final UserService userService;

    public PostRemoteResource(Context context, String featureId, OrganisationKey key) {
        super(context, featureId, key, new PostRepository(context, featureId, key));
        this.userService = new UserService(context, key);
    }

    /**
     * A post needs at least one of three things: non-blank text, an image file that exists, or a
     * non-empty video URL. Blank text with no image and an empty video fails at once, while blank
     * text with an existing image is sent. The title must not be null because it is trimmed.
     */
    public void createPost(
            String title, String text, File image, String video, String feedId, boolean postToFb, String identity, final Callback<TimelinePost> callback
    ) {
        Attendee attendee = userService.getCurrentUser();
        boolean invalidVideo = StringUtils.isEmpty(video);
        boolean invalidText = ((text == null) || (text.trim().isEmpty()));
        boolean invalidImage = ((image == null) || !image.exists());
        if ((attendee == null) || (invalidImage && invalidText && invalidVideo)) {
            callback.onResult(false, null);
        } else {
            String url = session.getFeatureJsonPath(endpoint, "posts");
            MultipartBodyBuilder request = ApiRequestFactory.create(context.getApplicationContext(), session, attendee).fetch(url);
            // post_to_fb is sent as "true" or "false", and the text field is always sent, trimmed,
            // with null becoming an empty string.
            request.setMultipartParameter("post_to_fb", String.valueOf(postToFb));
            request.setMultipartParameter("text", text == null ? "" : text.trim());
            request.setMultipartParameter("video_url", video);
            request.setMultipartParameter("title", title.trim());
            Builders.Any.M multipartRequest = (Builders.Any.M) request;
            // Category and identity are sent only when given. The image is attached as a PNG part
            // when its file exists.
            if (StringUtils.isNotEmpty(feedId)) {
                multipartRequest.setMultipartParameter("category", feedId);
            }
            if (identity != null) {
                multipartRequest.setMultipartParameter("identity", identity);
            }
            if (!invalidImage) {
                multipartRequest.setMultipartFile("image", "image/png", image);
            }
            multipartRequest.asString().withResponse().setCallback(new SessionClearCallback(this, session, callback));
        }
    }

    /**
     * An edit goes through when the new message is non-blank or the post already has an image URL,
     * so an image post can have its text cleared. Only the text field is sent, with PUT.
     */
    public void updatePost(final String message, TimelinePost post, final Callback<TimelinePost> callback) {
        Attendee attendee = userService.getCurrentUser();
        boolean invalidText = ((message == null) || (message.trim().isEmpty()));
        boolean invalidImage = StringUtils.isEmpty(post.getImageUrl());
        if ((attendee == null) || (invalidImage && invalidText)) {
            callback.onResult(false, null);
        } else {
            String path = session.getFeatureJsonPath(endpoint, "posts/" + post.getId());
            MultipartBodyBuilder request = ApiRequestFactory.create(context.getApplicationContext(), session, attendee).put(path);
            request.setMultipartParameter("text", message == null ? "" : message.trim());
            ((Builders.Any.M) request).asString().withResponse().setCallback(new PostUpdateCallback(this, session, callback));

        }
    }

    /**
     * A delete needs only a signed-in attendee; the post itself travels to FavouritesAddCallback
     * along with the reply.
     */
    public void deletePost(final TimelinePost post, final Callback<TimelinePost> callback) {
        Attendee attendee = userService.getCurrentUser();
        if (attendee == null) {
            callback.onResult(false, null);
        } else {
            String path = session.getFeatureJsonPath(endpoint, "posts/" + post.getId());
            ApiRequestFactory.create(context.getApplicationContext(), session, attendee)
                    .delete(path)
                    .asString()
                    .withResponse()
                    .setCallback(new FavouritesAddCallback(this, session, callback, post));
        }
    }

    @Override
    protected String resourcePath() {
        return "posts";
    }
}
