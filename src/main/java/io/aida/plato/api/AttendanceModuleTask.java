/*
 * Sync task for one attendance feature: each run builds fresh attendance and telemetry
 * repositories keyed by the feature's id and pushes their pending records.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.util.Task;

class AttendanceModuleTask implements Task {

    /**
     * The loader is held but not used by execute.
     */
    final ModuleLoader owner;
    final Context context;
    /**
     * A null item fails at the first getId call, before anything is pushed.
     */
    final SiteFeature item;
    final OrganisationKey session;

    AttendanceModuleTask(ModuleLoader owner, Context context, SiteFeature item, OrganisationKey session) {
        this.owner = owner;
        this.context = context;
        this.item = item;
        this.session = session;
    }

    @Override
    public void execute() {
        // Attendance is synced before its telemetry; an exception in the first skips the second.
        new AttendanceRepository(this.context, this.item.getId(), this.session).pushAll();
        new AttendanceTelemetryRepository(this.context, this.item.getId(), this.session).pushAll();
    }
}
