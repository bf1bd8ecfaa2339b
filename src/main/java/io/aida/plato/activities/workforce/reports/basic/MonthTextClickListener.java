/*
 * Opens the calendar overlay when the month header is tapped: it fades the container in over 150
 * ms and shows the mask, two steps the apply and cancel listeners reverse.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.view.View;

class MonthTextClickListener implements View.OnClickListener {

    final JobReportFragment fragment;

    MonthTextClickListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.easyandroidanimations.library.FadeInAnimation flipIn = new com.easyandroidanimations.library.FadeInAnimation(fragment.calendarContainer);
        flipIn.setDuration(150L);
        flipIn.animate();
        fragment.mask.setVisibility(View.VISIBLE);
    }
}
