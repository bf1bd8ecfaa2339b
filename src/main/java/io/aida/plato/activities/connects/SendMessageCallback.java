/*
 * Completes the first message of a direct conversation. The raw response is parsed as a JSON
 * object whose "conversation" and "message" members become the fragment's conversation and a new
 * list entry, and a missing member falls back to an empty JSONObject. Storing the conversation id
 * makes later sends go through sendMessage instead of sendDirectMessage. The button and pending
 * flag are reset whatever the status.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ConnectMessage;
import io.aida.plato.model.Conversation;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

class SendMessageCallback extends Callback<String> {

    final SendButtonListener outer;

    SendMessageCallback(SendButtonListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean status, String raw) {
        this.outer.fragment.sendButton.setAlpha(1);
        outer.fragment.pendingRefresh = false;
        if (status) {
            JSONObject payload = JsonUtils.parseObject(raw);
            outer.fragment.conversation = new Conversation(JsonUtils.optObject(payload, "conversation", new JSONObject()));
            outer.fragment.conversationId = outer.fragment.conversation.getId();
            outer.fragment.adapter.addMessage(new ConnectMessage(JsonUtils.optObject(payload, "message", new JSONObject())));
            outer.fragment.messageInput.setText("");
        }
        else {
            Toaster.show(outer.fragment.getActivity(), this.outer.fragment.labels.getString("connect_message.message.error"));
        }
    }
}
