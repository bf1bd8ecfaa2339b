/*
 * A click on the fragment's like button passes a LikeToggleAction to AccessChecker.checkAccess
 * with the fragment's activity and level.
 */
package io.aida.plato.activities.presentations;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class LikeClickListener implements View.OnClickListener {
    final PresentationFragment fragment;

    LikeClickListener(PresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(fragment.activity, fragment.level, new LikeToggleAction(this));
    }

}
