/*
 * Remote resource for a feature's quizzes, typed as ItemList and backed by a QuizRepository. It
 * also creates a UserService for the organisation key at construction.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.ItemList;
import io.aida.plato.repository.QuizRepository;

public class QuizLoader extends RemoteResource<ItemList> {

    private final UserService client;

    public QuizLoader(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new QuizRepository(context, featureId, session));
        client = new UserService(context,session);
    }

    @Override
    protected String resourcePath() {
        // The path segment this loader gives the base class.
        return "quizzes";
    }

}
