/*
 * Routes a tap on a quiz option through AccessChecker, passing a QuizOptionSelectAction that
 * records the tapped option.
 */
package io.aida.plato.activities.challenges.quiz;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class QuizOptionClickListener implements View.OnClickListener {


    final QuizOptionAdapter.OptionViewHolder viewHolder;
    final QuizOptionAdapter adapter;

    QuizOptionClickListener(QuizOptionAdapter.OptionViewHolder viewHolder, QuizOptionAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter supplies the context and level for the check, and this listener gives the
        // action the tapped option's view holder.
        AccessChecker.checkAccess(adapter.context, adapter.level, new QuizOptionSelectAction(this));
    }

}
