/*
 * Final step of an invite. On success it shows a success toast and closes the hosting activity. On
 * failure it reads the cached organisation and uses the invite-validation message only for code
 * 400 with invite validation enabled, and the generic error otherwise.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.Site;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

public final class InviteResultCallback extends TimedResultCallback<Appointment> {

    final SlotRequestSender owner;

    InviteResultCallback(SlotRequestSender owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int code, Appointment newRequest) {
        if (success) {
            Toaster.showSuccess(owner.owner.owner.getActivity(), owner.owner.owner.stringResolver.getString("appointment.message.success"));
            Activity activity = owner.owner.owner.getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            // owner.owner.owner walks back through SlotRequestSender and its InviteCallback to the
            // object that supplies the activity, level, context and string resolver.
            Site organisation = owner.owner.owner.level.createStore(owner.owner.owner.getContext()).getCachedOrganisation();
            if (code == 400) {
                Intrinsics.checkExpressionValueIsNotNull(organisation, "organisation");
                if (organisation.getSettings().isInviteValidationEnabled()) {
                    Toaster.showError(owner.owner.owner.getActivity(), owner.owner.owner.stringResolver.getString("appointment.message.validation_error_invite"));
                    // Returning here keeps the generic error toast below from showing as well.
                    return;
                }
            }
            Toaster.showError(owner.owner.owner.getActivity(), owner.owner.owner.stringResolver.getString("appointment.message.error"));
        }
    }
}
