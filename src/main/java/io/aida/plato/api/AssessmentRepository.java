/*
 * Looks up assessments in the local item store and submits completed ones to the server.
 * getAssessment never returns null: an unknown id yields a blank assessment holding only that id
 * and an empty answer object. submitAssessment posts the answers, timings and device id to the
 * path from getPath. AssessmentResultCallback then caches the assessment and reports back to the
 * caller. The parent's store is a UserAssessmentAnswerRepository keyed by attendee identity and
 * feature name.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.ItemResource;
import io.aida.plato.model.Assessment;
import io.aida.plato.model.Attendee;
import io.aida.plato.repository.UserAssessmentAnswerRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

public class AssessmentRepository extends ItemResource<Assessment> {

    public AssessmentRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new UserAssessmentAnswerRepository(
                context, session, AppPreferences.getAttendeeIdentity(context, session), name));
    }

    public Assessment getAssessment(String id) {

        Assessment assessment = super.findById(id);

        if(assessment == null) {
            JsonBuilder builder = new JsonBuilder();
            builder.put("assessment_id", id);
            builder.put("assessment_answers", new JSONObject());
            JSONObject object = builder.build();
            assessment = new Assessment(object);
        }

        return assessment;
    }

    @Override
    public void submitAssessment(Assessment assessment, Callback<String> callback) {

        Attendee user = helper.getCurrentUser();
        // Only a complete assessment is sent; otherwise the method returns without a request and
        // without calling the callback.
        if (assessment.getComplete()) {

            String endpoint = getPath(assessment.getAssessmentId());
            com.koushikdutta.ion.builder.Builders.Any.B r = ApiRequestFactory
                    .create(context.getApplicationContext(), session, user).fetch(endpoint);
            com.google.gson.JsonObject y = new com.google.gson.JsonObject();
            y.add("assessment_id", new com.google.gson.JsonPrimitive(assessment.getAssessmentId()));
            JSONObject object = assessment.getAnswers();
            // Answers are kept as org.json, so their text is parsed again to get the Gson object
            // the Ion request body needs.
            com.google.gson.JsonObject teo = (com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(object.toString());
            y.add("assessment_answers", teo);
            y.add("start_time", new com.google.gson.JsonPrimitive(assessment.getStartTime()));
            y.add("end_time", new com.google.gson.JsonPrimitive(assessment.getEndTime()));
            y.add("assessment_answers", teo);
            y.add("device_id", new com.google.gson.JsonPrimitive(AppPreferences.getDeviceId(context)));
            r.setJsonObjectBody(y);

            r.asString().withResponse().setCallback(new AssessmentResultCallback(this, session, callback, assessment));
        }
    }

    @Override
    public String getPath(String assessmentId) {
        // For example, id "42" gives "/assessments/42/assessment_results" under this feature's
        // JSON path.
        return session.getFeatureJsonPath(name, String.format("/assessments/%s/assessment_results", assessmentId));
    }

}
