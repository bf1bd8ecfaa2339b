/*
 * Receives the picked date-time, stores it on the NewJobFragment behind the
 * DatePickerClickListener, and shows it in the scheduled date text.
 */
package io.aida.plato.activities.workforce;

import android.widget.TextView;

import app.ids2.ViewIds;

import io.aida.plato.components.slideDateTimePicker.SlideDateTimeListener;
import io.aida.plato.util.DateUtils;

import java.util.Date;

public final class ScheduledDateListener extends SlideDateTimeListener {
    final DatePickerClickListener owner;

    @Override
    public void onDateTimeSet(Date dateSelected) {
        owner.owner.setScheduledDate(dateSelected);
        TextView scheduled_date = (TextView) owner.owner.findCachedView(ViewIds.scheduled_date);
        // Displays the value read back from the fragment, not dateSelected directly, so the text
        // matches what was stored.
        scheduled_date.setText(DateUtils.formatDisplayDateTime(owner.owner.getScheduledDate()));
    }

    ScheduledDateListener(DatePickerClickListener datePickerClickListener) {
        this.owner = datePickerClickListener;
    }
}
