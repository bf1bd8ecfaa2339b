/*
 * Moves a WorkforceJobFragment form back one step, updating the adapter's index and rebuilding the
 * list; on step 0 the click does nothing, so the index never goes negative.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

final class PreviousStepListener implements View.OnClickListener {

    final WorkforceJobFragment fragment;

    @Override
    public final void onClick(View v) {
        if(fragment.stepIndex != 0) {
            fragment.stepIndex = fragment.stepIndex - 1;
            fragment.adapter.setCurrentIndex(fragment.stepIndex);

            fragment.adapter.notifyDataSetChanged();

            fragment.setupList();
        }
    }

    PreviousStepListener(WorkforceJobFragment fragment) {
        this.fragment = fragment;
    }
}
