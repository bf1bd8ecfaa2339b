/*
 * Task that, when run, sets the Crashlytics user identifier to the given attendee's id, so crash
 * reports sent afterwards carry that id.
 */
package io.aida.plato.api;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

class UserIdentifierTask implements Task {

    final UserService client;
    final Attendee user;

    UserIdentifierTask(UserService client, Attendee user) {
        this.client = client;
        this.user = user;
    }

    @Override
    public void execute() {
        Crashlytics.setUserIdentifier(user.getId());
    }
}
