/*
 * Client for the chat API: each network method builds a request for the current user through
 * ApiRequestFactory and hands the response to its own callback class, while unread counts live in
 * a local ConversationRepository cache. sendMessage, sendDirectMessage and setMuted stop early
 * with a false result when no user is signed in; fetchConversations and fetchMessages send the
 * request regardless. loadConversation and incrementUnread change the cached count directly when
 * the conversation is cached, and otherwise fetch the conversation list first and let a helper
 * callback apply the change.
 */
package io.aida.plato.api;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.MultipartBodyBuilder;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.ConnectMessage;
import io.aida.plato.model.ConnectMessageList;
import io.aida.plato.model.Conversation;
import io.aida.plato.model.ConversationItem;
import io.aida.plato.model.ConversationList;
import io.aida.plato.model.ConversationsList;
import io.aida.plato.repository.ConversationRepository;
import io.aida.plato.util.ApiRequestFactory;

public class ConversationManager {

    private Context context;
    private OrganisationKey config;
    /**
     * Package-visible so the unread helper callbacks can write to it; scoped to the attendee
     * identity stored for this organisation key.
     */
    final ConversationRepository cache;
    private final UserService userRepository;

    public ConversationManager(Context context, OrganisationKey config) {
        this.context = context;
        this.config = config;
        this.cache = new ConversationRepository(context, config, AppPreferences.getAttendeeIdentity(context, config));
        this.userRepository = new UserService(context, config);
    }

    public void sendMessage(String text, String conversationId, Callback<ConnectMessage> callback) {


        Attendee me = userRepository.getCurrentUser();
        if (me == null) {
            callback.onResult(false, null);
            return;
        }


        // For conversation id abc the relative path is conversations/abc/connect_messages before
        // getJsonPath turns it into the full path.
        String path = config.getJsonPath(String.format("conversations/%s/connect_messages", conversationId));
        MultipartBodyBuilder request = ApiRequestFactory
                .create(context.getApplicationContext(), config, me)
                .fetch(path);
        // Trimmed, so leading and trailing whitespace never reaches the server; text must not be
        // null.
        request.setMultipartParameter("text", text.trim());
        ((Builders.Any.M) request)
                .asString()
                .withResponse()
                .setCallback(new ProfileCallback(this, config, callback));
    }

    /**
     * Marks a conversation as read by setting its cached unread count to zero.
     */
    public void loadConversation(String conversationId) {

        ConversationsList conversationList = buildStats();

        ConversationItem existing = conversationList.findById(conversationId);

        if (existing != null) {

            // findById returns a ConversationItem; the cast assumes cached items are Conversation
            // instances.
            cache.setUnread((Conversation) existing, 0);

        } else {
            // Not cached yet: the list is fetched and ConversationUnreadResetter zeroes the count
            // afterwards, whatever status the fetch reports.
            fetchConversations(new ConversationUnreadResetter(this, conversationId));
        }
    }

    public void fetchConversations(Callback<ConversationList> callback) {

        // No signed-in check is made here, so the factory receives whatever getCurrentUser
        // returned, null included.
        final Attendee me = userRepository.getCurrentUser();
        String path = config.getJsonPath("conversations");
        ApiRequestFactory
                .create(context.getApplicationContext(), config, me)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new ContentSyncCallback(this, config, callback));
    }

    /**
     * Posts to the conversations collection with a to_user part rather than to one conversation's
     * messages; the result string is produced by ContentFetchCallback.
     */
    public void sendDirectMessage(String text, String toUser, Callback<String> callback) {

        Attendee me = userRepository.getCurrentUser();
        if (me == null) {
            callback.onResult(false, null);
            return;
        }

        String path = config.getJsonPath("conversations");
        MultipartBodyBuilder request = ApiRequestFactory
                .create(context.getApplicationContext(), config, me)
                .fetch(path);

        request.setMultipartParameter("text", text.trim());

        request.setMultipartParameter("to_user", toUser);

        ((Builders.Any.M) request)
                .asString()
                .withResponse()
                .setCallback(new ContentFetchCallback(this, config, callback));
    }

    /**
     * Adds one to the cached unread count, so 3 becomes 4; an uncached conversation is fetched
     * first and ConversationUnreadIncrementer applies the same increment afterwards.
     */
    public void incrementUnread(String conversationId) {

        Conversation conversation = findConversation(conversationId);
        if (conversation != null)
            cache.setUnread(conversation, conversation.getUnreadCount() + 1);
        else
            fetchConversations(new ConversationUnreadIncrementer(this, conversationId));
    }

    public void setMuted(String conversationId, boolean muted, Callback<Void> callback) {

        Attendee me = userRepository.getCurrentUser();
        if (me == null) {
            callback.onResult(false, null);
            return;
        }

        String path = config.getJsonPath(String.format("conversations/%s/mute", conversationId));
        MultipartBodyBuilder request = ApiRequestFactory
                .create(context.getApplicationContext(), config, me)
                .fetch(path);

        // Sent as the text true or false through String.valueOf.
        request.setMultipartParameter("is_muted", String.valueOf(muted));

        ((Builders.Any.M) request)
                .asString()
                .withResponse()
                .setCallback(new ContentCallback(this, config, callback));
    }

    public void fetchMessages(String conversationId, String before, String after, Callback<ConnectMessageList> callback) {

        Attendee me = userRepository.getCurrentUser();

        // The cursors are appended after the path from getJsonPath, so before=x and after=y give
        // ...?before=x&after=y; a null cursor is formatted as the text null.
        String path = String.format(config.getJsonPath(String.format("conversations/%s/connect_messages", conversationId)) + "?before=%s&after=%s", before, after);
        ApiRequestFactory
                .create(context.getApplicationContext(), config, me)
                .fetch(path)
                .asString()
                .withResponse()
                .setCallback(new ConnectMessagesCallback(this, config, callback));
    }


    /**
     * Wraps every cached conversation in a new ConversationsList on each call, so each call sees
     * the cache as it is then.
     */
    public ConversationsList buildStats() {

        return new ConversationsList(cache.getAll());
    }

    /**
     * Callers treat a null result as not cached.
     */
    public Conversation findConversation(String conversationId) {
        return cache.findByItemId(conversationId);
    }
}
