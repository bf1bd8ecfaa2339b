/*
 * Task that calls the fragment's showContent, so it can be passed wherever a Task callback is
 * expected.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.util.Task;

final class ReloadCallback implements Task {
    final CustomerWorkforceFragment fragment;

    @Override
    public final void execute() {
        fragment.showContent();
    }

    ReloadCallback(CustomerWorkforceFragment fragment) {
        this.fragment = fragment;
    }
}
