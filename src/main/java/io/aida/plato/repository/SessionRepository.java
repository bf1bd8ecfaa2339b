package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ItemList3;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SessionRepository extends FeatureRepository<ItemList3> {
    public SessionRepository(Context context, String featureId, OrganisationKey key) {
        super(context, featureId, key);
    }

    @Override
    public ItemList3 parse(String jsonText) {
        // A null text yields an empty ItemList3 rather than null, so callers always get a list to
        // iterate.
        return jsonText == null ? new ItemList3() : new ItemList3(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "sessions";
    }

}
