/*
 * On click, hides the rating submit container and the soft keyboard without saving anything.
 * RatingSaveClickListener does the same, but submits first.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.LinearLayout;

import app.ids2.ViewIds;
import io.aida.plato.util.ImageUtils;

final class RatingCancelClickListener implements View.OnClickListener {
   
    final EventCalendarFragment fragment;
   
    @Override
    public final void onClick(View v) {
        
        ((LinearLayout) this.fragment.findCachedView(ViewIds.rating_submit_container)).setVisibility(View.GONE);
        ImageUtils.hideKeyboard(this.fragment.getActivity());
        
    }
   
    RatingCancelClickListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
