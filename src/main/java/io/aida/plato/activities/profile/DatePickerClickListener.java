/*
 * Opens a date picker for the profile's birth date, starting at the stored date, or at today when
 * none is set.
 */
package io.aida.plato.activities.profile;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Date;

class DatePickerClickListener implements View.OnClickListener {

    final ProfileEditFragment fragment;

    DatePickerClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Date date = new Date();
        if(fragment.profile.getDateOfBirth() != null) {
            date = fragment.profile.getDateOfBirth();
        }
        DatePickerDialog picker = new DatePickerDialog(fragment.getActivity(),
                new BirthDateSetListener(this), 1900 + date.getYear(), date.getMonth(), date.getDate());
        picker.show();
    }
}
