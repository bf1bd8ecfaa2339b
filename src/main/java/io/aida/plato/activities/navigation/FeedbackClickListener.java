/*
 * Handles the choice on the rating prompt that is logged as NEGATIVE ENJOYING. It swaps the
 * message to the session's global.message.feedback text, hides the enjoying panel and shows the
 * feedback panel, then saves a RATING REQUEST analytics event.
 */
package io.aida.plato.activities.navigation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids2.ViewIds;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.BaseRepository;
import io.aida.plato.model.AnalyticsEvent;

final class FeedbackClickListener
  implements android.view.View.OnClickListener {
    final BottomNavigationActivity activity;

    @Override
    public final void onClick(View it) {
        TextView messageView = (TextView)activity.findCachedView(ViewIds.message);
        messageView.setText(BottomNavigationActivity.getSession(activity).getString("global.message.feedback"));
        LinearLayout layout = (LinearLayout)activity.findCachedView(ViewIds.enjoying);
        layout.setVisibility(View.GONE);
        // The same variable is reused for the second panel; both casts need these ids to be
        // LinearLayouts in the current layout.
        layout = (LinearLayout)activity.findCachedView(ViewIds.feedback);
        layout.setVisibility(View.VISIBLE);
        BaseRepository repository = new BaseRepository(activity, activity.level);
        // No rating preference changes at this step, so whether prompting stops depends on the
        // choice made on the feedback panel.
        repository.saveItem(AnalyticsEvent.create("RATING REQUEST", AppPreferences.getAttendeeIdentity(activity, activity.level), null, "NEGATIVE ENJOYING"));
    }

    FeedbackClickListener(BottomNavigationActivity activity) {
        super();
        this.activity = activity;
    }
}
