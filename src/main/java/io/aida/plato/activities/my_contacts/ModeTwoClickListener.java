/*
 * Forwards a tap to the fragment's selectTemperature with value 2; the two sibling listeners pass
 * 1 and 3.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener {
	final AddContactFragment owner;

	ModeTwoClickListener(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.selectTemperature(2);
	}
}
