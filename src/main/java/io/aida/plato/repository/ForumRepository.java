/*
 * Keeps one feature's forum list as JSON array text in the "forums" feature table, one row per
 * organisation platform id and feature id.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Forum;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class ForumRepository extends FeatureRepository<Forum> {
    public ForumRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public Forum parse(String value) {
        // Also the fallback that parseSafely uses when parsing throws.
        if (value == null) {
            return new Forum();
        }
        return new Forum(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "forums";
    }
}
