/*
 * Handles a tap on the contact's tag toggle. If a saved note exists for the contact or no badges
 * are loaded, it saves the contact directly. Otherwise it shows or hides the tag picker and builds
 * a three-column grid of ContactTagsAdapter each time the picker opens.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.model.Note;

class ToggleGridClickListener implements View.OnClickListener {
	final AddContactFragment owner;

	ToggleGridClickListener(AddContactFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Note note = (Note) this.owner.contactRepository.findById(this.owner.contact.getId());
		// ContactListCallback fills badges from an asynchronous result, so whether this branch
		// saves at once depends on whether that result has arrived.
		if (note != null || owner.badges.isEmpty()) {
			owner.saveContact();
		} else {
			// The tag title and the tag container always change visibility together, and the
			// container's state decides which way they flip.
			if (this.owner.selectTagContainer.getVisibility() == View.VISIBLE) {
				this.owner.selectTagContainer.setVisibility(View.GONE);
				this.owner.selectTagTitleContainer.setVisibility(View.GONE);
			} else {
				this.owner.selectTagTitleContainer.setVisibility(View.VISIBLE);
				this.owner.selectTagContainer.setVisibility(View.VISIBLE);

				int spanCount = 3;

				RecyclerView.LayoutManager scheduleLayoutManager =
						new GridLayoutManager(owner.getActivity(), spanCount);

				// A new adapter is built from the fragment's current badges and tags on every open
				// and stored on the fragment, so it replaces any earlier one.
				this.owner.tagAdapter = new ContactTagsAdapter(this.owner.getActivity(),
						this.owner.badges,
						this.owner.tags, this.owner.level,
						this.owner, false);
				this.owner.tagsList.setLayoutManager(scheduleLayoutManager);
				this.owner.tagsList.setAdapter(
						this.owner.createAdapter(this.owner.tagAdapter));
			}

		}
	}
}
