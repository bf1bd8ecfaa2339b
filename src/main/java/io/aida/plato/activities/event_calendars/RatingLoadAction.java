/*
 * Fills the rating bar and feedback field from the stored rating for the current event, if one
 * exists; with none stored, both views keep what they had. The rating is read through doubleValue
 * and narrowed to float. Setting it from code reports fromUser as false to any change listener,
 * and RatingRevealAction then does nothing.
 */
package io.aida.plato.activities.event_calendars;

import android.widget.EditText;

import app.ids2.ViewIds;
import io.aida.plato.model.Rating;
import io.aida.plato.util.Task;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

final class RatingLoadAction implements Task {
   
    final EventCalendarFragment fragment;
   
    @Override
    public final void execute() {
        Rating rating = this.fragment.getEventRatingService().findById(this.fragment.getEvent().getIdentity());
        if (rating != null) {

            ((MaterialRatingBar) this.fragment.findCachedView(ViewIds.rating)).setRating((float) rating.getRating().doubleValue());
            ((EditText) this.fragment.findCachedView(ViewIds.feedback_edit)).setText(rating.getFeedback());
        }
    }
   
    RatingLoadAction(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
