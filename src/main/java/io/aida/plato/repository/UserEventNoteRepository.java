package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PostList;
import io.aida.plato.model.Post;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

/**
 * An ItemStore of Post items, returned together as an PostList. The table name is made
 * specific to the organisation through getOrganisationKey.
 */
public class UserEventNoteRepository extends ItemStore<Post, PostList> {

    public UserEventNoteRepository(Context context, OrganisationKey user, String userId, String featureId) {
        super(context, user, userId, featureId);
    }

    @Override
    protected String getTableName() {
        return key.getOrganisationKey("user_event_notes");
    }

    @Override
    public PostList parse(String value) {
        // A missing value gives an empty PostList, never null.
        if (value == null) {
            return new PostList();
        }
        return new PostList(JsonUtils.parseArray(value));
    }


}
