/*
 * Runs after access is granted for a rating change. Only when show is true, meaning the user made
 * the change, does it submit the rating. It then fades the submit container in over 300 ms if the
 * container is currently gone. A container that is already showing is left as it is, so it is not
 * animated again.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.LinearLayout;

import app.ids2.ViewIds;
import io.aida.plato.util.Task;

final class RatingRevealAction implements Task {
   
    final  RatingChangeListener owner;
    final  boolean show;
   
    RatingRevealAction(RatingChangeListener listener, boolean show) {
        this.owner = listener;
        this.show = show;
    }
   
    @Override
    public final void execute() {
        if (show) {
            this.owner.fragment.submitRating();

            LinearLayout submitContainer = (LinearLayout) this.owner.fragment.findCachedView(ViewIds.rating_submit_container);
            if (submitContainer.getVisibility() == View.GONE) {
                com.easyandroidanimations.library.FadeInAnimation rippleEnter = new com.easyandroidanimations.library.FadeInAnimation((LinearLayout) this.owner.fragment.findCachedView(ViewIds.rating_submit_container));
                rippleEnter.setDuration(300L);
                rippleEnter.animate();
            }
        }
    }
}
