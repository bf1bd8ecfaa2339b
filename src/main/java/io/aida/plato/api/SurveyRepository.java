/*
 * Gives access to a feature's surveys as a PagedSurveyList. It pairs the RemoteResource base with
 * the SurveyRepository store from the repository package, returns "surveys" as its resource path,
 * and creates a UserService for the session.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.PagedSurveyList;

public class SurveyRepository extends RemoteResource<PagedSurveyList> {

    private final UserService userService;

    public SurveyRepository(Context context, String platoFeature, OrganisationKey session) {
        super(
                context,
                platoFeature, session,
                new io.aida.plato.repository.SurveyRepository(context, platoFeature, session)
        );
        this.userService = new UserService(context, session);
    }

    @Override
    protected String resourcePath() {
        return "surveys";
    }

}
