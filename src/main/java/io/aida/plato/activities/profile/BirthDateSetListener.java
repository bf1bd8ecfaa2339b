/*
 * Stores the date chosen in the birth-date picker on the edit fragment and shows it formatted in
 * the date field.
 */
package io.aida.plato.activities.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import io.aida.plato.util.DateUtils;

import java.util.Date;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
   final DatePickerClickListener owner;

   BirthDateSetListener(DatePickerClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onDateSet(DatePicker view, int year, int month, int day) {
      // Date's deprecated constructor counts years from 1900 and takes a zero-based month, as
      // DatePicker reports it: year 1990 is passed as 90.
      this.owner.fragment.dateOfBirth = new Date(year - 1900, month, day);
      this.owner.fragment.dobEdit.setText(DateUtils.formatDate(this.owner.fragment.dateOfBirth));
   }
}
