/*
 * Per-user, per-feature-item repository whose table, user_presentation_completions, is scoped to
 * the organisation through keys; each row is read as a ViewedRecord.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ViewedRecord;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserPresentationCompletionsStore extends UserFeatureItemRepository<ViewedRecord> {

    public UserPresentationCompletionsStore(Context context, OrganisationKey session, String featureId, String itemId) {
        super(context, session, featureId, itemId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_presentation_completions");
    }

    @Override
    public ViewedRecord parse(String str) {
        // Null text gives null, not an empty ViewedRecord, so a missing row reads as absent.
        if (str == null) {
            return null;
        }
        return new ViewedRecord(JsonUtils.parseObject(str));
    }

}
