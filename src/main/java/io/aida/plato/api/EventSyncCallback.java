/*
 * Handles the response for an author's organisations: on success the raw body is saved under the
 * author's id in ActivityHelper's author organisation repository, and the list that save returns
 * goes to the caller.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Author;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.util.ApiCallback;

class EventSyncCallback extends ApiCallback {

    final ActivityHelper helper;
    final Callback callback;
    final Author event;

    EventSyncCallback(ActivityHelper helper, OrganisationKey key, Callback callback, Author event) {
        super(key);
        this.helper = helper;
        this.callback = callback;
        this.event = event;
    }

    @Override
    protected void onError(int code, String responseString) {
        // Errors report false and null, and nothing is saved.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {

        OrganisationList items = helper.authorOrganisationRepository.save(event.getId(), responseString);

        callback.onResult(true, items);
    }
}
