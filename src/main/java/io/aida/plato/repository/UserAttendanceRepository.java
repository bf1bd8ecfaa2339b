/*
 * Stores one attendance record per user, feature and item in the prefixed "user_attendances"
 * table. The lookup and saving logic come from UserFeatureItemRepository.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendance;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserAttendanceRepository extends UserFeatureItemRepository<Attendance> {

    public UserAttendanceRepository(Context context, OrganisationKey organisationKey, String featureId, String userId) {
        super(context, organisationKey, featureId, userId);
    }

    @Override
    protected String tableName() {
        return Tables.withPrefix("user_attendances");
    }

    @Override
    protected Attendance parse(String jsonText) {
        // A null text gives null rather than an empty Attendance, so callers must check for a
        // missing record.
        return jsonText==null?null:new Attendance(JsonUtils.parseObject(jsonText));
    }
}
