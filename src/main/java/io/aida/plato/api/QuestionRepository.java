package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.QuestionList;
import io.aida.plato.repository.SessionQuestionRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Questions asked on one agenda session, cached per session.
 */
public class QuestionRepository extends RemoteResource<QuestionList> {

    private final String sessionId;

    public QuestionRepository(Context context, String endpoint, String sessionId, OrganisationKey session) {
        super(context, endpoint, session, new SessionQuestionRepository(context, endpoint, sessionId, session));
        this.sessionId = sessionId;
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
        return new QuestionList(JsonUtils.parseArray(response));
    }
}
