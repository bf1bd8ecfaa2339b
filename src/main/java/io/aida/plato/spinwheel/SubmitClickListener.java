/*
 * Handles the form's submit button by handing a SubmitFormTask, with the activity and level, to
 * AccessChecker; submission happens when that call runs the task.
 */
package io.aida.plato.spinwheel;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class SubmitClickListener implements View.OnClickListener {
    final SpinWheelFragment fragment;

    SubmitClickListener(SpinWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new SubmitFormTask(this));
    }
}
