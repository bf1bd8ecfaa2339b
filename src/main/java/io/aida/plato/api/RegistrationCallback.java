/*
 * Handles an author registration response: the returned author is saved through ActivityHelper's
 * author repository, the saved author's id becomes the stored author identity, and the caller
 * receives the author parsed from the response.
 */
package io.aida.plato.api;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Author;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

class RegistrationCallback extends ApiCallback {

    final ActivityHelper helper;

    final Callback callback;

    RegistrationCallback(ActivityHelper helper, OrganisationKey session, Callback callback) {
        super(session);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String responseString) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {

        JSONObject json = JsonUtils.parseObject(responseString);

        Author event = new Author(json);

        // save receives the author's string form and returns the stored instance.
        Author newEvent = helper.authorRepository.save(event.toString());

        // SubOrganisationRepository falls back to this identity when no attendee identity exists.
        AppPreferences.setAuthorIdentity(helper.context, newEvent.getId());

        // The caller gets the parsed author, not the instance returned by save.
        callback.onResult(true, event);
    }
}
