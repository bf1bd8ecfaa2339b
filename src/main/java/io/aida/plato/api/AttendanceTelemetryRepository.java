/*
 * Sync repository for attendance telemetry records, backed by a local store scoped to the stored
 * attendee identity for this session and to this feature name.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.base.SyncRepository;
import io.aida.plato.model.UserAttendanceTelemetry;
import io.aida.plato.repository.UserAttendanceTelemetryRepository;

public class AttendanceTelemetryRepository extends SyncRepository<UserAttendanceTelemetry> {

    public AttendanceTelemetryRepository(Context context, String name, OrganisationKey session) {
        super(context,
                name,
                session,
                new UserAttendanceTelemetryRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), name));
    }

    @Override
    public String buildUrl(String modelId) {

        // Ignores modelId: every record goes to the one attendance_telemetries collection path
        // under the feature name.
        return session.buildPath(name, "attendance_telemetries");
    }
}
