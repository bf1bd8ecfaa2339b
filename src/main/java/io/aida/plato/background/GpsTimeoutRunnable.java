/*
 * Posted with a ten-minute delay on the worker's location thread; when it runs, it hands a
 * GpsTimeoutTask to TaskRunner together with the feature id and organisation key for the timeout
 * status.
 */
package io.aida.plato.background;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.TaskRunner;

class GpsTimeoutRunnable implements Runnable {

    final AttendanceWorker worker;
    final String featureId;
    final OrganisationKey session;

    GpsTimeoutRunnable(AttendanceWorker worker, String featureId, OrganisationKey session) {
        this.worker = worker;
        this.featureId = featureId;
        this.session = session;
    }

    @Override
    public void run() {
        TaskRunner.run(new GpsTimeoutTask(this));
    }

}
