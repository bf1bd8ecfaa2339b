/*
 * Task that asks the fragment's job repository for its filtered jobs using two empty filter
 * strings, with JobConfigCallback receiving the result.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.util.Task;

final class RefreshJobsAction implements Task {
    final CustomerWorkforceFragment fragment;

    RefreshJobsAction(CustomerWorkforceFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public final void execute() {
        CustomerWorkforceFragment.getJobsService(this.fragment).fetchFiltered("", "", new JobConfigCallback(this));
    }
}
