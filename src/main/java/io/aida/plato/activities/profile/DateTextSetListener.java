/*
 * Writes the date picked in a field's date dialog, formatted, into that field's text view.
 */
package io.aida.plato.activities.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import io.aida.plato.util.DateUtils;

import java.util.Date;

class DateTextSetListener implements DatePickerDialog.OnDateSetListener {
   final FieldDateClickListener owner;
   DateTextSetListener(FieldDateClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onDateSet(DatePicker view, int year, int month, int day) {
      // Years count from 1900 and the month is zero-based, matching DatePicker's values.
      Date date = new Date(year - 1900, month, day);
      this.owner.textView.setText(DateUtils.formatDate(date));
   }
}
