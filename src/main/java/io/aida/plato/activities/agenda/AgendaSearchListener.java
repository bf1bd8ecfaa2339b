/*
 * Turns search-bar events into TextValue events on the default EventBus. Each query posts its
 * text, and closing the search posts an empty text of the same event type.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.components.search.SearchListener;

import de.greenrobot.event.EventBus;

public final class AgendaSearchListener extends SearchListener {

    AgendaSearchListener() {
    }

    @Override
    protected void onSearchOpened() {

    }

    @Override
    protected void onSearchClosed() {
        TextValue value = new TextValue("");
        EventBus.getDefault().post(value);
    }

    @Override
    protected void onSearchQuery(String s) {
        TextValue event = new TextValue(s);
        EventBus.getDefault().post(event);
    }


}
