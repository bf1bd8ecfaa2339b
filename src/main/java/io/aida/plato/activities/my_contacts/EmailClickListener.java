/*
 * Starts an email compose intent addressed to the fragment's contact, with an empty subject and
 * body.
 */
package io.aida.plato.activities.my_contacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class EmailClickListener implements View.OnClickListener {
	final AddContactFragment owner;

	EmailClickListener(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:" + this.owner.contact.getEmail()));
		// On Android, setType clears the data URI set just above, so the address is also sent in
		// EXTRA_EMAIL to keep a recipient on the intent.
		emailIntent.setType("message/rfc822");
		IntentBuilder builder = new IntentBuilder(emailIntent);
		builder.put(Intent.EXTRA_EMAIL, new String[]{this.owner.contact.getEmail()});
		builder.put(Intent.EXTRA_SUBJECT, "");
		builder.put(Intent.EXTRA_TEXT, "");
		builder.apply();
		this.owner.getActivity().startActivity(emailIntent);
	}
}
