/*
 * Handles the yes on the rating prompt. It hides the prompt, opens the store page built from the
 * app's package name, and saves an analytics event through BaseRepository with the attendee
 * identity for the activity's level. The done flag is then stored for the base level from
 * AppConfig, not for the activity's level.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.api.BaseRepository;
import io.aida.plato.model.AnalyticsEvent;

/**
 * Accepts rating: hides the prompt, opens the app's store page, logs "POSITIVE RATE" and marks
 * rating as done for the base level.
 */
final class PositiveRateClickListener
  implements android.view.View.OnClickListener {
    final BottomNavigationActivity activity;

    @Override
    public final void onClick(View it) {
        RelativeLayout ratingPrompt = (RelativeLayout)activity.findCachedView(ViewIds.rating_prompt);
        // The prompt is hidden before the store page opens, so it is gone when the user comes
        // back.
        ratingPrompt.setVisibility(View.GONE);
        String url = "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        BaseRepository repository = new BaseRepository(activity, activity.level);
        repository.saveItem(AnalyticsEvent.create("RATING REQUEST", AppPreferences.getAttendeeIdentity(activity, activity.level), null, "POSITIVE RATE"));
        AppPreferences.setRatingDone(activity, AppConfig.INSTANCE.getBaseLevel(), true);
    }

    PositiveRateClickListener(BottomNavigationActivity activity) {
        super();
        this.activity = activity;
    }
}
