/*
 * Handles the results button; results are shown only if AccessChecker grants access for the
 * fragment's level.
 */
package io.aida.plato.polls;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class ShowResultsClickListener implements View.OnClickListener {

    final QuizFragment outer;

    ShowResultsClickListener(final QuizFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // ShowResultsAction reaches the fragment through this listener's outer field.
        AccessChecker.checkAccess(this.outer.getActivity(), this.outer.level, new ShowResultsAction(this));
    }
}
