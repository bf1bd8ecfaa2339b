/*
 * Opens the conversation modal for the fragment's contact and reuses an existing direct
 * conversation when one is found. The task reaches the fragment through its click listener's
 * owner. It builds stats through ConversationManager to look up the conversation, then fills the
 * intent extras through IntentBuilder and applies them before the activity starts.
 */
package io.aida.plato.activities.my_contacts;

import android.content.Intent;

import io.aida.plato.activities.connects.ConversationModalActivity;
import io.aida.plato.model.ConversationItem;
import io.aida.plato.api.ConversationManager;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class ConversationTask implements Task {
	final ConversationClickListener owner;

	ConversationTask(ConversationClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(this.owner.owner.getActivity(), ConversationModalActivity.class);
		ConversationManager manager = new ConversationManager(this.owner.owner.getActivity(), this.owner.owner.level);
		ConversationItem item = manager.buildStats().findDirectConversation(this.owner.owner.contact.getId());
		IntentBuilder builder = new IntentBuilder(intent);
		builder.put("level", this.owner.owner.level);
		// When no direct conversation matches the contact's id, conversation_id is left out, so
		// the modal receives only the level and the contact as a string.
		if (item != null) {
			builder.put("conversation_id", item.getId());
		}

		builder.put("to_user", this.owner.owner.contact.toString());
		builder.apply();
		this.owner.owner.startActivity(intent);
	}
}
