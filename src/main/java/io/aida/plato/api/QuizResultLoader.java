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

/**
 * Submits quiz results to each quiz's results endpoint. Answers are stored per attendee identity
 * and feature.
 */
public class QuizResultLoader extends RemoteSubmitResource<QuizResult> {


    public QuizResultLoader(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new UserQuizAnswerRepository(
                context, session, AppPreferences.getAttendeeIdentity(context,
                session), featureId));
    }

    @Override
    public String buildUrl(String id) {
        // For id "42" this gives "/quizzes/42/quiz_results", which is then resolved against the
        // feature's endpoint.
        String url = String.format("/quizzes/%s/quiz_results", id);
        return session.getFeatureJsonPath(endpoint, url);
    }

    @Override
    public void submit(QuizResult result, Callback<String> callback) {
        Attendee attendee = userService.getCurrentUser();
        f.i.b.b.d_2 builder = ApiRequestFactory.create(context.getApplicationContext(), session, attendee)
                .c(buildUrl(result.getItemId()));
        // The body holds quiz_id, quiz_answers (each question key mapped to its array of option
        // strings) and device_id.
        f.f.d.y json = new f.f.d.y();
        json.a("quiz_id", new f.f.d.B(result.getItemId()));

        f.f.d.y answers = new f.f.d.y();
        JSONObject jobj = result.getAnswers();
        Iterator<String> iter = jobj.keys();
        // An empty answers object gives an empty quiz_answers map rather than omitting the field.
        while (iter.hasNext()) {
            String question = iter.next();
            JSONArray jarray = JsonUtils.getArray(jobj, question);
            f.f.d.s_2 array = new f.f.d.s_2();
            for(int i = 0 ; i < jarray.length() ; i ++){
                String option = JsonUtils.getString(jarray, i);
                array.a(new f.f.d.B(option));
            }
            answers.a(question, array);
        }

        json.a("quiz_answers",answers);
        json.a("device_id", new f.f.d.B(AppPreferences.getDeviceId(context)));
        builder.a(json);
        // The handler marks this result submitted only when the request succeeds.
        builder.b().a().a(new QuizResultHandler(this, session, callback, result));
    }

}
