/*
 * Stores records of finished presentations for the current attendee in
 * UserPresentationCompletionsStore, scoped by level, identity and feature; buildUrl maps id "5" to
 * "/presentations/5/finish" under the feature path.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.TypedRemoteResource;
import io.aida.plato.model.ViewedRecord;
import io.aida.plato.repository.UserPresentationCompletionsStore;

public class ViewedRecordStore extends TypedRemoteResource<ViewedRecord> {

    public ViewedRecordStore(Context context, String feature, OrganisationKey level) {
        super(context, feature, level, new UserPresentationCompletionsStore(context, level, AppPreferences.getAttendeeIdentity(context, level), feature));
    }

    @Override
    public String buildUrl(String type) {
        return level.getFeatureJsonPath(featureId, String.format("/presentations/%s/finish", type));
    }
}
