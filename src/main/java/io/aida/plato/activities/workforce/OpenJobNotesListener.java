/*
 * Click handler that opens JobNotesModalActivity with the fragment's level, its feature id, and
 * its job's toString as the "item" extra, which the modal parses as JSON.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class OpenJobNotesListener implements View.OnClickListener {

    final WorkerJobFragment fragment;

    OpenJobNotesListener(WorkerJobFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), JobNotesModalActivity.class);

        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", fragment.level);
        builder.put("feature_id", fragment.featureId);
        builder.put("item", fragment.job.toString());

        builder.apply();

        fragment.startActivity(intent);
    }
}
