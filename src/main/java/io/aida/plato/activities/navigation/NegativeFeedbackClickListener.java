/*
 * Closes the rating prompt from its feedback step and sets the denied flag under the base level.
 * From then on, showRatingPrompt returns at its first check. A NEGATIVE FEEDBACK analytics event
 * is also saved.
 */
package io.aida.plato.activities.navigation;

import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.api.BaseRepository;
import io.aida.plato.model.AnalyticsEvent;

final class NegativeFeedbackClickListener
  implements android.view.View.OnClickListener {
    final BottomNavigationActivity activity;

    @Override
    public final void onClick(View it) {
        RelativeLayout ratingPrompt = (RelativeLayout)activity.findCachedView(ViewIds.rating_prompt);
        ratingPrompt.setVisibility(View.GONE);
        // The denied flag is checked before the delay and the action count, so once it is set, no
        // later value brings the prompt back for this base level.
        AppPreferences.setRatingDenied(activity, AppConfig.INSTANCE.getBaseLevel(), true);
        BaseRepository repository = new BaseRepository(activity, activity.level);
        repository.saveItem(AnalyticsEvent.create("RATING REQUEST", AppPreferences.getAttendeeIdentity(activity, activity.level), null, "NEGATIVE FEEDBACK"));
    }

    NegativeFeedbackClickListener(BottomNavigationActivity activity) {
        super();
        this.activity = activity;
    }
}
