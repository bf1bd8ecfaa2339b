package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

class RecordResponseHandler extends ApiCallback{

    final CommentRepository owner;
    final Callback callback;


    RecordResponseHandler(CommentRepository owner,
            OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    protected void onError(int code, String message) {
        // Failure details are dropped; callers get only false and null.
        callback.onResult(false,null);
    }

    /**
     * The body must be a JSON array. It is wrapped as a AttendeeArrayList and always reported as success.
     */
    @Override
    protected void onSuccess(String response) {
        AttendeeArrayList list = new AttendeeArrayList(JsonUtils.parseArray(response));
        callback.onResult(true,list);
    }
}
