/*
 * Remote resource for the social feed that also lets the current user publish or remove Instagram
 * posts and tweets and load the tag list. Each action first reads the current user from helper and
 * reports failure with null at once when there is none. Otherwise it builds a path under the
 * social segment, turns it into a URL with session.buildPath, sends an authenticated request and
 * hands the reply to a callback class for that action. The sync path and loadTags share one
 * published URL.
 */
package io.aida.plato.api;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Comment;
import io.aida.plato.model.InstagramPost;
import io.aida.plato.model.SocialFeed;
import io.aida.plato.repository.SocialFeedRepository;
import io.aida.plato.util.ApiRequestFactory;

public class SocialLoader extends RemoteResource<SocialFeed> {

    public SocialLoader(Context context, String endpoint, OrganisationKey config) {
        super(context, endpoint, config, new SocialFeedRepository(context, endpoint, config));
    }

    @Override
    protected String buildPath(String currentTimestamp, String activities) {

        Attendee user = helper.getCurrentUser();

        // Admins and everyone else currently get the same URL
        if (user != null && user.isAdmin()) {
            return session.getPublishedUrl(endpoint, resourcePath(), currentTimestamp, activities, currentTimestamp());
        } else {
            return session.getPublishedUrl(endpoint, resourcePath(), currentTimestamp, activities, currentTimestamp());
        }
    }

    public void publishInstagram(InstagramPost instagram, final Callback<Void> callback) {

        Attendee user = helper.getCurrentUser();

        // Without a current user nothing is sent, and the callback hears failure straight away.
        if (user == null) {

            callback.onResult(false, null);

        } else {

            // For social id 5, tag id 9 and post id 12 this builds
            // social/5/instagram_tags/9/instagram_posts/12/publish.
            String path = String.format("%s/%s/instagram_tags/%s/instagram_posts/%s/publish",
                    resourcePath(), instagram.getSocialId(), instagram.getTagId(), instagram.getId());

            String uri = this.session.buildPath(endpoint, path);

            // Uses the context as passed in, whereas loadTags uses the application context.
            Builders.Any.B request = ApiRequestFactory.create(context, session, user)
                    .post(uri);

            request.asString().withResponse().setCallback(new InstagramPublishCallback(this, session, callback));
        }
    }

    public void removeInstagram(InstagramPost instagram, final Callback<Void> callback) {

        Attendee user = helper.getCurrentUser();

        if (user == null) {

            callback.onResult(false, null);

        } else {

            // Same path as publishing but without the publish suffix, and it is sent as a DELETE
            // to remove the post.
            String path = String.format("%s/%s/instagram_tags/%s/instagram_posts/%s",
                    resourcePath(), instagram.getSocialId(), instagram.getTagId(), instagram.getId());

            String uri = this.session.buildPath(endpoint, path);

            Builders.Any.B request = ApiRequestFactory.create(context, session, user)
                    .delete(uri);

            request.asString().withResponse().setCallback(new DeleteResponseCallback(this, session, callback));
        }
    }

    /**
     * Same flow as publishInstagram, but the Comment supplies the social id, tag id and id for a
     * tweet path.
     */
    public void publishTweet(Comment instagram, final Callback<Void> callback) {

        Attendee user = helper.getCurrentUser();

        if (user == null) {

            callback.onResult(false, null);

        } else {

            // For social id 5, tag id 9 and tweet id 12 this gives
            // social/5/twitter_tags/9/tweets/12/publish.
            String path = String.format("%s/%s/twitter_tags/%s/tweets/%s/publish",
                    resourcePath(), instagram.getSocialId(), instagram.getTagId(), instagram.getId());

            String uri = this.session.buildPath(endpoint, path);

            Builders.Any.B request = ApiRequestFactory.create(context, session, user)
                    .post(uri);

            request.asString().withResponse().setCallback(new TwitterPublishCallback(this, session, callback));
        }
    }

    public void removeTweet(Comment instagram, final Callback<Void> callback) {

        Attendee user = helper.getCurrentUser();

        if (user == null) {

            callback.onResult(false, null);

        } else {

            // The tweet path without publish, used with DELETE.
            String path = String.format("%s/%s/twitter_tags/%s/tweets/%s",
                    resourcePath(), instagram.getSocialId(), instagram.getTagId(), instagram.getId());

            String uri = this.session.buildPath(endpoint, path);

            Builders.Any.B request = ApiRequestFactory.create(context, session, user)
                    .delete(uri);

            request.asString().withResponse().setCallback(new TweetDeleteCallback(this, session, callback));
        }
    }

    public void loadTags(final Callback<SocialFeed> callback) {

        Attendee user = helper.getCurrentUser();

        if (user == null) {

            callback.onResult(false, null);

        } else {

            // Empty strings go in as the timestamp and activities arguments, while buildTagsUrl
            // still fills in currentTimestamp().
            String path = buildTagsUrl("", "");

            Builders.Any.B request = ApiRequestFactory.create(context.getApplicationContext(), session, user)
                    .fetch(path);

            // TagListCallback parses the reply as a JSON array into a SocialFeed.
            request.asString().withResponse().setCallback(new TagListCallback(this, session, callback));
        }
    }

    /**
     * Builds the same published-list URL that buildPath returns.
     */
    private String buildTagsUrl(String currentTimestamp, String activities) {
        return session.getPublishedUrl(endpoint, resourcePath(), currentTimestamp, activities, currentTimestamp());
    }

    @Override
    protected String resourcePath() {
        // Root segment of every path built here, covering sync and the Instagram and Twitter
        // actions.
        return "social";
    }

}
