/*
 * Shows a punch-out confirmation dialog with texts resolved through the fragment's helper and
 * hands the answer to PunchOutCallback. Unlike punch-in, no route check comes first.
 */
package io.aida.plato.attendance;

import android.view.View;

import io.aida.plato.util.ConfirmDialogs;

final class PunchOutClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ConfirmDialogs.confirm(fragment.getActivity(),
                fragment.level,fragment
                        .getHelper()
                        .getString("attendance.labels.punch_out"), fragment
                        .getHelper()
                        .getString("attendance.labels.confirm_punch_out"),
                new PunchOutCallback(this)
        );
    }

    PunchOutClickListener(AttendanceFragment f) {
        fragment = f;
    }

    final AttendanceFragment fragment;
}
