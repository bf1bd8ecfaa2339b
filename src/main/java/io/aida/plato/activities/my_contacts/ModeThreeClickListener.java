/*
 * Forwards a tap to the fragment's selectTemperature with value 3; the two sibling listeners pass
 * 1 and 2.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

class ModeThreeClickListener implements View.OnClickListener {
	final AddContactFragment owner;

	ModeThreeClickListener(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.selectTemperature(3);
	}
}
