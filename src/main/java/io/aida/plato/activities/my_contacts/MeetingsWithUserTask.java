/*
 * Opens the meetings-with-user modal for the fragment's contact. It reaches the fragment through
 * the click listener's owner. The extras carry the level, the contact and the fragment's
 * appointment list, with the last two sent as strings built by toString rather than as objects.
 */
package io.aida.plato.activities.my_contacts;

import android.content.Intent;

import io.aida.plato.activities.my_calendar.MeetingsWithUserModalActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class MeetingsWithUserTask implements Task {
	final MeetingsClickListener owner;

	MeetingsWithUserTask(MeetingsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(owner.owner.getActivity(), MeetingsWithUserModalActivity.class);
		IntentBuilder builder = new IntentBuilder(intent);
		builder.put("level", owner.owner.level);
		builder.put("user", owner.owner.contact.toString());
		builder.put("slot_requests", owner.owner.appointmentList.toString());
		builder.apply();
		owner.owner.startActivity(intent);
	}
}
