/*
 * Pushes one site feature's locally stored RSVP and rating entities to the server when the task
 * runs. execute builds an RsvpRepository and a RatingRepository, each scoped to the feature id and
 * the organisation key, and then calls pushAll on each.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Feedback;
import io.aida.plato.model.SessionStatus;
import io.aida.plato.util.Task;

class AgendaModuleTask implements Task {

    final ModuleLoader coordinator;
    final Context context;
    final SiteFeature section;
    final OrganisationKey session;

    AgendaModuleTask(ModuleLoader coordinator, Context context, SiteFeature section,
            OrganisationKey session) {
        this.coordinator = coordinator;
        this.context = context;
        this.section = section;
        this.session = session;
    }

    @Override
    public void execute() {

        EntityRepository<SessionStatus> sessionStore =
                new RsvpRepository(context, section.getId(),session);
        EntityRepository<Feedback> ratingStore = new RatingRepository(
                context, section.getId(), session);
        // The RSVP store is pushed first, and the rating push starts only after that pushAll call
        // returns on this same thread.
        sessionStore.pushAll();
        ratingStore.pushAll();
    }
}
