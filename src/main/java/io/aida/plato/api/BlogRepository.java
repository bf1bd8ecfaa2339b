/*
 * Gives access to a feature's blog list, backed locally by the BlogRepository store from the
 * repository package, and adds two user actions. create sends a multipart form with a title,
 * content and an optional cover image. update sends an HTTP DELETE for one post. Both first need a
 * current user from UserService. If there is none, they report failure at once with null;
 * otherwise they hand the response to BlogCreateCallback or BlogUpdateCallback.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.BlogList;
import io.aida.plato.model.FeedPost;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.ApiRequestFactory;

import java.io.File;

public class BlogRepository extends RemoteResource<BlogList> {

    private final UserService userService;

    public BlogRepository(Context context, String endpoint, OrganisationKey session) {
        super(
                context,
                endpoint, session,
                new io.aida.plato.repository.BlogRepository(context, endpoint, session)
        );
        this.userService = new UserService(context, session);
    }

    /**
     * A submission is refused when there is no current user, or when it has neither an existing
     * image file nor a non-blank title. content is trimmed without a null check, so it must be
     * non-null.
     */
    public void create(String title, String content, File imageFile, Callback<TimelinePost> callback) {

        Attendee attendee = this.userService.getCurrentUser();

        // A file path that does not exist counts the same as no file. So a missing file with title
        // "   " is rejected, while a missing file with title "Hi" is sent.
        boolean isNull = imageFile == null || (imageFile != null && !imageFile.exists());

        boolean isEmpty = title == null || (title != null && title.trim().isEmpty());

        if (attendee == null || (isNull && isEmpty)) {
            //invalid user or empty submission
            callback.onResult(false, null);
            return;
        }

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, attendee).fetch(
                this.session.getFeatureJsonPath(
                        this.endpoint, "blogs/user_blog"
                )
        );

        // A null title is sent as an empty string; any other title is sent trimmed.
        request.setMultipartParameter("title", title == null ? "" : title.trim());

        ((com.koushikdutta.ion.builder.Builders.Any.M) request).setMultipartParameter("content", content.trim());

        com.koushikdutta.ion.builder.Builders.Any.M multi_part_request = (com.koushikdutta.ion.builder.Builders.Any.M) request;

        if (!isNull) {
            // An existing file is attached as image/png under the name cover1.
            multi_part_request.setMultipartFile("cover1", "image/png", imageFile);
        }

        // The callback is typed for TimelinePost, but BlogCreateCallback only ever passes null as
        // the value.
        multi_part_request.asString().withResponse().setCallback(new BlogCreateCallback(this, this.session, callback));

    }

    /**
     * Sends an HTTP DELETE to blogs/<identity> for the given post. On success, BlogUpdateCallback
     * adds that identity to the local deleted-post list before it reports back.
     */
    public void update(FeedPost blog, Callback<FeedPost> callback) {

        Attendee attendee = this.userService.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        ApiRequestFactory.create(this.context.getApplicationContext(), this.session, attendee).delete(
                this.session.getFeatureJsonPath(
                        this.endpoint, "blogs/" + blog.getIdentity()
                )
        ).asString().withResponse().setCallback(new BlogUpdateCallback(this, this.session, callback, blog));

    }

    @Override
    protected String resourcePath() {
        return "blogs";
    }

}
