/*
 * Gives FeatureRepository the "social_tags" feature name and reads its stored JSON object into
 * SocialAccounts.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SocialAccounts;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SocialTagRepository extends FeatureRepository<SocialAccounts> {
    public SocialTagRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public SocialAccounts parse(String jsonText) {
        // Unlike the list repositories, the text is parsed as an object, not an array. A null text
        // gives SocialAccounts.empty() instead of null.
        return jsonText == null ? SocialAccounts.empty() : new SocialAccounts(JsonUtils.parseObject(jsonText));
    }

    @Override
    protected String featureName() {
        return "social_tags";
    }
}
