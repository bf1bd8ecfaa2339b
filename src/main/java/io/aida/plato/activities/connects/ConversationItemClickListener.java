/*
 * Handles a tap on a row of ConversationsAdapter and opens a screen chosen by the exact runtime
 * class of the row's item. A plain Conversation opens ConversationModalActivity with the level,
 * the conversation id and, if known, the recipient as a string. A PrivateMessage opens
 * CommentsModalActivity with its identity and type.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.model.Conversation;
import io.aida.plato.model.PrivateMessage;
import io.aida.plato.util.IntentBuilder;

class ConversationItemClickListener implements View.OnClickListener {
    final ConversationsAdapter.ConversationViewHolder holder;
    final ConversationsAdapter adapter;

    ConversationItemClickListener(ConversationsAdapter.ConversationViewHolder holder, ConversationsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The check uses equals on the class, not instanceof. An item whose class is neither
        // exactly Conversation nor exactly PrivateMessage opens nothing.
        if (this.holder.conversation.getClass().equals(Conversation.class)) {
            Intent intent = new Intent(adapter.context, ConversationModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", this.adapter.level);
            builder.put("conversation_id", this.holder.conversation.getId());
            // Without a user, to_user is absent, and ConversationFragment falls back to reading
            // to_id.
            if (this.holder.user != null) {
                builder.put("to_user", this.holder.user.toString());
            }
            builder.apply();
            adapter.context.startActivity(intent);
        } else if (holder.conversation.getClass().equals(PrivateMessage.class)) {
            final PrivateMessage message = (PrivateMessage) this.holder.conversation;
            Intent intent = new Intent(adapter.context, CommentsModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", this.adapter.level);
            builder.put("identity", message.getIdentity());
            builder.put("type", message.type());
            builder.apply();
            adapter.context.startActivity(intent);
        }
    }
}
