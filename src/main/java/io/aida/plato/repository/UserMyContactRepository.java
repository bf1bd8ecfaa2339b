/*
 * Per-user, per-feature store of contacts in an organisation-specific "user_my_contacts" table,
 * each stored JSON object read as a Note.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Note;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserMyContactRepository extends UserFeatureItemRepository<Note> {

    public UserMyContactRepository(Context context, OrganisationKey user, String userId, String featureId) {
        super(context, user, userId, featureId);
    }


    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_my_contacts");
    }

    @Override
    public Note parse(String value) {
        // Returns null, not an empty Note, when nothing is stored.
        if (value == null) {
            return null;
        }
        return new Note(JsonUtils.parseObject(value));
    }
}
