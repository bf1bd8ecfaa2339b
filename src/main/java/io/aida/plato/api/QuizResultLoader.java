/*
 * Submits a quiz result for the current attendee and caches it locally after success. submit
 * builds the per-quiz URL with buildUrl and converts the stored org.json answers into a Gson body.
 * It sends the request with Ion and passes the reply to a QuizResultHandler, which caches the
 * result and notifies the caller. Local storage is a UserQuizAnswerRepository keyed by
 * organisation key, attendee identity and feature id.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.base.RemoteSubmitResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.QuizResult;
import io.aida.plato.repository.UserQuizAnswerRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.json.JsonUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizResultLoader extends RemoteSubmitResource<QuizResult> {


    public QuizResultLoader(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new UserQuizAnswerRepository(
                context, session, AppPreferences.getAttendeeIdentity(context,
                session), featureId));
    }

    @Override
    public String buildUrl(String id) {
        // For example, quiz id q7 gives /quizzes/q7/quiz_results, which session.getFeatureJsonPath
        // then combines with endpoint.
        String url = String.format("/quizzes/%s/quiz_results", id);
        return session.getFeatureJsonPath(endpoint, url);
    }

    @Override
    public void submit(QuizResult result, Callback<String> callback) {
        // The request is authorised with the current attendee from userService.
        Attendee attendee = userService.getCurrentUser();
        com.koushikdutta.ion.builder.Builders.Any.B builder = ApiRequestFactory.create(context.getApplicationContext(), session, attendee)
                .get(buildUrl(result.getKey()));
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.add("quiz_id", new com.google.gson.JsonPrimitive(result.getKey()));

        com.google.gson.JsonObject answers = new com.google.gson.JsonObject();
        // Answers are copied question by question from org.json into Gson, and each question maps
        // to an array of option strings. For example, {"q1":["a","c"]} becomes "q1": ["a","c"]
        // inside quiz_answers.
        JSONObject jobj = result.getQuizAnswers();
        Iterator<String> iter = jobj.keys();
        while (iter.hasNext()) {
            String question = iter.next();
            JSONArray jarray = JsonUtils.getArray(jobj, question);
            com.google.gson.JsonArray array = new com.google.gson.JsonArray();
            // An empty option array gives an empty Gson array, so that question is still sent with
            // no options.
            for(int i = 0 ; i < jarray.length() ; i ++){
                String option = JsonUtils.getStringAt(jarray, i);
                array.add(new com.google.gson.JsonPrimitive(option));
            }
            answers.add(question, array);
        }

        json.add("quiz_answers",answers);
        // The body also carries the device id read from AppPreferences.
        json.add("device_id", new com.google.gson.JsonPrimitive(AppPreferences.getDeviceId(context)));
        builder.setJsonObjectBody(json);
        // The response is read as a string along with its headers. The handler receives the result
        // so it can cache that result after the server succeeds.
        builder.asString().withResponse().setCallback(new QuizResultHandler(this, session, callback, result));
    }

}
