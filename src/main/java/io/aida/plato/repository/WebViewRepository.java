package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.LinkList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Gives FeatureRepository the "web_views" feature name and parses its stored JSON array into a
 * LinkList.
 */
public class WebViewRepository extends FeatureRepository<LinkList> {
    public WebViewRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public LinkList parse(String jsonText) {
        // A null text gives an empty LinkList rather than null, so callers always get a list.
        return jsonText == null ? new LinkList() : new LinkList(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "web_views";
    }
}
