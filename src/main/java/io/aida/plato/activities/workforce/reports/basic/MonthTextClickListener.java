package io.aida.plato.activities.workforce.reports.basic;

import android.view.View;

class MonthTextClickListener implements View.OnClickListener {

    final JobReportFragment fragment;

    MonthTextClickListener(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs flipIn on calendarContainer with 150L and shows mask. Apply or Cancel hides mask again.
     */
    @Override
    public void onClick(View v) {
        f.d.a.e_2 flipIn = new f.d.a.e_2(fragment.calendarContainer);
        flipIn.a(150L);
        flipIn.a();
        fragment.mask.setVisibility(View.VISIBLE);
    }
}
