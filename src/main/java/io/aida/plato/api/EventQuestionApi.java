/*
 * Fetches an event's questions and posts new ones to a path fixed by the event id. createQuestion
 * checks the current user and the title, then sends a multipart request. EventQuestionHandler
 * turns the reply into a QuestionList for the caller.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.QuestionList;
import io.aida.plato.repository.SessionQuestionRepository;
import io.aida.plato.util.ApiRequestFactory;

public class EventQuestionApi extends RemoteResource<QuestionList> {

    private final UserService userStore;

    private final String eventId;

    public EventQuestionApi(Context context, String endpoint, String eventId, OrganisationKey session) {
        super(context, endpoint, session, new SessionQuestionRepository(context, endpoint, eventId, session));
        this.userStore = new UserService(context, session);
        this.eventId = eventId;
    }

    @Override
    protected String buildPath(String resource,String suffix) {
        // Both arguments are ignored; the path always comes from resourcePath(), so every request
        // targets this event's question list.
        return session.getFeatureJsonPath(endpoint, resourcePath());
    }

    @Override
    protected String resourcePath() {
        return "events/" + eventId + "/event_questions";
    }


    public void createQuestion(String title, final Callback<QuestionList> callback) {

        Attendee currentUser = userStore.getCurrentUser();

        // A null title or one of only whitespace counts as invalid, e.g. "   " is rejected while "
        // Hi " passes.
        Boolean invalidTitle = (title == null || title.trim().isEmpty());
        // Without a user or a usable title the callback gets false and null at once, and no
        // request is sent.
        if (currentUser == null || invalidTitle) {
            callback.onResult(false, null);
            return;
        }
        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(context.getApplicationContext(), session, currentUser)
                .fetch(buildPath("",""));

        // The trimmed title is sent, so "  Hi " goes out as "Hi".
        request.setMultipartParameter("title", title.trim());
        request.setMultipartParameter("device_id", AppPreferences.getDeviceId(context));

        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse()
                .setCallback(new EventQuestionHandler(this, session,callback));
    }
}
