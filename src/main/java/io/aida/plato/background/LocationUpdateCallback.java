/*
 * Receives location batches on the worker's handler thread. For each non-null fix it shows a
 * toast, appends the fix to the attendance record through the worker, releases the latch that
 * doWork waits on, and removes further updates. It holds the worker, the attendance read at the
 * start of the run, and that record's repository.
 */
package io.aida.plato.background;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import io.aida.plato.api.AttendanceRepository;
import io.aida.plato.model.Attendance;
import io.aida.plato.util.TaskRunner;

class LocationUpdateCallback extends LocationCallback {
    final AttendanceWorker worker;
    final Attendance attendance;
    final AttendanceRepository attendanceStore;

    LocationUpdateCallback(AttendanceWorker worker, Attendance attendance, AttendanceRepository  attendanceStore) {
        this.worker = worker;
        this.attendance = attendance;
        this.attendanceStore = attendanceStore;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // A null result is ignored, and the wait goes on until another result arrives or the
        // timeout fires.
        if (locationResult == null) {
            return;
        }
        // A batch with several fixes records every one of them; extra countDown calls on the
        // already-zero latch have no effect.
        for (Location location : locationResult.getLocations()) {
            if (location != null) {
                //Toast
                TaskRunner.run(new GotLocationTask(this));
                //Update
                worker.recordLocation(location, attendance, attendanceStore);
                //release thread latch
                worker.locationLatch.countDown();
                //remove callbacks
                if(worker.fusedLocationClient != null)
                    worker.fusedLocationClient.removeLocationUpdates(worker.locationCallback);
            }
        }
    }
}
