/*
 * Opens CustomerJobModalActivity for the tapped card, passing level, feature id, and the job's id
 * and JSON text as extras. The job is read from the holder at click time, so it is whatever
 * onBindViewHolder last assigned, including a job taken from the offline log.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class JobCardClickListener implements View.OnClickListener {
    JobCardClickListener(JobCardAdapter.JobCardHolder holder, JobCardAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    final JobCardAdapter adapter;


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, CustomerJobModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", this.adapter.user);
        intentBuilder.put("feature_id", this.adapter.featureId);
        intentBuilder.put("item_id", holder.job.getId());
        intentBuilder.put("item", holder.job.toString());
        intentBuilder.apply();
        this.adapter.context.startActivity(intent);
    }


    final JobCardAdapter.JobCardHolder holder;

}
