/*
 * Handles a tap on the camera button by running an access check for the activity's level, with a
 * PickImageCallback whose execute opens the image picker sheet.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class CameraClickListener implements View.OnClickListener {

    final PostNewBlogActivity activity;

    CameraClickListener(PostNewBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(activity, activity.level, new PickImageCallback(this));
    }
}
