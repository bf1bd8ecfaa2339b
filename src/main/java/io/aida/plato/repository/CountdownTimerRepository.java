/*
 * Countdown timer feature repository that reads the stored JSON array as a CountdownList and gives
 * FeatureRepository the feature name "countdown_timers".
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.CountdownList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class CountdownTimerRepository extends FeatureRepository<CountdownList> {

    public CountdownTimerRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId, user);
    }

    @Override
    public CountdownList parse(String value) {
        // A missing value gives an empty CountdownList, never null.
        if (value == null) {
            return new CountdownList();
        }
        // A stored value is parsed as a JSON array, one list built from all of it.
        return new CountdownList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "countdown_timers";
    }

}
