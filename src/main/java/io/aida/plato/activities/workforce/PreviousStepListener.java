package io.aida.plato.activities.workforce;

import android.view.View;

final class PreviousStepListener implements View.OnClickListener {

    final WorkforceJobFragment fragment;

    @Override
    public final void onClick(View v) {
        // At step 0 nothing happens. Otherwise the index goes down and the view is refreshed in
        // the same order as going forward.
        if(WorkforceJobFragment.getStepIndexOf(fragment) != 0) {
            WorkforceJobFragment.setStepIndexOf(fragment, WorkforceJobFragment.getStepIndexOf(fragment) - 1);
            WorkforceJobFragment.adapterOf(fragment).setCurrentIndex(WorkforceJobFragment.getStepIndexOf(fragment));

            WorkforceJobFragment.adapterOf(fragment).notifyDataSetChanged();

            WorkforceJobFragment.setupListFrom(fragment);
        }
    }

    PreviousStepListener(WorkforceJobFragment fragment) {
        this.fragment = fragment;
    }
}
