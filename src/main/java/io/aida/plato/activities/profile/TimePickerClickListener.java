/*
 * Opens a 12-hour time dialog for a custom profile time field, starting from the field's stored
 * value or the current time, and hands the pick to TimeTextSetListener.
 */
package io.aida.plato.activities.profile;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.util.DateUtils;
import io.aida.plato.util.StringUtils;

import java.util.Date;

class TimePickerClickListener implements View.OnClickListener {
   final ProfileEditFragment owner;
   /**
    * Fixed at construction, so the dialog always opens at this value, not at a later pick.
    */
   final String dateString;
   final TextView textView;

   TimePickerClickListener(ProfileEditFragment owner, String dateString, TextView textView) {
      this.owner = owner;
      this.dateString = dateString;
      this.textView = textView;
   }

   @Override
   public void onClick(View v) {
      Date dateOfBirth = new Date();

      // A value that fails to parse is logged and the dialog falls back to the current time.
      try {
         if (StringUtils.isNotEmpty(this.dateString)) {
            dateOfBirth = DateUtils.parseTime(this.dateString);
         }
      } catch (Exception e) {
         Crashlytics.logException(e);
      }

      (new TimePickerDialog(this.owner.getActivity(), new TimeTextSetListener(this), dateOfBirth.getHours(), dateOfBirth.getMinutes(), false)).show();
   }
}
