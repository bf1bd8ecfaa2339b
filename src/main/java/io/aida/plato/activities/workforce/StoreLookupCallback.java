/*
 * Handles the result of looking up a workforce store from the store search button. If the fragment
 * is still ready and the lookup succeeded, it stores the store id on the fragment and asks the
 * fragment's job repository to validate that store. A StoreSearchJobCallback finishes that flow.
 * If the lookup failed, it re-enables the search button, restores its full opacity and shows a
 * store-not-found dialog.
 */
package io.aida.plato.activities.workforce;

import android.widget.Button;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.api.JobRepository;
import io.aida.plato.model.WorkforceStore;
import io.aida.plato.util.ConfirmDialogs;

import kotlin.jvm.internal.Intrinsics;

public final class StoreLookupCallback extends Callback<WorkforceStore> {
    final StoreSearchClickListener outer;

    StoreLookupCallback(StoreSearchClickListener storeSearchClickListener) {
        this.outer = storeSearchClickListener;
    }

    @Override
    public void onResult(boolean success, WorkforceStore workforceStore) {
        // When the fragment is no longer ready, nothing happens at all and the button keeps
        // whatever state it had.
        if (this.outer.fragment.isReady()) {
            if (success) {
                WorkforceJobFragment workforceJobFragment = this.outer.fragment;
                if (workforceStore != null) {
                    // validateStore reads the id back from the fragment field, so this assignment
                    // has to come first.
                    workforceJobFragment.storeId = workforceStore.getId();
                    JobRepository jobSubmitterOf = this.outer.fragment.jobSubmitter;
                    if (jobSubmitterOf != null) {
                        jobSubmitterOf.validateStore(this.outer.fragment.storeId, new StoreSearchJobCallback(this));
                        return;
                    } else {
                        // A successful lookup must carry a store and the fragment must have a
                        // jobSubmitter; otherwise a NullPointerException is thrown.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                Intrinsics.throwNpe();
                throw null;
            }
            // On failure the search button is made usable again at full opacity before the dialog
            // opens. Each cached-view lookup that returns null throws instead.
            Button cachedView = (Button) this.outer.fragment.findCachedView(ViewIds.workforce_store_search);
            if (cachedView != null) {
                cachedView.setEnabled(true);
                cachedView = (Button) this.outer.fragment.findCachedView(ViewIds.workforce_store_search);
                if (cachedView != null) {
                    cachedView.setAlpha(1.0f);
                    ConfirmDialogs.confirm(this.outer.fragment.getActivity(), this.outer.fragment.level, this.outer.fragment.stringResolver.getString("job_form.labels.store_search"), this.outer.fragment.stringResolver.getString("job_form.labels.store_not_found"), new StoreNotFoundCallback());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
