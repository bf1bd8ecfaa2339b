/*
 * Task with no feature scope that, when run, creates a UserService for the organisation key and
 * fetches the user profile, passing a ProfileFetchCallback that holds this task.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.Task;

class BaseModuleTask implements Task {

    final ModuleLoader coordinator;
    final Context context;
    final OrganisationKey session;

    BaseModuleTask(ModuleLoader coordinator, Context context,
            OrganisationKey session) {
        this.coordinator = coordinator;
        this.context = context;
        this.session = session;
    }

    @Override
    public void execute() {
        new UserService(context,session).fetchProfile(new ProfileFetchCallback(this));
    }

}
