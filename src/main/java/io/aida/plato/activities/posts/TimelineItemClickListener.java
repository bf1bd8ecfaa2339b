/*
 * Click handler that makes the owning TimelineItemModalActivity reload its item by calling reload
 * with true.
 */
package io.aida.plato.activities.posts;

import android.view.View;

class TimelineItemClickListener implements View.OnClickListener {
    final TimelineItemModalActivity owner;

    TimelineItemClickListener(TimelineItemModalActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.reload(true);
    }
}
