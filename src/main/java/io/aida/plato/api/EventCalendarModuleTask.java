/*
 * Pushes one site feature's stored event RSVP responses and event ratings to the server when the
 * task runs. execute builds an EventRsvpRepository and an EventRatingApi, both scoped to the
 * feature id and organisation key, and calls pushAll on each.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.EventResponse;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Rating;
import io.aida.plato.util.Task;

class EventCalendarModuleTask implements Task {

    final ModuleLoader coordinator;
    final Context context;
    final SiteFeature section;
    final OrganisationKey session;

    EventCalendarModuleTask(ModuleLoader coordinator, Context context, SiteFeature section,
            OrganisationKey session) {
        this.coordinator = coordinator;
        this.context = context;
        this.section = section;
        this.session = session;
    }

    @Override
    public void execute() {

        EntityRepository<EventResponse> eventStore =
                new EventRsvpRepository(context, section.getId(),session);
        EntityRepository<Rating> ratingStore = new EventRatingApi(
                context, section.getId(), session);

        // The event responses are pushed first, and the rating push starts only after that call
        // returns on the same thread.
        eventStore.pushAll();
        ratingStore.pushAll();
    }
}
