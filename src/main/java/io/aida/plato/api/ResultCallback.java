/*
 * Turns a message request's outcome into a callback result. An error gives (false, null); a
 * successful body is parsed as one JSON object, wrapped in a CompanyMessage and delivered with
 * true.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.CompanyMessage;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class ResultCallback extends ApiCallback {
    final MessageRepository owner;
    final Callback callback;

    ResultCallback(MessageRepository messageRepository, OrganisationKey organisationKey, Callback callback) {
        super(organisationKey);
        this.owner = messageRepository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String response) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        CompanyMessage companyMessage = new CompanyMessage(JsonUtils.parseObject(response));
        this.callback.onResult(true, companyMessage);
    }
}
