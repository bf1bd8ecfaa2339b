/*
 * Starts cancelling the fragment's appointment after the user confirms the cancel dialog. It puts
 * the screen into a busy state and sends the cancel call, leaving CancelCallback to undo the busy
 * state.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import io.aida.plato.api.SlotRequestRepository;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

final class CancelAppointmentAction implements Task {
    final MeetingSlotConfirmFragment owner;

        @Override
        public final void execute() {
        SlotRequestRepository slotrequestrepository = new SlotRequestRepository(owner.getActivity(), owner.level);
        RelativeLayout relativelayout = (RelativeLayout)owner.findCachedView(ViewIds.loading_overlay);
        Intrinsics.checkExpressionValueIsNotNull(relativelayout, "loading_overlay");
        // The overlay, the spinning wheel and the disabled cancel button block a second tap while
        // the call runs. CancelCallback re-enables the button on failure.
        relativelayout.setVisibility(View.VISIBLE);
        ((ProgressWheel)owner.findCachedView(ViewIds.progress_wheel)).spin();
        Button button = (Button)owner.findCachedView(ViewIds.cancel);
        Intrinsics.checkExpressionValueIsNotNull(button, "cancel");
        button.setEnabled(false);
        TextView textview = (TextView)owner.findCachedView(ViewIds.loading_text);
        Intrinsics.checkExpressionValueIsNotNull(textview, "loading_text");
        textview.setText((CharSequence)owner.stringResolver.getString("appointment.labels.cancelling"));
        // A new repository is built on each run from the host activity and organisation key.
        slotrequestrepository.cancelSlotRequest(owner.getSlotRequest(), new CancelCallback(this));
    }

     CancelAppointmentAction(MeetingSlotConfirmFragment meetingslotconfirmfragment) {
          super();
          owner=meetingslotconfirmfragment;
    }
}
