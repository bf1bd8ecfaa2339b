package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.model.JobSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives job settings for a CustomerWorkforceFragment.
 */
public final class CustomerJobSettingsCallback extends Callback<JobSettings> {
    final CustomerWorkforceFragment fragment;

    CustomerJobSettingsCallback(CustomerWorkforceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, JobSettings jobConfigurations) {
        RelativeLayout relativeLayout = (RelativeLayout) fragment.findCachedView(ViewIds.jobs_loading_container);
        if (relativeLayout != null) {
            // The loading container is hidden on every result, including failures.
            relativeLayout.setVisibility(View.GONE);
        }
        // The settings are stored and the list rebuilt only on success, with a ready fragment,
        // when the Intrinsics.areEqual check against the held configurations is false.
        if (success && fragment.isReady() && !Intrinsics.areEqual(fragment.jobConfigurations, jobConfigurations)) {
            if (jobConfigurations == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            fragment.jobConfigurations = jobConfigurations;
            fragment.setupList();
        }
    }
}
