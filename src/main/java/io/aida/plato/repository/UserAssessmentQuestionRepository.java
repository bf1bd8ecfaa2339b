/*
 * Keeps a stored JSON array for one user and one assessment within a feature and reads it back as
 * a list of strings. selection, selectionArgs and putValues each add assessment_id and user_id, so
 * reads find the rows this instance writes.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserAssessmentQuestionRepository extends FeatureRepository<List<String>> {

    private final String assessmentId;
    private final String userId;

    public UserAssessmentQuestionRepository(Context context, String featureId, OrganisationKey user, String userId, String assessmentId) {
        super(context, featureId,user);
        this.userId = userId;
        this.assessmentId = assessmentId;
    }

    @Override
    protected String selection() {
        // Four placeholders, filled in order by selectionArgs: organisation id, feature id,
        // assessment id, user id.
        return String.format("%s=? and %s=? and %s=? and %s=?",
                session.getOrganisationIdKey(),"feature_id","assessment_id","user_id");
    }

    @Override
    protected String[] selectionArgs() {
        return new String[]{session.getOrganisationId(), featureId, assessmentId, userId};
    }

    @Override
    protected void putValues(ContentValues values) {
        // Base values go in first, then the two extra keys that selection filters on.
        super.putValues(values);
        values.put("assessment_id", assessmentId);
        values.put("user_id", userId);
    }

    @Override
    public List<String> parse(String value) {
        // Nothing stored gives an empty list rather than null.
        if (value == null) {
            return new ArrayList<>();
        }

        JSONArray array = JsonUtils.parseArray(value);
        List<String> parsed = new ArrayList<>();
        for(int i = 0; i < array.length(); i++) {
            try {
                // Each element becomes its toString, so the number 3 gives "3" and a nested object
                // gives its JSON text.
                parsed.add(array.get(i).toString());
            } catch (JSONException e) {

            }
        }
        return parsed;
    }

    @Override
    protected String featureName() {
        return "user_assessment_questions";
    }
}
