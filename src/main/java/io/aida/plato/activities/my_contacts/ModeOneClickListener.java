/*
 * Forwards a tap to the fragment's selectTemperature with value 1; the two sibling listeners pass
 * 2 and 3.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {
	final AddContactFragment owner;

	ModeOneClickListener(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.selectTemperature(1);
	}
}
