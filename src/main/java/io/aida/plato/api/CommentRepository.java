package io.aida.plato.api;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.CommentList;
import io.aida.plato.model.Feedable;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.repository.base.UserItemRepository;
import io.aida.plato.util.ApiRequestFactory;

/**
 * Comments and likes of one kind of content (posts, blogs, notifications, private messages,
 * company messages). Subclasses give the paths; the store keeps the attendee's own likes.
 */
public abstract class CommentRepository {

    public final Context context;
    protected final OrganisationKey session;
    protected final UserItemRepository<UserItemRef> store;
    protected final UserService userService;

    public CommentRepository(Context context, OrganisationKey session, UserItemRepository<UserItemRef> store) {
        this.context = context;
        this.session = session;
        this.store = store;
        this.userService = new UserService(context, session);
    }

    /**
     * The comments on the content.
     */
    public void fetchComment(String contentIdentity, Callback<CommentList> callback) {
        Attendee user = userService.getCurrentUser();
        ApiRequestFactory.create(context.getApplicationContext(), session, user).get(buildFetchPath(contentIdentity))
                .asString().withResponse().setCallback(new ItemDetailResponseHandler(this, session, callback));
    }

    /**
     * The users who liked the content.
     */
    public void fetchComments(String contentIdentity, Callback<AttendeeArrayList> callback) {
        Attendee user = userService.getCurrentUser();
        ApiRequestFactory.create(context.getApplicationContext(), session, user).get(buildCommentPath(contentIdentity))
                .asString().withResponse().setCallback(new RecordResponseHandler(this, session, callback));
    }

    /**
     * Posts a comment on the content; a success counts as a significant action.
     */
    public void replyToComment(String contentIdentity, String text, Callback<String> callback) {
        Attendee user = userService.getCurrentUser();
        Builders.Any.B request = ApiRequestFactory.create(context.getApplicationContext(), session, user).post(buildReplyPath(contentIdentity));
        request.setMultipartParameter("text", text.trim())
                .setMultipartParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new SyncStringResponseHandler(this, session, callback));
    }

    /**
     * Likes the content.
     */
    public void like(Feedable content, Callback<String> callback) {
        Attendee user = userService.getCurrentUser();
        Builders.Any.B request = ApiRequestFactory.create(context.getApplicationContext(), session, user).post(buildVotePath(content.getIdentity()));
        request.setMultipartParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new SyncStringResponseHandler(this, session, callback));
    }

    /**
     * Takes back the attendee's like of the content.
     */
    public void unlike(Feedable content, Callback<String> callback) {
        Attendee user = userService.getCurrentUser();
        Builders.Any.B request = ApiRequestFactory.create(context.getApplicationContext(), session, user).post(buildRemovePath(content.getIdentity()));
        request.setMultipartParameter("device_id", AppPreferences.getDeviceId(context))
                .asString().withResponse().setCallback(new StringResponseHandler(this, session, callback));
    }

    /**
     * The content item itself, as the server's JSON text.
     */
    public void loadPost(String contentIdentity, Callback<String> callback) {
        Attendee user = userService.getCurrentUser();
        ApiRequestFactory.create(context.getApplicationContext(), session, user).get(resolveUrl2(contentIdentity))
                .asString().withResponse().setCallback(new RawResponseHandler(this, session, callback));
    }

    /**
     * The attendee's stored like of the item, or null.
     */
    public UserItemRef findLike(String itemId) {
        return store.findOne(itemId);
    }

    public void removeLike(UserItemRef like) {
        store.delete(like);
    }

    /**
     * Keeps the attendee's like of an item locally once the server has taken it.
     */
    public void cacheLike(UserItemRef like) {
        store.save(like, true);
    }

    protected abstract String buildFetchPath(String contentIdentity);

    protected abstract String buildCommentPath(String contentIdentity);

    protected abstract String buildVotePath(String contentIdentity);

    protected abstract String buildReplyPath(String contentIdentity);

    protected abstract String buildRemovePath(String contentIdentity);

    /**
     * The path of the content item; kinds that cannot be loaded one by one keep this default.
     */
    protected String resolveUrl2(String contentIdentity) {
        throw new IllegalStateException("Not Implemented");
    }
}
