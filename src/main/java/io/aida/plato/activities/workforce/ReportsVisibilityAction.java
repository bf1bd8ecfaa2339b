/*
 * Task that shows the show-reports button only when the current user is in the reports list of the
 * fragment's job settings, and hides it otherwise.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.Button;

import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

final class ReportsVisibilityAction implements Task {
    final CustomerWorkforceFragment fragment;

    ReportsVisibilityAction(CustomerWorkforceFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public final void execute() {
        UserService userService = CustomerWorkforceFragment.getUserService(this.fragment);
        // A null user service throws an IllegalStateException here, before any visibility change.
        Intrinsics.checkExpressionValueIsNotNull(userService, "userService");
        Attendee attendee = userService.getCurrentUser();
        // jobConfigurations is read when the task executes, so visibility follows whatever
        // settings the fragment holds at that moment.
        if (CustomerWorkforceFragment.getJobConfigurations(this.fragment).getReports().containsUser(attendee)) {
            ((Button) this.fragment.findCachedView(ViewIds.show_reports_btn)).setVisibility(View.VISIBLE);
        } else {
            ((Button) this.fragment.findCachedView(ViewIds.show_reports_btn)).setVisibility(View.GONE);
        }
    }
}
