/*
 * Opens the calendar panel when clicked, fading it in over 150 ms and showing the mask behind it.
 * The apply and cancel listeners fade the panel out and hide the mask again.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.view.View;

import com.easyandroidanimations.library.FadeInAnimation;

class CalendarOpenListener implements View.OnClickListener {

    final JobReportFragment fragment;

    CalendarOpenListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FadeInAnimation showAnim = new FadeInAnimation(fragment.calendarContainer);
        showAnim.setDuration(150L);
        showAnim.animate();
        fragment.mask.setVisibility(View.VISIBLE);
    }
}
