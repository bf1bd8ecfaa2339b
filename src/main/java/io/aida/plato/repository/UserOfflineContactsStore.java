/*
 * Item store over the organisation-scoped user_offline_contacts table, typed by OfflineContact.
 * Its stored text is a JSON array read as a WorkerList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.OfflineContact;
import io.aida.plato.model.WorkerList;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONArray;

public class UserOfflineContactsStore extends ItemStore<OfflineContact, WorkerList> {

    public UserOfflineContactsStore(Context context, OrganisationKey session, String featureId, String itemId) {
        super(context, session, featureId, itemId);
    }

    @Override
    protected String getTableName() {
        return key.getOrganisationKey("user_offline_contacts");
    }

    @Override
    public WorkerList parse(String str) {
        // Null stored text gives a WorkerList over a new empty JSONArray, so callers get a list,
        // not null.
        if(str == null) {
            return new WorkerList(new JSONArray());
        }

        return new WorkerList(JsonUtils.parseArray(str));
    }

}
