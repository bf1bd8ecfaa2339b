/*
 * Dismisses the rating prompt from its rate step and records the current time under the base
 * level. showRatingPrompt then skips the prompt for two days. A LATER RATE analytics event is also
 * saved.
 */
package io.aida.plato.activities.navigation;

import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.api.BaseRepository;
import io.aida.plato.model.AnalyticsEvent;

import java.util.Date;

final class LaterRateClickListener
  implements android.view.View.OnClickListener {
    final BottomNavigationActivity activity;

    @Override
    public final void onClick(View it) {
        RelativeLayout ratingPrompt = (RelativeLayout)activity.findCachedView(ViewIds.rating_prompt);
        ratingPrompt.setVisibility(View.GONE);
        // Overwrites any earlier delay time, so each Later tap restarts the two-day wait from now.
        AppPreferences.setRatingDelayedAt(activity, AppConfig.INSTANCE.getBaseLevel(), (new Date()).getTime());
        BaseRepository repository = new BaseRepository(activity, activity.level);
        repository.saveItem(AnalyticsEvent.create("RATING REQUEST", AppPreferences.getAttendeeIdentity(activity, activity.level), null, "LATER RATE"));
    }

    LaterRateClickListener(BottomNavigationActivity activity) {
        super();
        this.activity = activity;
    }
}
