/*
 * Opens a date dialog for a custom profile date field, starting from the field's stored value or
 * today, and hands the pick to DateTextSetListener, which writes into textView.
 */
package io.aida.plato.activities.profile;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import io.aida.plato.util.DateUtils;
import io.aida.plato.util.StringUtils;

import java.util.Date;

class FieldDateClickListener implements View.OnClickListener {
   final ProfileEditFragment owner;
   /**
    * Fixed at construction, so reopening the dialog starts from this value, not from a date picked
    * since.
    */
   final String dateString;
   final TextView textView;

   FieldDateClickListener(ProfileEditFragment owner, String dateString, TextView textView) {
      this.owner = owner;
      this.dateString = dateString;
      this.textView = textView;
   }

   @Override
   public void onClick(View v) {
      // The dialog gets getYear plus 1900, since Date counts years from 1900; getMonth is already
      // zero-based as the dialog expects.
      Date dateOfBirth = new Date();
      if (StringUtils.isNotEmpty(this.dateString)) {
         dateOfBirth = DateUtils.parseDate(this.dateString);
      }

      (new DatePickerDialog(this.owner.getActivity(), new DateTextSetListener(this),
         dateOfBirth.getYear() + 1900, dateOfBirth.getMonth(), dateOfBirth.getDate())).show();
   }
}
