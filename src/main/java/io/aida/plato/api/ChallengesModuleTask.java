/*
 * A Task that, for one site feature, walks each challenge in the locally cached challenge list and
 * calls pushAll on a ChallengeTaskRepository for that challenge. Only cached challenges are
 * visited, and no fetch happens here. getCached is iterated directly, so it must not return null.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.Task;

class ChallengesModuleTask implements Task {

    final ModuleLoader owner;
    final Context context;
    final SiteFeature item;
    final OrganisationKey session;

    ChallengesModuleTask(ModuleLoader owner, Context context, SiteFeature item, OrganisationKey session) {
        this.owner = owner;
        this.context = context;
        this.item = item;
        this.session = session;
    }

    @Override
    public void execute() {
        // The feature id serves as the endpoint for both the challenge repository and each
        // per-challenge task repository.
        for (Challenge challenge : new ChallengeRepository(
                this.context,
                this.item.getId(),
                this.session
        ).getCached()) {
            new ChallengeTaskRepository(
                    this.context,
                    this.item.getId(),
                    challenge.getIdentity(),
                    this.session
            ).pushAll();
        }
    }
}
