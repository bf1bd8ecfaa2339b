/*
 * Keeps survey answer sheets for the current attendee and uploads the finished ones. Sheets live
 * in a UserSurveyAnswerRepository scoped by organisation level, the attendee identity from
 * preferences, and the feature. findOrCreate reads through the inherited findById. pushToServer
 * sends a completed sheet to the URL from buildUrl, and on success SurveyAnswerSaveCallback caches
 * the sheet back into this store.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.TypedRemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.repository.UserSurveyAnswerRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.json.JsonBuilder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.koushikdutta.ion.builder.Builders;

import org.json.JSONObject;

public class AnswerStore extends TypedRemoteResource<SurveyAnswerSheet> {

    public AnswerStore(Context context, String feature, OrganisationKey level) {
        super(context, feature, level, new UserSurveyAnswerRepository(context, level, AppPreferences.getAttendeeIdentity(context, level), feature));
    }

    /**
     * When nothing is cached, this returns a new sheet holding the survey id and an empty answers
     * object; that new sheet is not stored here.
     */
    public SurveyAnswerSheet findOrCreate(String surveyId) {
        SurveyAnswerSheet answer = super.findById(surveyId);
        if (answer == null) {
            JsonBuilder builder = new JsonBuilder();
            builder.put("survey_id", surveyId);
            builder.put("survey_answers", new JSONObject());
            JSONObject json = builder.build();
            answer = new SurveyAnswerSheet(json);
        }
        return answer;
    }

    @Override
    public void pushToServer(final SurveyAnswerSheet answer, final Callback<String> callback) {
        Attendee attendee = userService.getCurrentUser();
        // An incomplete sheet is skipped entirely: no request is sent and the callback is never
        // called.
        if (answer.isComplete()) {
            Builders.Any.B request = ApiRequestFactory.create(context.getApplicationContext(), level, attendee).fetch(buildUrl(answer.getSurveyId()));
            JsonObject json = new JsonObject();
            json.add("survey_id", new JsonPrimitive(answer.getSurveyId()));
            JSONObject ans = answer.getAnswers();
            JsonParser parser = new JsonParser();
            // The answers are an org.json object, so they are reparsed from their text into a Gson
            // tree because setJsonObjectBody takes a Gson JsonObject.
            json.add("survey_answers", (JsonObject) parser.parse(ans.toString()));
            json.add("device_id", new JsonPrimitive(AppPreferences.getDeviceId(context)));
            request.setJsonObjectBody(json);
            request.asString().withResponse().setCallback(new SurveyAnswerSaveCallback(this, level, callback, answer));
        }
    }

    @Override
    public String buildUrl(String type) {
        // For example, survey id "42" gives the feature path ending in
        // "/surveys/42/survey_results".
        return level.getFeatureJsonPath(featureId, String.format("/surveys/%s/survey_results", type));
    }
}
