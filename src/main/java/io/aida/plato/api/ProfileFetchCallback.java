/*
 * Receives the result of an attendee fetch and does nothing with it, whether it succeeded or
 * failed.
 */
package io.aida.plato.api;

import io.aida.plato.model.Attendee;

class ProfileFetchCallback extends Callback<Attendee> {
    final BaseModuleTask loadTask;

    ProfileFetchCallback(BaseModuleTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onResult(boolean success, Attendee attendee) {
        //leave blank
    }
}
