package io.aida.plato.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.koushikdutta.ion.builder.Builders;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.repository.UserChallengeTaskAnswerRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.json.JsonBuilder;

/**
 * The signed-in attendee's answers to the tasks of one challenge. Answers are kept on the device
 * until the server has taken them; sync sends the ones it has not.
 */
public class ChallengeTaskRepository {

    final Context context;
    final String featureId;
    final String challengeId;
    final OrganisationKey session;
    final UserService userService;
    final UserChallengeTaskAnswerRepository store;

    public ChallengeTaskRepository(Context context, String featureId, String challengeId, OrganisationKey session) {
        this.context = context;
        this.featureId = featureId;
        this.challengeId = challengeId;
        this.session = session;
        this.userService = new UserService(context, session);
        this.store = new UserChallengeTaskAnswerRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), featureId);
    }

    /**
     * The stored answer to the task, or null.
     */
    public ChallengeSubmission getSubmission(String taskId) {
        return store.findOne(taskId);
    }

    /**
     * The stored answer to the task, or a new unsaved one holding only the task id.
     */
    public ChallengeSubmission findOrCreateAnswer(String taskId) {
        ChallengeSubmission answer = store.findOne(taskId);
        if (answer == null) {
            JsonBuilder builder = new JsonBuilder();
            builder.put("challenge_task_id", taskId);
            answer = new ChallengeSubmission(builder.build());
        }
        return answer;
    }

    /**
     * Keeps the answer on the device, marked as not yet sent.
     */
    public void saveAnswer(ChallengeSubmission answer) {
        store.save(answer, false);
    }

    /**
     * Keeps the answer and sends it; it is marked sent when the server accepts it.
     */
    public void submitAnswer(ChallengeSubmission answer) {
        saveAnswer(answer);
        pushToServer(answer, null);
    }

    /**
     * Sends every answer the server has not taken yet.
     */
    public void pushAll() {
        for (ChallengeSubmission answer : store.listDirty()) {
            pushToServer(answer, null);
        }
    }

    void pushToServer(ChallengeSubmission answer, Callback<String> callback) {
        Attendee user = userService.getCurrentUser();
        JsonObject json = (JsonObject) new JsonParser().parse(answer.toString());
        json.add("device_id", new JsonPrimitive(AppPreferences.getDeviceId(context)));
        Builders.Any.B request = ApiRequestFactory.create(context.getApplicationContext(), session, user).post(buildUrl(answer.getKey()));
        request.setJsonObjectBody(json);
        request.asString().withResponse().setCallback(new SubmissionResponseHandler(this, session, callback, answer));
    }

    String buildUrl(String taskId) {
        return session.getFeatureJsonPath(featureId,
                String.format("/challenges/%s/challenge_tasks/%s/challenge_task_answers", challengeId, taskId));
    }
}
