/*
 * Task that re-runs the fragment's onShow, so it can be passed wherever a Task callback is
 * expected.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.util.Task;

final class RefreshCallback implements Task {
    final CustomerWorkforceFragment fragment;

    @Override
    public final void execute() {
        fragment.onShow();
    }

    RefreshCallback(CustomerWorkforceFragment fragment) {
        this.fragment = fragment;
    }
}
