/*
 * Expands the event description on click by lifting its line limit to Integer.MAX_VALUE. It then
 * requests layout and invalidates, so the taller text is measured again and redrawn. Finally it
 * hides the read-more link, since no text is left hidden. Each view is looked up through
 * findCachedView.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.TextView;

import app.ids2.ViewIds;

final class DescriptionExpandListener implements View.OnClickListener {
   
    final EventCalendarFragment fragment;
   
    @Override
    public final void onClick(View v) {
        
        ((TextView) this.fragment.findCachedView(ViewIds.description)).setMaxLines(Integer.MAX_VALUE);
        ((TextView) this.fragment.findCachedView(ViewIds.description)).requestLayout();
        ((TextView) this.fragment.findCachedView(ViewIds.description)).invalidate();
        ((TextView) this.fragment.findCachedView(ViewIds.read_more)).setVisibility(View.GONE);
        
    }
   
    DescriptionExpandListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
