/*
 * Handles the new-data button: hides it and calls applyFilter, which moves the pending items into
 * the adapter's lists, reapplies the current filter and scrolls to the top.
 */
package io.aida.plato.components.feed;

import android.view.View;

class ShowNewDataClickListener implements View.OnClickListener {

    final PagedCollectionAdapter owner;

    ShowNewDataClickListener(PagedCollectionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.newDataButton.setVisibility(View.GONE);
        owner.applyFilter();
    }
}
