/*
 * Sends a batch of analytics events to the server as one JSON POST, wrapped with device and app
 * details. BaseRepository.submitAnalytics creates the task and hands it to TaskRunner, which calls
 * execute. The task reads the repository's context, session and current user. The HTTP response
 * goes to a ConnectGroupsTask built from this task and the session.
 */
package io.aida.plato.api;

import android.os.Build;

import io.aida.plato.AppPreferences;
import io.aida.plato.Plato;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

class AnalyticsSubmitTask implements Task{

    final BaseRepository repository;
    final JSONArray events;
    final Callback callback;

    AnalyticsSubmitTask(BaseRepository baseRepository, JSONArray events, Callback<String> callback) {
        repository = baseRepository;
        this.events = events;
        this.callback = callback;
    }

    @Override
    public void execute() {

        // An empty batch reports success at once and makes no request, so callers need no separate
        // check for having nothing to send.
        if(events.length() == 0) {
            callback.onResult(true, null);
            return;
        }
        Attendee user = repository.helper.getCurrentUser();
        String endpoint = repository.session.getFeatureJsonPath(null, "analytics");

        JsonBuilder builder = new JsonBuilder();
        builder.put("device_id", AppPreferences.getDeviceId(repository.context));
        builder.put("device_model", BaseRepository.getDeviceModel());
        builder.put("os_version", Build.VERSION.RELEASE);
        String version = Plato.COMPANION.getVersionName(repository.context);
        builder.put("android_app_version", version);
        builder.put("data_points", events);
        JSONObject object = builder.build();

        com.koushikdutta.ion.builder.RequestBuilder r = ApiRequestFactory
                .create(repository.context.getApplicationContext(), repository.session, user).post(endpoint);
        // Ion's JSON body takes a Gson object, so the org.json payload is turned into text and
        // parsed again as Gson.
        r.setJsonObjectBody((com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(object.toString()));
        ((com.koushikdutta.ion.builder.Builders.Any.F) r).asString().withResponse().setCallback(new ConnectGroupsTask(this, repository.session));
    }

}
