/*
 * Picks the detail fragment's session out of a loaded list by matching findByName against itemId2.
 * It binds the session if found and offers a retry if not; content is shown either way.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.EventSessionList;
import io.aida.plato.base.BaseStarterFragment;

class SessionListCallback extends ResultHandler<EventSessionList> {
    final SessionDetailFragment fragment;

    SessionListCallback(SessionDetailFragment fragment, BaseStarterFragment context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean loaded, EventSessionList data) {
        fragment.session = data.findByName(fragment.itemId2);
        if (fragment.session == null) {
            fragment.setRetryVisible(true);
        } else {
            fragment.bindSession();
        }
        fragment.showContent();
    }
}
