/*
 * Stores the companies a user marked as favourite, one Membership row per item id; it extends
 * UserItemRepository directly, so rows are matched on organisation, user and item id with no
 * feature id.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Membership;
import io.aida.plato.repository.base.UserItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserFavouriteCompanyRepository extends UserItemRepository<Membership> {
    public UserFavouriteCompanyRepository(Context context, OrganisationKey key, String userId) {
        super(context, key, userId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_favourite_companies");
    }

    @Override
    public Membership parse(String value) {
        // findOne returns null when the company is not stored.
        if (value == null) {
            return null;
        }
        return new Membership(JsonUtils.parseObject(value));
    }
}
