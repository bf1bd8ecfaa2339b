/*
 * Click handler for one option card. Each tap hands a new AssessmentSubmitter to AccessChecker,
 * together with the adapter's context and session, and the submitter reads the tapped option from
 * this listener's holder.
 */
package io.aida.plato.assessment;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class OptionClickListener implements View.OnClickListener {
    final AssessmentOptionsAdapter.OptionViewHolder viewHolder;
    final AssessmentOptionsAdapter adapter;

    OptionClickListener(AssessmentOptionsAdapter.OptionViewHolder viewHolder, AssessmentOptionsAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(adapter.context, adapter.session, new AssessmentSubmitter(this) );
    }
}
