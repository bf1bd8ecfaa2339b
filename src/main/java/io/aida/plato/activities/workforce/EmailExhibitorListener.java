/*
 * Click handler that, when the job has a non-empty customer email, opens a chooser of apps that
 * can send a message addressed to it. The job is read from the owning WorkerJobFragment at click
 * time, and any exception is logged and swallowed.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class EmailExhibitorListener implements View.OnClickListener {


    final WorkerJobFragment fragment;

    EmailExhibitorListener(WorkerJobFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        try {
            // Send email!
            if(fragment.job.getCustomerEmail() != null &&
                    !fragment.job.getCustomerEmail().isEmpty()) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");

                IntentBuilder intentBuilder = new IntentBuilder(intent);
                // EXTRA_EMAIL takes an array of recipients, hence the one-element array.
                intentBuilder.put(Intent.EXTRA_EMAIL, new String[]{fragment.job.getCustomerEmail()});
                intentBuilder.apply();

                fragment.startActivity(Intent.createChooser(intent, "Send Email"));
            }

        } catch(Exception e) {
            Log.e("ExhibitorFragment", "Email Swahaa!", e);
        }
    }
}
