/*
 * Prefills the new-job form from the current user. It resets the job-type spinner to its first
 * entry, then copies the user's full name, email and phone into the matching fields. The steps run
 * in that order. A missing view or a null user ends in a NullPointerException at that step, so
 * earlier steps stay applied and later fields stay untouched.
 */
package io.aida.plato.activities.workforce;

import android.widget.EditText;

import app.ids2.ViewIds;
import io.aida.plato.api.UserService;
import io.aida.plato.components.dialogpinners.SingleSpinner;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

final class FillUserFieldsCallback implements Task {
    final NewJobFragment fragment;

    @Override
    public final void execute() {
        UserService userService = fragment.me;
        // Throws at once if the fragment's UserService is null.
        Intrinsics.checkExpressionValueIsNotNull(userService, "userService");
        Attendee attendee = userService.getCurrentUser();
        SingleSpinner singleSpinner = (SingleSpinner) fragment.findCachedView(ViewIds.job_type);
        if (singleSpinner != null) {
            // Index 0 selects the first job type.
            singleSpinner.setSelected((Integer) 0);
            EditText nameEdit = (EditText) fragment.findCachedView(ViewIds.name_edit);
            if (nameEdit != null) {
                // The user is checked only after the spinner reset. With no current user the
                // spinner changes but no text is filled.
                if (attendee != null) {
                    nameEdit.setText(attendee.getFullName());
                    EditText emailEdit = (EditText) fragment.findCachedView(ViewIds.email_edit);
                    if (emailEdit != null) {
                        emailEdit.setText(attendee.getEmail());
                        // Phone is filled last, so a missing phone field leaves name and email
                        // already set.
                        EditText phoneEdit = (EditText) fragment.findCachedView(ViewIds.phone_edit);
                        if (phoneEdit != null) {
                            phoneEdit.setText(attendee.getPhone());
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    FillUserFieldsCallback(NewJobFragment fragment) {
        this.fragment = fragment;
    }
}
