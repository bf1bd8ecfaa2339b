/*
 * Handles a tap by calling the fragment's saveContact and does nothing else with the tapped view.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

class ResumeScannerClickListener implements View.OnClickListener {
	final AddContactFragment owner;

	ResumeScannerClickListener(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.saveContact();
	}
}
