/*
 * Opens the full-image modal for the contact's photo when tapped, passing the level and the photo
 * URL.
 */
package io.aida.plato.activities.my_contacts;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.ShowImageModalActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;

class ShowImageClickListener implements View.OnClickListener {
	final AddContactFragment owner;

	ShowImageClickListener(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// A blank photo URL makes the tap do nothing, so the image modal never opens without an
		// image address.
		if (StringUtils.isNotBlank(this.owner.contact.getPhotoUrl())) {
			Intent intent = new Intent(this.owner.getActivity(), ShowImageModalActivity.class);
			IntentBuilder builder = new IntentBuilder(intent);
			builder.put("level", this.owner.level);
			builder.put("url", this.owner.contact.getPhotoUrl());
			builder.apply();
			this.owner.startActivity(intent);
		}
	}
}
