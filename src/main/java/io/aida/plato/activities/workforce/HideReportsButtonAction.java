/*
 * Task that hides the fragment's show-reports button by setting it to GONE. setupList passes it to
 * AccessChecker together with ReportsVisibilityAction.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.Button;

import io.aida.plato.util.Task;

import app.ids2.ViewIds;

final class HideReportsButtonAction implements Task {
    final CustomerWorkforceFragment fragment;

    HideReportsButtonAction(CustomerWorkforceFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public final void execute() {
        ((Button) this.fragment.findCachedView(ViewIds.show_reports_btn)).setVisibility(View.GONE);
    }
}
