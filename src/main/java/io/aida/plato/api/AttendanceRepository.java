/*
 * Sync repository for Attendance records, with a local store scoped to the attendee identity saved
 * in preferences for this session and to this feature name.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.base.SyncRepository;
import io.aida.plato.model.Attendance;
import io.aida.plato.repository.UserAttendanceRepository;

public class AttendanceRepository extends SyncRepository<Attendance> {

    public AttendanceRepository(Context context, String name, OrganisationKey session) {
        super(context,
                name,
                session,
                new UserAttendanceRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), name));
    }

    @Override
    public String buildUrl(String modelId) {

        // The model id is ignored, so every record maps to the same attendances collection path.
        return session.buildPath(name, "attendances");
    }
}
