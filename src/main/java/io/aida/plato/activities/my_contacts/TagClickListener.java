/*
 * Click handler for one tag card. While the adapter's selectionEnabled is false, it toggles the
 * holder's current tag in selectedTags, passes the list to the fragment through setTags and
 * rebinds the whole list.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final ContactTagsAdapter.TagViewHolder holder;
    final ContactTagsAdapter adapter;

    TagClickListener(final ContactTagsAdapter.TagViewHolder tagViewHolder, ContactTagsAdapter adapter) {
        holder = tagViewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // holder.tag is read at click time, so the toggle applies to whichever tag was last bound
        // to this holder.
        if (!adapter.selectionEnabled) {
            if (adapter.selectedTags.contains(holder.tag)) {
                adapter.selectedTags.remove(holder.tag);
            } else {
                adapter.selectedTags.add(holder.tag);
            }
            adapter.fragment.setTags(adapter.selectedTags);
            adapter.notifyDataSetChanged();
        }
    }
}
