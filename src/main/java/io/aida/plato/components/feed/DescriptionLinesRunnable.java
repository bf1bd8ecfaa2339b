package io.aida.plato.components.feed;

import android.text.Layout;
import android.view.View;

/**
 * Runs after the description is laid out: when the text is cut by the line cap, shows "read
 * more" and marks the description as expandable for ExpandClickListener.
 */
class DescriptionLinesRunnable implements Runnable {

    final FeedCardViewHolder owner;

    DescriptionLinesRunnable(FeedCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Layout layout = owner.topDescription.getLayout();
        if (layout == null) {
            return;
        }
        int lines = layout.getLineCount();
        boolean cut = lines > owner.topDescription.getMaxLines()
                || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
        if (cut) {
            owner.readMore.setVisibility(View.VISIBLE);
            owner.descriptionExpanded = true;
        }
    }
}
