/*
 * Event calendar feature repository that reads the stored JSON array as a VisitList and gives
 * FeatureRepository the feature name "event_calendars".
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.VisitList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class EventCalendarRepository extends FeatureRepository<VisitList> {

    public EventCalendarRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }


    @Override
    public VisitList parse(String value) {
        // Nothing stored yet gives an empty VisitList rather than null.
        if (value == null) {
            return new VisitList();
        }
        return new VisitList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "event_calendars";
    }
}
