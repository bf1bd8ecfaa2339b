/*
 * Confirms, then performs, one of three meeting actions through SlotRequestRepository. newInstance
 * stores the user, the request and the slot as JSON strings, and onCreate parses back whichever
 * ones are present. onCreateDialog and onClick choose the action with the same order of checks, so
 * the action performed always matches the title the user confirmed. The results come back through
 * TimedResult or CancelResult; both call finish, which shows a success toast and closes the host,
 * or shows an error toast.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.api.SlotRequestRepository;
import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.base.BaseLevelActivity;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.MeetingSlot;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

/**
 * Asks before acting on a meeting with a user, then acts: with a slot it requests a meeting in
 * that slot; with a pending request (status 0) it accepts it, unless cancel is set; otherwise it
 * cancels the request. The host activity (a level activity) supplies the level and is closed
 * after a success.
 */
public class MeetingSlotRequestDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Parsed in onCreate and null when no "user" argument was given. In that case the dialog shows
     * an empty name.
     */
    private Attendee user;

    private Appointment slotRequest;

    private MeetingSlot slot;

    /**
     * When set, a pending request goes to the cancel branch instead of being accepted.
     */
    private boolean cancel;

    /**
     * Null objects are stored as null strings, and onCreate treats those as absent.
     */
    public static MeetingSlotRequestDialogFragment newInstance(Attendee user, Appointment slotRequest, MeetingSlot slot, boolean cancel, boolean confirm) {
        MeetingSlotRequestDialogFragment dialog = new MeetingSlotRequestDialogFragment();
        Bundle args = new Bundle();
        args.putString("user", user == null ? null : user.toString());
        args.putString("slot_request", slotRequest == null ? null : slotRequest.toString());
        args.putString("slot", slot == null ? null : slot.toString());
        args.putBoolean("cancel", cancel);
        args.putBoolean("confirm", confirm);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args.getString("user") != null) {
            user = new Attendee(JsonUtils.parseObject(args.getString("user")));
        }
        if (args.getString("slot_request") != null) {
            slotRequest = new Appointment(JsonUtils.parseObject(args.getString("slot_request")));
        }
        if (args.getString("slot") != null) {
            slot = new MeetingSlot(JsonUtils.parseObject(args.getString("slot")));
        }
        cancel = args.getBoolean("cancel");
    }

    /**
     * A slot takes priority: when both a slot and a request are present, the dialog requests a new
     * meeting.
     */
    private boolean isRequest() {
        return slot != null;
    }

    private boolean isAccept() {
        // The status is checked for null before it is unboxed, and only 0 counts as pending. For
        // example, status 1 with cancel false is not an accept, so it falls through to the cancel
        // branch.
        return !isRequest() && !cancel && slotRequest != null && slotRequest.getStatus() != null && slotRequest.getStatus() == 0;
    }

    private OrganisationKey getLevel() {
        // The host activity is cast directly, so a host that is not a BaseLevelActivity throws
        // ClassCastException here.
        return ((BaseLevelActivity) getActivity()).level;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringResolver strings = new StringResolver(getActivity(), getLevel());
        String name = user == null ? "" : user.getFullName();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (isRequest()) {
            builder.setTitle(strings.getString("appointment.labels.request"));
            // A request shows the slot's date range, while an accept shows the request's time
            // range.
            builder.setMessage(strings.getString("appointment.labels.appointment_with") + " " + name + "\n" + slot.getDateRange());
        } else if (isAccept()) {
            builder.setTitle(strings.getString("appointment.labels.accept"));
            builder.setMessage(strings.getString("appointment.labels.appointment_with") + " " + name + "\n" + slotRequest.getTimeRange());
        } else {
            // The cancel branch covers a set cancel flag, any non-pending request, and the case
            // with no slot and no request.
            builder.setTitle(strings.getString("appointment.labels.cancel_appointment"));
            builder.setMessage(strings.getString("appointment.message.confirm_cancel"));
        }
        builder.setPositiveButton(strings.getString("appointment.labels.yes"), this);
        builder.setNegativeButton(strings.getString("appointment.labels.no"), null);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = getActivity();
        OrganisationKey level = getLevel();
        SlotRequestRepository repository = new SlotRequestRepository(activity, level);
        StringResolver strings = new StringResolver(activity, level);
        if (isRequest()) {
            JsonBuilder builder = new JsonBuilder();
            builder.put("user_id", user.getId());
            builder.put("slot_id", slot.getId());
            // Times are sent in whole seconds. For example, a start of 1,700,000,000,123 ms is
            // sent as 1,700,000,000.
            builder.put("start", slot.getStart().getTime() / 1000);
            builder.put("end", slot.getEnd().getTime() / 1000);
            repository.submitSlotRequest(new Appointment(builder.build()), new TimedResult(activity, strings, "appointment.message.success", "appointment.message.error"));
        } else if (isAccept()) {
            repository.acceptSlotRequest(slotRequest, new TimedResult(activity, strings, "appointment.message.accept_success", "appointment.message.accept_error"));
        } else if (slotRequest != null) {
            repository.cancelSlotRequest(slotRequest, new CancelResult(activity, strings));
        }
    }

    /**
     * The reply can arrive after the user has left, so nothing is shown when the activity is gone
     * or already finishing.
     */
    private static void finish(Activity activity, StringResolver strings, boolean success, String successKey, String errorKey) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (success) {
            Toaster.showSuccess(activity, strings.getString(successKey));
            // A success also closes the host activity, not just the dialog.
            activity.finish();
        } else {
            Toaster.showError(activity, strings.getString(errorKey));
        }
    }

    static final class TimedResult extends TimedResultCallback<Appointment> {

        final Activity activity;

        final StringResolver strings;

        final String successKey;

        final String errorKey;

        TimedResult(Activity activity, StringResolver strings, String successKey, String errorKey) {
            this.activity = activity;
            this.strings = strings;
            this.successKey = successKey;
            this.errorKey = errorKey;
        }

        @Override
        public void onResult(boolean status, int statusCode, Appointment result) {
            // statusCode is not read; only the success flag chooses between the two message keys.
            finish(activity, strings, status, successKey, errorKey);
        }
    }

    /**
     * Cancel uses a plain Callback rather than a timed one, and fixed message keys for cancel.
     */
    static final class CancelResult extends Callback<Appointment> {

        final Activity activity;

        final StringResolver strings;

        CancelResult(Activity activity, StringResolver strings) {
            this.activity = activity;
            this.strings = strings;
        }

        @Override
        public void onResult(boolean status, Appointment result) {
            finish(activity, strings, status, "appointment.message.cancel_success", "appointment.message.cancel_error");
        }
    }
}
