package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Post2;
import io.aida.plato.model.ForumPostList;
import io.aida.plato.repository.PostRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.StringUtils;

import f.i.b.b.h_2;
import f.i.b.b.q_2;

import java.io.File;

/**
 * Creates, edits and deletes posts in one feature. Every call needs a signed-in attendee.
 */
public class PostRemoteResource extends RemoteResource<ForumPostList> {
    private final UserService userService;

    public PostRemoteResource(Context context, String featureId, OrganisationKey key) {
        super(context, featureId, key, new PostRepository(context, featureId, key));
        this.userService = new UserService(context, key);
    }

    /**
     * Reports false without a request when nobody is signed in. It does the same when there is no
     * text, no existing image file and no video.
     */
    public void createPost(
            String title, String text, File image, String video, String feedId, boolean postToFb, String identity, final Callback<Post2> callback
    ) {
        Attendee attendee = userService.getCurrentUser();
        boolean invalidVideo = StringUtils.isEmpty(video);
        boolean invalidText = ((text == null) || (text.trim().isEmpty()));
        boolean invalidImage = ((image == null) || !image.exists());
        // A post needs only one of text, image or video. The title does not count toward this.
        if ((attendee == null) || (invalidImage && invalidText && invalidVideo)) {
            callback.onResult(false, null);
        } else {
            String url = session.getFeatureJsonPath(featureId, "posts");
            q_2 request = ApiRequestFactory.create(context.getApplicationContext(), session, attendee).fetch(url);
            request.a("post_to_fb", String.valueOf(postToFb));
            request.a("text", text.trim());
            request.a("video_url", video);
            request.a("title", title.trim());
            h_2 multipartRequest = (h_2) request;
            // Category and identity are sent only when given. The image is attached as a PNG part
            // whenever a file object is passed.
            if (StringUtils.isNotEmpty(feedId)) {
                multipartRequest.a("category", feedId);
            }
            if (identity != null) {
                multipartRequest.a("identity", identity);
            }
            if (image != null) {
                multipartRequest.a("image", "image/png", image);
            }
            multipartRequest.b().a().a(new SessionClearCallback(this, session, callback));
        }
    }

    /**
     * An edit with empty text is allowed only if the post already has an image.
     */
    public void updatePost(final String message, Post2 post, final Callback<Post2> callback) {
        Attendee attendee = userService.getCurrentUser();
        boolean invalidText = ((message == null) || (message.trim().isEmpty()));
        boolean invalidImage = StringUtils.isEmpty(post.getImageUrl());
        if ((attendee == null) || (invalidImage && invalidText)) {
            callback.onResult(false, null);
        } else {
            // Edits are sent as a PUT on the post's own path, and only the text field is sent.
            String path = session.getFeatureJsonPath(featureId, "posts/" + post.getId());
            q_2 request = ApiRequestFactory.create(context.getApplicationContext(), session, attendee).put(path);
            request.a("text", message.trim());
            ((h_2) request).b().a().a(new JobCallback2(this, session, callback));

        }
    }

    /**
     * Deletion needs a signed-in attendee. The post is passed along with the callback.
     */
    public void deletePost(final Post2 post, final Callback<Post2> callback) {
        Attendee attendee = userService.getCurrentUser();
        if (attendee == null) {
            callback.onResult(false, null);
        } else {
            String path = session.getFeatureJsonPath(featureId, "posts/" + post.getId());
            ApiRequestFactory.create(context.getApplicationContext(), session, attendee)
                    .delete(path)
                    .b()
                    .a()
                    .a(new FavouritesAddCallback(this, session, callback, post));
        }
    }

    @Override
    protected String resourcePath() {
        return "posts";
    }
}
