/*
 * Handles a loaded VisitList by finding the event whose id matches the fragment's itemId2 and
 * storing it on the fragment. If no event matches, the retry control is shown; otherwise the event
 * details are bound. showContent runs last in both cases.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Event;
import io.aida.plato.model.VisitList;

public final class EventItemsCallback extends ResultHandler<VisitList> {
   
    final EventCalendarFragment fragment;
   
    EventItemsCallback(EventCalendarFragment fragment, BaseStarterFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }
   
    @Override
    public void onResult(boolean success, VisitList data) {
        Event find = data.findById(this.fragment.itemId2);
        this.fragment.setEvent(find);
        if (this.fragment.getEvent() == null) {
            this.fragment.setRetryVisible(true);
        } else {
            this.fragment.bindEventDetails();
        }
        this.fragment.showContent();
    }
}
