/*
 * Handles a tap on the slot-selection control by passing the activity, the fragment's level and a
 * new OpenSlotSelectionTask to AccessChecker.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class SlotSelectionClickListener implements View.OnClickListener {
	final AddContactFragment owner;

	SlotSelectionClickListener(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AccessChecker.checkAccess(this.owner.getActivity(),
				this.owner.level,
				new OpenSlotSelectionTask(this));
	}
}
