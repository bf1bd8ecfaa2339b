/*
 * Handles a tap on a quiz option row; the answer is saved by SubmitOptionAction, which runs only
 * if AccessChecker lets the session through.
 */
package io.aida.plato.polls;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class OptionClickListener implements View.OnClickListener {

    final QuizOptionsAdapter.OptionViewHolder holder;
    final QuizOptionsAdapter adapter;

    OptionClickListener(QuizOptionsAdapter.OptionViewHolder holder, QuizOptionsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The holder carries the tapped option, which SubmitOptionAction reads through this
        // listener.
        AccessChecker.checkAccess(this.adapter.context, this.adapter.session, new SubmitOptionAction(this));
    }
}
