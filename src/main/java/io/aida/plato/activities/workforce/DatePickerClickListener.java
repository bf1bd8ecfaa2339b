/*
 * On click, opens a date-time picker on the NewJobFragment's child fragment manager, starting at
 * the current moment. The picked value goes to ScheduledDateListener, which stores it on the
 * fragment and displays it.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

import io.aida.plato.components.slideDateTimePicker.SlideDateTimeDialog;

import java.util.Date;

final class DatePickerClickListener implements View.OnClickListener {
    final NewJobFragment owner;

    @Override
    public final void onClick(View view) {
        SlideDateTimeDialog.Builder builder = new SlideDateTimeDialog.Builder(owner.getChildFragmentManager());
        builder.setListener(new ScheduledDateListener(this));
        builder.setInitialDate(new Date());
        builder.build().show();
    }

    DatePickerClickListener(NewJobFragment newJobFragment) {
        this.owner = newJobFragment;
    }
}
