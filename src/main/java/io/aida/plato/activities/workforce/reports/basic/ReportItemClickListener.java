/*
 * Opens the job behind a tapped report card: the job id comes from the holder's currently bound
 * JobDetails rather than from the clicked position, and the target is the worker job screen when
 * jobSettings marks the user as a worker, otherwise the customer one.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.workforce.CustomerJobModalActivity;
import io.aida.plato.activities.workforce.WorkerJobModalActivity;
import io.aida.plato.api.UserService;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.recycler.RecyclerItemClickListener;

class ReportItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final ReportCardAdapter.ReportCardHolder holder;
    final ReportCardAdapter adapter;

    ReportItemClickListener(ReportCardAdapter.ReportCardHolder holder, ReportCardAdapter reportCardAdapter) {
        this.holder = holder;
        adapter = reportCardAdapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Cards whose job id is empty do nothing when tapped.
        if (StringUtils.isNotEmpty(holder.section.getJobId())) {
            UserService userService = new UserService(adapter.context, adapter.organisationKey);
            userService.getCurrentUser();
            Intent intent;
            if (adapter.jobSettings.isWorker()) {
                intent = new Intent(adapter.context, WorkerJobModalActivity.class);
            } else {
                intent = new Intent(adapter.context, CustomerJobModalActivity.class);
            }
            // The target screen receives level, feature_id and item_id, added to the intent
            // through IntentBuilder before the activity starts.
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", adapter.organisationKey);
            intentBuilder.put("feature_id", adapter.featureId);
            intentBuilder.put("item_id", holder.section.getJobId());
            intentBuilder.apply();
            adapter.context.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
