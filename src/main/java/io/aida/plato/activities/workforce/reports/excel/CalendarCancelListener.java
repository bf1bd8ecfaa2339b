package io.aida.plato.activities.workforce.reports.excel;

import android.view.View;

import fx.view.anim.HideAnimation;

class CalendarCancelListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarCancelListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes without touching selectedDate. pendingDate keeps the staged pick, so a later
        // Apply with no new pick still uses it.
        HideAnimation hideAnimator = new HideAnimation(fragment.calendarContainer);
        hideAnimator.setDuration(150L);
        hideAnimator.start();
        fragment.mask.setVisibility(View.GONE);
    }
}
