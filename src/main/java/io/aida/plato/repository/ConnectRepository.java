package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ConnectList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Feature-scoped store whose value is one JSON array of connects.
 */
public class ConnectRepository extends FeatureRepository<ConnectList> {

    public ConnectRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }

    @Override
    public ConnectList parse(String value) {
        // A missing value gives an empty ConnectList, never null.
        if (value == null) {
            return new ConnectList();
        }
        return new ConnectList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "connects";
    }

}
