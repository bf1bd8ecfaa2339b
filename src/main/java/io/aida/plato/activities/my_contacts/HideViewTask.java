/*
 * A task that, when executed, hides the fragment's assign-badge card with GONE so it takes no
 * layout space.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

import io.aida.plato.util.Task;

class HideViewTask implements Task {
	final AddContactFragment owner;

	HideViewTask(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		this.owner.assignBadgeCard.setVisibility(View.GONE);
	}
}
