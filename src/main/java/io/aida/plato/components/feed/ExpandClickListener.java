/*
 * Handles taps on an expandable card's description: if descriptionExpanded is set it lifts the
 * line limit, flips the flag, lays the view out again and hides read-more; otherwise it re-sends
 * the tap as a click on the card's root view. Non-expandable cards ignore taps.
 */
package io.aida.plato.components.feed;

import android.view.View;

class ExpandClickListener implements  View.OnClickListener {

    final FeedCardViewHolder owner;
    final boolean expandable;

    ExpandClickListener(FeedCardViewHolder owner, boolean expandable) {
        this.owner = owner;
        this.expandable = expandable;
    }

    @Override
    public void onClick(View view) {
        if (expandable) {
            if (owner.descriptionExpanded) {
                owner.topDescription.setMaxLines(Integer.MAX_VALUE);
                owner.descriptionExpanded = !owner.descriptionExpanded;
                owner.topDescription.requestLayout();
                owner.topDescription.invalidate();
                owner.readMore.setVisibility(View.GONE);
            } else {
                owner.rootView.performClick();
            }
        }
    }
}
