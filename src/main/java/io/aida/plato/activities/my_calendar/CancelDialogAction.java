/*
 * Asks the user to confirm a cancel before anything is sent. Yes runs ConfirmCancelListener, which
 * starts the cancel; no does nothing beyond closing the dialog.
 */
package io.aida.plato.activities.my_calendar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

final class CancelDialogAction implements Task {
    final MeetingSlotConfirmFragment owner;

        @Override
        public final void execute() {
        FragmentActivity hostactivity = owner.getActivity();
        // A dialog needs a host activity, so a detached fragment ends in a NullPointerException.
        if(hostactivity == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(hostactivity);
            builder.setMessage(owner.stringResolver.getString("appointment.message.confirm_cancel"));
            builder.setTitle(owner.stringResolver.getString("appointment.labels.cancel_appointment"));
            builder.setPositiveButton(owner.stringResolver.getString("appointment.labels.yes"), (android.content.DialogInterface.OnClickListener)new ConfirmCancelListener(this));
            // The shared stateless listener is enough for the no button, because an AlertDialog
            // button closes the dialog on its own.
            builder.setNegativeButton(owner.stringResolver.getString("appointment.labels.no"), (android.content.DialogInterface.OnClickListener)DismissDialogListener.INSTANCE);
            builder.create().show();
            return;
        }
    }

     CancelDialogAction(MeetingSlotConfirmFragment meetingslotconfirmfragment) {
          super();
          owner=meetingslotconfirmfragment;
    }
}
