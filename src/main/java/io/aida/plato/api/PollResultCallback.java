/*
 * Completes PollRepository.fetchPoll for its caller.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PollList;
import io.aida.plato.model.SortedList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONArray;

/**
 * Parses the poll list response into a PollList.
 */
class PollResultCallback extends ApiCallback {

    final PollRepository repository;
    final Callback callback;

    PollResultCallback(PollRepository repository, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String message) {
        // An error still hands over an empty PollList rather than null, so callers can iterate
        // without a null check.
        callback.onResult(false, new PollList());
    }

    @Override
    protected void onSuccess(String message) {

        // The body is expected to be a top-level JSON array; how other shapes turn out depends on
        // JsonUtils.parseArray.
        JSONArray array = JsonUtils.parseArray(message);
        PollList list = new PollList(array);
        callback.onResult(true, list);
    }
}
