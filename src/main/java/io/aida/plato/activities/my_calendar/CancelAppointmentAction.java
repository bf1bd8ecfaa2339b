package io.aida.plato.activities.my_calendar;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import io.aida.plato.api.SlotRequestRepository;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

/**
 * Runs the cancellation of the current slot request while showing a loading state.
 */
final class CancelAppointmentAction implements Task {
    final MeetingSlotConfirmFragment owner;

        @Override
        public final void execute() {
        SlotRequestRepository slotrequestrepository = new SlotRequestRepository(owner.getActivity(), owner.getRepository());
        RelativeLayout relativelayout = (RelativeLayout)owner.findChildView(ViewIds.loading_overlay);
        Intrinsics.checkExpressionValueIsNotNull(relativelayout, "loading_overlay");
        // 0 is View.VISIBLE.
        relativelayout.setVisibility(0);
        ((ProgressWheel)owner.findChildView(ViewIds.progress_wheel)).spin();
        Button button = (Button)owner.findChildView(ViewIds.cancel);
        Intrinsics.checkExpressionValueIsNotNull(button, "cancel");
        // Disabled to block repeated cancels. CancelCallback re-enables it only on failure.
        button.setEnabled(false);
        TextView textview = (TextView)owner.findChildView(ViewIds.loading_text);
        Intrinsics.checkExpressionValueIsNotNull(textview, "loading_text");
        // The overlay text reads as cancelling while the call runs.
        textview.setText((CharSequence)MeetingSlotConfirmFragment.getFragmentHelper(owner).getString("appointment.labels.cancelling"));
        slotrequestrepository.cancelSlotRequest(owner.getSlotRequest(), (CancelCallback)new CancelCallback(this));
    }

     CancelAppointmentAction(MeetingSlotConfirmFragment meetingslotconfirmfragment) {
          super();
          owner=meetingslotconfirmfragment;
    }
}
