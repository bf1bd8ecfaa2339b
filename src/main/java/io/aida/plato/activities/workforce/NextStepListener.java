/*
 * Moves a multi-step WorkforceJobFragment form forward. A click first validates the items,
 * stopping at the first empty one and then at the first out-of-range one, each with a toast naming
 * its caption. If both checks pass it either goes to the next step or, on the last step, asks for
 * confirmation before SubmitConfirmListener submits. It shares stepIndex, adapter and the item
 * lists with PreviousStepListener through the fragment.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import io.aida.plato.fields.FormItem;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;

final class NextStepListener implements View.OnClickListener {

    final WorkforceJobFragment fragment;

    @Override
    public final void onClick(View v) {
        ArrayList<FormItem> emptyItems = fragment.buildDisplayItems().findEmpty
                (fragment.itemList);

        if(emptyItems.size() > 0) {
            // toast them
            Toaster.showError(fragment.getActivity(), emptyItems.get(0).getCaption() + " " + fragment.stringResolver
                    .getString
                            ("job_form" +
                                    ".message.empty"));
            return;
        }

        // Range checks only run once no item is empty, so the user fixes blanks before bounds.
        emptyItems = fragment.buildDisplayItems().outOfRange(fragment.itemList);

        if(emptyItems.size() > 0) {
            // toast them
            Toaster.showError(fragment.getActivity(), emptyItems.get(0).getCaption() + " " + fragment.stringResolver
                    .getString
                            ("job_form" +
                                    ".message.invalid"));
            return;
        }

        // One step per second-stage item, plus one more if any first or third items exist.
        // Example: 2 second items and 1 first item give 3 steps, indexes 0 to 2, so index 2 is the
        // last.
        int stepCount = fragment.secondItems.size() +
                ((fragment.thirdItems.size() != 0 || fragment.firstItems.size() != 0) ? 1 : 0);

        if (fragment.stepIndex == (stepCount - 1)) {

            // Customers see the customer notice, everyone else the worker notice; an empty notice
            // falls back to the confirm label followed by the transition title.
            String message= fragment.jobTransition.getCustomerNotice();

            if (!fragment.isCustomer) {
                message = fragment.jobTransition.getWorkerNotice();
            }

            if(StringUtils.isEmpty(message)) {
                message = fragment.stringResolver.getString("job_form.labels.confirm") + " " + fragment.jobTransition
                                .getTitle();
                // ready for submit step
            }

            AlertDialog.Builder dialogBuilder =
                    new AlertDialog.Builder(fragment.getActivity());
            dialogBuilder.setMessage(message);
            dialogBuilder.setTitle(fragment.stringResolver.getString("job_form.labels.confirm"));
            dialogBuilder.setPositiveButton(fragment.stringResolver.getString("job_form.labels" +
                        ".submit"), new SubmitConfirmListener(this));

            // Tapping outside or pressing back closes the dialog without submitting, same as the
            // cancel button.
            dialogBuilder.setCancelable(true);
            dialogBuilder.setNegativeButton(fragment.stringResolver.getString("global.labels" +
                    ".cancel"),
                    CancelDialogListener.INSTANCE);

            dialogBuilder.create().show();
        } else {
            // Not the last step: advance the index, point the adapter at it and rebuild the list
            // for the new step.
            fragment.stepIndex = fragment.stepIndex + 1;

            fragment.adapter.setCurrentIndex(fragment.stepIndex);
            fragment.adapter.notifyDataSetChanged();

            fragment.setupList();
        }
    }

    NextStepListener(WorkforceJobFragment fragment) {
        this.fragment = fragment;
    }
}
