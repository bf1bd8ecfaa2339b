/*
 * Opens the slot-selection modal for the fragment's contact, reaching the fragment through the
 * slot-selection click listener's owner. The extras carry the level and the contact's toString
 * form, and they are added through IntentBuilder and applied before the activity starts.
 */
package io.aida.plato.activities.my_contacts;

import android.content.Intent;

import io.aida.plato.activities.my_calendar.SelectSlotModalActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class OpenSlotSelectionTask implements Task {
	final SlotSelectionClickListener owner;

	OpenSlotSelectionTask(SlotSelectionClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(owner.owner.getActivity(),
				SelectSlotModalActivity.class);
		IntentBuilder builder = new IntentBuilder(intent);
		builder.put("level", owner.owner.level);
		builder.put("user", owner.owner.contact.toString());
		builder.apply();
		owner.owner.startActivity(intent);
	}
}
