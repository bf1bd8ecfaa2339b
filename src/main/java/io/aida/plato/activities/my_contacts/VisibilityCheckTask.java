package io.aida.plato.activities.my_contacts;

import android.view.View;

import io.aida.plato.model.Attendee;
import io.aida.plato.model.Site;
import io.aida.plato.util.Task;

class VisibilityCheckTask implements Task {
	final AddContactFragment owner;

	VisibilityCheckTask(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		Attendee me = this.owner.me.getCurrentUser();
		Site site = this.owner.level.createStore(this.owner.getActivity()).load();
		// The restricted action is shown only when the current attendee passes matchesRules for this
		// contact under the site's visibility rules. Otherwise it is set to GONE and takes no space.
		if (me.matchesRules(this.owner.contact, site.getVisibilityRules())) {
			this.owner.assignBadgeCard.setVisibility(View.VISIBLE);
		} else {
			this.owner.assignBadgeCard.setVisibility(View.GONE);
		}
	}
}
