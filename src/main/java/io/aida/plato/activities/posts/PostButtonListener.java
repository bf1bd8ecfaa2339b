/*
 * Click handler for NewPostActivity that goes through AccessChecker.checkAccess, passing a
 * DeferredAction that opens the image picker.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class PostButtonListener implements View.OnClickListener {
    final NewPostActivity activity;

    PostButtonListener(NewPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(activity, activity.level, new DeferredAction(this));
    }
}
