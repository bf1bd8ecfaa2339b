/*
 * Receives a badge list from an asynchronous call and stores it in the owning fragment's badges
 * field, whatever the result flag says.
 */
package io.aida.plato.activities.my_contacts;

import io.aida.plato.api.Callback;
import io.aida.plato.model.BadgeList;

class ContactListCallback extends Callback<BadgeList> {
	final AddContactFragment owner;

	ContactListCallback(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(boolean result, BadgeList resultData) {
		this.owner.badges = resultData;
	}
}
