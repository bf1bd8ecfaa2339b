/*
 * On click, passes an EditJobCallback to AccessChecker with the fragment's activity and level,
 * leaving it to run that task.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class EditJobClickListener implements View.OnClickListener {
    final CustomerWorkforceFragment fragment;

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new EditJobCallback(this));
    }

    EditJobClickListener(CustomerWorkforceFragment fragment) {
        this.fragment = fragment;
    }
}
