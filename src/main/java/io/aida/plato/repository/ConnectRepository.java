package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ConnectIdentityList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Connect feature repository that reads the stored JSON array as a ConnectIdentityList and gives
 * FeatureRepository the feature name "connects".
 */
public class ConnectRepository extends FeatureRepository<ConnectIdentityList> {

    public ConnectRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }

    @Override
    public ConnectIdentityList parse(String value) {
        // A missing value gives an empty ConnectIdentityList, never null.
        if (value == null) {
            return new ConnectIdentityList();
        }
        // A stored value is read as a JSON array through JsonUtils.parseArray.
        return new ConnectIdentityList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "connects";
    }

}
