/*
 * Builds a combined conversation list. loadList fetches conversations, then ContactListCallback
 * fetches private messages through userStore and appends them before it answers.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ConversationsList;

public class ListRepository {

    private final ConversationManager repository;

    /**
     * Package-visible so that ContactListCallback can call fetchPrivateMessages on it.
     */
    final UserService userStore;

    public ListRepository(Context context, OrganisationKey session){
        this.repository = new ConversationManager(context, session);
        this.userStore = new UserService(context, session);
    }

    public void loadList(Callback<ConversationsList> callback) {
        repository.fetchConversations(new ContactListCallback(this, callback));
    }

}
