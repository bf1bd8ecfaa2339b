/*
 * User repository for private_messages that holds a JSON array parsed into a PrivateMessageList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PrivateMessageList;
import io.aida.plato.repository.base.UserRepository;
import io.aida.plato.util.json.JsonUtils;

public class PrivateMessagesStore extends UserRepository<PrivateMessageList> {
    public PrivateMessagesStore(Context context, OrganisationKey session, String userId) {
        // The base constructor takes the user id before the session, the reverse of this
        // constructor's parameter order.
        super(context, userId, session);
    }

    @Override
    public PrivateMessageList parse(String str) {
        // Null stored text gives an empty list, not null.
        if (str == null) {
            return new PrivateMessageList();
        }

        return new PrivateMessageList(JsonUtils.parseArray(str));
    }

    @Override
    protected String featureName() {
        return "private_messages";
    }
}
