/*
 * Starts punch-in. When the route set has routes, a route must be selected first; otherwise a
 * toast appears and nothing else happens. When allowed, it shows a confirmation dialog whose
 * answer goes to CheckinCallback.
 */
package io.aida.plato.attendance;

import android.view.View;

import io.aida.plato.util.ConfirmDialogs;
import io.aida.plato.util.Toaster;

final class CheckinClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // With no routes configured, punch-in goes ahead without any selection.
        if (fragment.routes.hasRoutes() && (fragment.selectedRoute == null)) {
            Toaster.show(fragment.getActivity(), "Please select a location before checkin");
            return;
        }

        ConfirmDialogs.confirm(fragment.getActivity(),
                fragment.level,fragment
                        .getHelper()
                        .getString("attendance.labels.punch_in"), fragment
                        .getHelper()
                        .getString("attendance.labels.confirm_punch_in"),
                new CheckinCallback(this)
        );
    }

    CheckinClickListener(AttendanceFragment f) {
        fragment = f;
    }

    final AttendanceFragment fragment;
}
