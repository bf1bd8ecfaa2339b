/*
 * On click, opens a DatePickerDialog set to today's date. Its DatePickedListener writes the chosen
 * date back into dateView.
 */
package io.aida.plato.activities.workforce;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

final class FieldDateClickListener implements View.OnClickListener {
    final NewJobFragment fragment;
    final TextView dateView;

    @Override
    public final void onClick(View view) {
        Date date = new Date();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // Date.getYear counts years from 1900, hence the +1900. getMonth is zero-based, as the
            // picker expects, and getDate is the day of the month.
            new DatePickerDialog(activity, new DatePickedListener(this), date.getYear() + 1900, date.getMonth(), date.getDate()).show();
        } else {
            // Clicking while the fragment has no activity throws instead of showing the dialog.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    FieldDateClickListener(NewJobFragment fragment, TextView dateView) {
        this.fragment = fragment;
        this.dateView = dateView;
    }
}
