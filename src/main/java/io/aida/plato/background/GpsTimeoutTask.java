/*
 * Ends a location wait once the timeout message is delivered. It stops updates when the client
 * exists, releases the worker's latch so doWork can return, quits the location thread and records
 * a GPS TIMEOUT status through the worker.
 */
package io.aida.plato.background;

import io.aida.plato.util.Task;

class GpsTimeoutTask implements Task {
    final GpsTimeoutRunnable owner;

    GpsTimeoutTask(GpsTimeoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        if(owner.worker.fusedLocationClient != null)
            owner.worker.fusedLocationClient.removeLocationUpdates(owner.worker.locationCallback);
        //release thread latch
        owner.worker.locationLatch.countDown();
        owner.worker.handlerThread.quitSafely();
        owner.worker.recordStatus(owner.featureId, owner.session, "GPS TIMEOUT");
    }
}
