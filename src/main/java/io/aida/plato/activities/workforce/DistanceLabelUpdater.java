/*
 * Shows or hides the distance label on a job row. When the job has coordinates and the current
 * user has a last known location, it computes the distance between the two and writes it in
 * kilometres or metres with two decimals.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

import io.aida.plato.components.geo.DistanceUtils;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

class DistanceLabelUpdater implements Task {
    final JobListAdapter outer;
    final JobListAdapter.JobViewHolder holder;

    DistanceLabelUpdater(JobListAdapter outer, JobListAdapter.JobViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }


    @Override
    public void execute() {
        Attendee me = outer.userService.getCurrentUser();

        // If the job location, its coordinates or the user's last fix is missing, the whole
        // container is hidden rather than left with an old value.
        if (!holder.job.hasLocation() || !holder.job.getJobLocation().hasCoordinates()
        || me.getLastLocation() == null) {
            holder.distanceContainer.setVisibility(View.GONE);
        } else {
            holder.distanceContainer.setVisibility(View.VISIBLE);
            float distance = DistanceUtils.distanceBetween(holder.job.getJobLocation().getLat(), holder.job.getJobLocation().getLng(), me.getLastLocation().getLatitude(), me.getLastLocation().getLongitude());

            // Only values strictly above 1000 switch units: 2500 shows as "2.50 km", while exactly
            // 1000 stays "1000.00 m".
            if (distance > 1000) {
                holder.distanceContainer_title.setText(String.format("%.2f", distance / 1000) + " km");
            } else {
                holder.distanceContainer_title.setText(String.format("%.2f", distance) + " m");
            }
        }
    }
}
