package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.QuestionList;
import io.aida.plato.repository.SessionQuestionRepository;
import io.aida.plato.util.ApiRequestFactory;

/**
 * Questions asked on one agenda session, cached per session.
 */
public class QuestionRepository extends RemoteResource<QuestionList> {

    private final String sessionId;

    private final UserService userStore;

    public QuestionRepository(Context context, String endpoint, String sessionId, OrganisationKey session) {
        super(context, endpoint, session, new SessionQuestionRepository(context, endpoint, sessionId, session));
        this.sessionId = sessionId;
        this.userStore = new UserService(context, session);
    }

    /**
     * Posts a question on the session. Without a signed-in user or with a blank title it reports
     * (false, null) and sends nothing; the title goes trimmed, with this device's id.
     */
    public void postQuestion(String title, final Callback<QuestionList> callback) {
        Attendee currentUser = userStore.getCurrentUser();
        if (currentUser == null || title == null || title.trim().isEmpty()) {
            callback.onResult(false, null);
            return;
        }
        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(context.getApplicationContext(), session, currentUser)
                .fetch(buildPath("", ""));
        request.setMultipartParameter("title", title.trim());
        request.setMultipartParameter("device_id", AppPreferences.getDeviceId(context));
        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse()
                .setCallback(new QuestionResponseHandler(this, session, callback));
    }

    /**
     * The question list is not paged: the path depends only on the endpoint and resourcePath.
     */
    @Override
    protected String buildPath(String resource, String suffix) {
        return session.getFeatureJsonPath(endpoint, resourcePath());
    }

    /**
     * e.g. session "42" gives sessions/42/session_questions.
     */
    @Override
    protected String resourcePath() {
        return "sessions/" + sessionId + "/session_questions";
    }

    QuestionList parseResponse(String response) {
        return loadFromCache(response);
    }
}
