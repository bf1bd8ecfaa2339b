/*
 * Opens the modal report screen for the report a card holder currently shows. The adapter's level
 * and feature id go in as the extras "level" and "feature_id", and the report's string form goes
 * in as "job_report". The fragment parses that string as a JSON object. No "job_report_id" extra
 * is set here.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class JobReportClickListener implements View.OnClickListener {

    final JobReportAdapter.JobReportViewHolder holder;
    final JobReportAdapter adapter;

    JobReportClickListener(JobReportAdapter.JobReportViewHolder holder, JobReportAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, JobReportModalActivity.class);
        IntentBuilder ib = new IntentBuilder(intent);
        ib.put("level", adapter.level);
        ib.put("feature_id", adapter.featureId);
        ib.put("job_report", holder.report.toString());
        ib.apply();

        adapter.context.startActivity(intent);
    }
}
