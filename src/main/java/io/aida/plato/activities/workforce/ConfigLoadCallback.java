/*
 * Handles the result of loading job settings for a NewJobFragment. On failure, or when the
 * fragment is not ready, it shows a toast. Otherwise it stores the settings on the fragment, shows
 * the required fields and refreshes the content, in that order.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;
import io.aida.plato.model.JobSettings;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigLoadCallback extends Callback<JobSettings> {
    final NewJobFragment fragment;

    ConfigLoadCallback(NewJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, JobSettings jobConfiguration2) {
        if (!success || !fragment.isReady()) {
            Toaster.show(fragment.getActivity(), "Unable to load configuration");
            return;
        }
        if (jobConfiguration2 != null) {
            fragment.setJobConfiguration(jobConfiguration2);
            fragment.showRequiredFields();
            fragment.onRefreshContent();
            return;
        }
        // A successful result with null settings ends in a NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }
}
