/*
 * Writes the time picked in a field's time dialog, formatted, into that field's text view.
 */
package io.aida.plato.activities.profile;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import io.aida.plato.util.DateUtils;

import java.util.Date;

class TimeTextSetListener implements TimePickerDialog.OnTimeSetListener {
   final TimePickerClickListener owner;

   TimeTextSetListener(TimePickerClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onTimeSet(TimePicker view, int hour, int minute) {
      // Only hour and minute come from the picker; the other Date parts are fixed, so only the
      // formatted time is meaningful.
      Date date = new Date(2018, 10, 10, hour, minute);
      this.owner.textView.setText(DateUtils.formatTime(date));
   }
}
