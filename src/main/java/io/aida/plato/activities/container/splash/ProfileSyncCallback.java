/*
 * Passes on the result of fetching the user's details. Success moves on to the storage permission
 * request and failure shows the load error; the code and the attendee are ignored.
 */
package io.aida.plato.activities.container.splash;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.model.Attendee;

class ProfileSyncCallback extends TimedResultCallback<Attendee> {

    final ProfileSyncTask task;

    ProfileSyncCallback(ProfileSyncTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean status, int code, Attendee result) {
        if (status) {
            task.activity.requestStoragePermission();
        }
        else {
            task.activity.showLoadError();
        }
    }
}
