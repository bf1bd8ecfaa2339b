/*
 * Handles the reply to MessageRepository.listUserMessages. A success body is parsed as a JSON
 * array into a CompanyMessageList and delivered with true.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.CompanyMessageList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class UserMessagesCallback extends ApiCallback {

    final MessageRepository repository;
    final Callback callback;

    UserMessagesCallback(MessageRepository repository, OrganisationKey config, Callback callback) {
        super(config);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String body) {
        // Failure details are dropped, so only false and null reach the caller.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String body) {
        CompanyMessageList e = new CompanyMessageList(JsonUtils.parseArray(body));
        callback.onResult(true, e);
    }
}
