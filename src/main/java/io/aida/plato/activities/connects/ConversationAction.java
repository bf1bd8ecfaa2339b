/*
 * Opens ConversationModalActivity for a direct chat with the profile's user, as the task behind
 * ConversationClickListener's access check. It looks up any existing direct conversation with that
 * user through a new ConversationManager's stats. The intent carries the level, the conversation
 * id if one was found, and the user as a string.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;

import io.aida.plato.api.ConversationManager;
import io.aida.plato.model.ConversationItem;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class ConversationAction implements Task {
    final ConversationClickListener conversationHost;

    ConversationAction(ConversationClickListener conversationHost) {
        this.conversationHost = conversationHost;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(this.conversationHost.fragment.getActivity(), ConversationModalActivity.class);
        ConversationManager conversationManager = new ConversationManager(this.conversationHost.fragment.getActivity(), this.conversationHost.fragment.level);
        ConversationItem conversation = conversationManager.buildStats().findDirectConversation(this.conversationHost.fragment.user.getId());
        IntentBuilder intentBuilder = new IntentBuilder(intent);

        intentBuilder.put("level", this.conversationHost.fragment.level);
        // With no earlier direct conversation the conversation_id extra is left out, so the
        // activity gets only the level and the user.
        if (conversation != null) intentBuilder.put("conversation_id", conversation.getId());

        intentBuilder.put("to_user", this.conversationHost.fragment.user.toString());
        intentBuilder.apply();

        this.conversationHost.fragment.startActivity(intent);
    }
}
