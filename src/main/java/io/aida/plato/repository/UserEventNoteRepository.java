package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.EventNoteList;
import io.aida.plato.model.Post;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

/**
 * An ItemStore of Post items, returned together as an EventNoteList. The table name is made
 * specific to the organisation through getOrganisationKey.
 */
public class UserEventNoteRepository extends ItemStore<Post, EventNoteList> {

    public UserEventNoteRepository(Context context, OrganisationKey user, String userId, String featureId) {
        super(context, user, userId, featureId);
    }

    @Override
    protected String getTableName() {
        return key.getOrganisationKey("user_event_notes");
    }

    @Override
    public EventNoteList parse(String value) {
        // A missing value gives an empty EventNoteList, never null.
        if (value == null) {
            return new EventNoteList();
        }
        return new EventNoteList(JsonUtils.parseArray(value));
    }


}
