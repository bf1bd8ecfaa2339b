/*
 * On click, submits the rating, then hides the submit container and the keyboard. It then shows a
 * rating-saved snackbar with text from the fragment's stringResolver. The message comes last, so
 * it appears only after submitRating returns without throwing.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.LinearLayout;

import app.ids2.ViewIds;
import com.google.android.material.snackbar.Snackbar;
import io.aida.plato.util.ImageUtils;

final class RatingSaveClickListener implements View.OnClickListener {
   
    final EventCalendarFragment fragment;
   
    @Override
    public final void onClick(View v) {
        
        this.fragment.submitRating();

        ((LinearLayout) this.fragment.findCachedView(ViewIds.rating_submit_container)).setVisibility(View.GONE);
        ImageUtils.hideKeyboard(this.fragment.getActivity());
        Snackbar.make(this.fragment.getView(), this.fragment.stringResolver.getString("event_calendar.message.rating_saved"), Snackbar.LENGTH_LONG).show();
        
    }
   
    RatingSaveClickListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
