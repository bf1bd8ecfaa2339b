/*
 * Keeps survey answer sheets in a UserSurveyAnswersStore and uploads completed ones to the
 * feature's survey results URL. Sheets are keyed by the attendee identity, or by the device id
 * when there is none, so answers can be kept without a signed-in attendee. pushToServer builds a
 * JSON body and passes the reply to SurveyAnswersPushCallback, which stores the sheet locally on
 * success.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.ProgressList;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.repository.UserSurveyAnswersStore;
import io.aida.plato.util.ApiRequestFactory;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.koushikdutta.ion.builder.Builders;

import org.json.JSONObject;

public class SurveyAnswersRemoteService extends EntityStore<SurveyAnswerSheet, ProgressList> {

    public SurveyAnswersRemoteService(Context context, String feature, OrganisationKey key) {
        // The store key is the stored attendee identity when present; when that lookup returns
        // null, the device id is used instead.
        super(context, feature, key, new UserSurveyAnswersStore(context, key,
                        AppPreferences.getAttendeeIdentity(context, key) == null ? AppPreferences.getDeviceId(context) : AppPreferences.getAttendeeIdentity(context, key),
                        feature), true, true);
    }

    @Override
    public String buildUrl(String type) {
        // For example, survey id "42" gives "/surveys/42/survey_results" under the feature path.
        return session.getFeatureJsonPath(name, String.format("/surveys/%s/survey_results", type));
    }

    @Override
    public void pushToServer(final SurveyAnswerSheet answer, final Callback<String> callback) {
        Attendee attendee = helper.getCurrentUser();
        // An incomplete sheet sends no request, and the callback is not called.
        if (answer.isComplete()) {
            Builders.Any.B request = ApiRequestFactory.create(context.getApplicationContext(), session, attendee).fetch(buildUrl(answer.getSurveyId()));
            JsonObject json = new JsonObject();
            json.add("survey_id", new JsonPrimitive(answer.getSurveyId()));
            JSONObject ans = answer.getAnswers();
            JsonParser parser = new JsonParser();
            // The org.json answers are reparsed into a Gson tree because setJsonObjectBody takes a
            // Gson JsonObject; the body also carries the survey id and device id.
            json.add("survey_answers", (JsonObject) parser.parse(ans.toString()));
            json.add("device_id", new JsonPrimitive(AppPreferences.getDeviceId(context)));
            request.setJsonObjectBody(json);
            request.asString().withResponse().setCallback(new SurveyAnswersPushCallback(this, session, callback, answer));
        }
    }
}
