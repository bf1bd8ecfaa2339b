/*
 * Remote resource for the assessment list, typed as QuizList and read from the "assessments" path.
 * Its local store is the AssessmentRepository from the repository package, not the one in this
 * package.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.QuizList;

public class AssessmentsRepository extends RemoteResource<QuizList> {

    private final UserService helper3;

    public AssessmentsRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new io.aida.plato.repository.AssessmentRepository(context, name, session));
        helper3 = new UserService(context, session);
    }

    @Override
    protected String resourcePath() {
        return "assessments";
    }
}
