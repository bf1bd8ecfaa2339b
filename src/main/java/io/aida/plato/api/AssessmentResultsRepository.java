/*
 * Remote resource holding one assessment's result options as a list of strings. It stores them
 * through a UserAssessmentQuestionRepository scoped to the attendee and the assessment id.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.repository.UserAssessmentQuestionRepository;
import io.aida.plato.util.json.JsonArrayBuilder;

import java.util.List;

public class AssessmentResultsRepository extends RemoteResource<List<String>> {

    private final String assessmentId;

    public AssessmentResultsRepository(Context context, String name, OrganisationKey session, String assessmentId) {
        super(context, name, session, new UserAssessmentQuestionRepository(
                context, name, session, AppPreferences.getAttendeeIdentity(context, session), assessmentId));
        this.assessmentId = assessmentId;
    }

    /**
     * Serialises the options, in list order, into a JSON array string and passes it to
     * loadFromCache, so the options a and b go in as the text ["a","b"].
     */
    public void setOptions(List<String> options) {
        JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
        for (String selection : options)
            arrayBuilder.add(selection);

        loadFromCache(arrayBuilder.build().toString());
    }

    @Override
    protected String resourcePath() {
        // Same results path as AssessmentRepository.getPath, but resolved against the endpoint
        // field.
        return session.getFeatureJsonPath(endpoint, String.format("/assessments/%s/assessment_results", assessmentId));
    }
}
