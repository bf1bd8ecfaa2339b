/*
 * Click handler that, when the job has a non-empty customer phone number, first stores an
 * Interaction linking the attendee identity to the job id, then opens the phone dialer prefilled
 * with that number. It reads job, featureId and level from the owning WorkerJobFragment at click
 * time, so the fragment's job must be set before any click. Any exception is logged and swallowed,
 * so a failed click leaves the screen running.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.InteractionRepository;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.Interaction;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class CallExhibitorListener implements View.OnClickListener {

    final WorkerJobFragment fragment;

    CallExhibitorListener(WorkerJobFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        try {
            EntityRepository<Interaction> repository;
            JsonBuilder builder;

            JSONObject toStore;
            // Null and empty numbers both skip the record and the dial.
            if (fragment.job.getCustomerPhone() != null &&
                    !fragment.job.getCustomerPhone()
                            .isEmpty()) {
                // first record the interaction


                repository = new InteractionRepository(
                        fragment.getActivity(),
                        fragment.featureId, fragment.level);

                builder = new JsonBuilder();
                builder.put("user_id", AppPreferences.getAttendeeIdentity(fragment.getActivity(),
                        fragment.level));
                builder.put("item_id", fragment.job.getId());

                toStore = builder.build();
                // The record is stored before the intent fires, so it stays even if no dialer is
                // found and startActivity throws.
                repository.store(new Interaction(toStore));


                // Now we craft and fire our intent.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + fragment.job.getCustomerPhone()));
                fragment.startActivity(intent);
            }

        } catch(Exception e) {
            Log.e("ExhibitorFragment", "Call Swahaa!", e);
        }
    }
}
