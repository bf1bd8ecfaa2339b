/*
 * Stores one attendance telemetry record per user, feature and item in the prefixed
 * "user_attendance_telemetries" table. The storage logic comes from UserFeatureItemRepository.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserAttendanceTelemetry;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserAttendanceTelemetryRepository extends UserFeatureItemRepository<UserAttendanceTelemetry> {

    public UserAttendanceTelemetryRepository(Context context, OrganisationKey organisationKey, String featureId, String userId) {
        super(context, organisationKey, featureId, userId);
    }

    @Override
    protected String tableName() {
        return Tables.withPrefix("user_attendance_telemetries");
    }

    @Override
    protected UserAttendanceTelemetry parse(String jsonText) {
        // A null text returns null, not an empty object, so callers must handle a missing
        // telemetry record before reading it.
        return jsonText==null?null:new UserAttendanceTelemetry(JsonUtils.parseObject(jsonText));
    }
}
