/*
 * Writes the date picked in a DatePickerDialog into the owning click listener's date view.
 */
package io.aida.plato.activities.workforce;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    final FieldDateClickListener listener;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1. The text is day/month/year, with day and
        // month padded to two digits.
        listener.dateView.setText(String.format("%02d/%02d/%d", day, month + 1, year));
    }

    DatePickedListener(FieldDateClickListener listener) {
        this.listener = listener;
    }
}
