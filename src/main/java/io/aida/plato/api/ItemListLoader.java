/*
 * Gathers the user's scheduled items from every cached organisation feature into one sorted
 * EventList. loadItems runs buildItemList on an AsyncJob background thread through
 * ItemListSupplier, and ItemListCallback then delivers the result to the caller's callback.
 * buildItemList walks the features of the cached organisation and, for Agenda, EventCalendar and
 * Presentations types, joins the locally stored user responses with that feature's cached content.
 * Only entries whose match is found are kept, and the list is sorted before it is returned.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.presentations.PresentationSettings;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Announcement;
import io.aida.plato.model.Event;
import io.aida.plato.model.EventList;
import io.aida.plato.model.EventResponse;
import io.aida.plato.model.EventSession;
import io.aida.plato.model.Feature;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.EventSessionList;
import io.aida.plato.model.SessionStatus;
import io.aida.plato.model.Update;
import io.aida.plato.model.VisitList;
import io.aida.plato.repository.EventCalendarRepository;
import io.aida.plato.repository.PresentationRepository;
import io.aida.plato.repository.SessionRepository;

import java.util.ArrayList;
import java.util.Collections;

public class ItemListLoader{

    private final Context context;
    private final OrganisationKey session;
    private final UserService client;


    public ItemListLoader(Context context, OrganisationKey session) {
        this.context = context;
        this.session = session;
        client = new UserService(context,session);

    }

    /**
     * Returns at once, because the list is built off the calling thread and handed over when the
     * job finishes.
     */
    public void loadItems(Callback<EventList> callback){
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<EventList> builder = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        builder.doInBackground(new ItemListSupplier(this));
        builder.doWhenFinished(new ItemListCallback(this, callback));
        builder.create().start();
    }


    /**
     * Feature types are compared with equals, so a type must be exactly Agenda, EventCalendar or
     * Presentations to contribute anything, and all other types are ignored.
     */
    final EventList buildItemList() {


        // With no current user the organisation cache is never read and an empty list is returned.
        if (client.getCurrentUser() == null)
            return new EventList<>();

        // The organisation comes from the local store created for this session, and no network
        // request is made in this method.
        ArrayList<SiteFeature> features = session.createStore(context).getCachedOrganisation().getFeatures();

        EventList items = new EventList<>();

        for (SiteFeature feature : features) {
            // Agenda features count only approved RSVPs, and each one is matched to a cached
            // session by passing its session id to findByName.
            if (feature.getType().equals("Agenda")) {
                EntityRepository<SessionStatus> store = new RsvpRepository(
                        context, feature.getId(), session);
                SessionRepository repository = new SessionRepository(context,
                        feature.getId(), session);
                EventSessionList sessions = repository.load();
                for (SessionStatus rsvp : store.getAll()) {
                    if (rsvp.isApproved()) {
                        EventSession event = sessions.findByName(rsvp.getSessionId());
                        if (event != null) {
                            // The feature id is recorded on the session before it is added. An
                            // RSVP whose session id finds no cached session is skipped.
                            event.setSelectedId(feature.getId());
                            items.add(event);
                        }
                    }
                }
            }
            // These are separate ifs rather than else-if, but a type string can match only one of
            // them. EventCalendar features keep confirmed responses whose event id resolves in the
            // cached visits, and the feature id is set on the event through setSlug.
            if (feature.getType().equals("EventCalendar")) {
                EntityRepository<EventResponse> store = new EventRsvpRepository(
                        context, feature.getId(), session);
                EventCalendarRepository repository = new EventCalendarRepository(
                        context, feature.getId(), session);
                VisitList visits = repository.load();
                for (EventResponse response : store.getAll()) {
                    if (response.isConfirmed()) {
                        Event event = visits.findById(response.getEventId());
                        if (event != null) {
                            event.setSlug(feature.getId());
                            items.add(event);
                        }
                    }
                }
            }

            if (feature.getType().equals("Presentations")) {
                PresentationSettings s = new PresentationSettings(feature.getAttributes());
                // Presentations features contribute only when the settings read from the feature's
                // attributes enable the schedule option.
                if (s.showSchedulePresentation()) {

                    EntityRepository<Announcement> store = new ScheduleStore(context, feature.getId(), session);
                    PresentationRepository repository = new PresentationRepository(context, feature.getId(), session);

                    Feature updates = repository.load();

                    // Each stored announcement is kept only if its item id resolves to an update
                    // in the cached presentation feature. The update is attached to the same
                    // object that was added to the list.
                    for (Announcement announcement : store.getAll()) {
                        Update update = updates.findById(announcement.getItemId());
                        if (update != null) {
                            items.add(announcement);
                            announcement.setUpdate(update);
                        }
                    }
                }
            }

        }

        // Sorts by the elements' natural order, so every item added above must be comparable with
        // the others, or Collections.sort throws ClassCastException.
        Collections.sort(items);

        return items;
    }

}
