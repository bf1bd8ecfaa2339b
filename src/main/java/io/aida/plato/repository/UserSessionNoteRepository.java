package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PostList;
import io.aida.plato.model.Post;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

public class UserSessionNoteRepository extends ItemStore<Post, PostList> {
    public UserSessionNoteRepository(Context context, OrganisationKey key, String featureId, String userId) {
        super(context, key, featureId, userId);
    }

    @Override
    protected String getTableName() {
        return Tables.withPrefix("user_session_notes");
    }

    @Override
    public PostList parse(String s) {
        // Null text gives an empty PostList rather than null, so callers can iterate the
        // result without a null check.
        return s==null? new PostList() : new PostList(JsonUtils.parseArray(s));
    }
}
