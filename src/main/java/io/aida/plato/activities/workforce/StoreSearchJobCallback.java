/*
 * Finishes the store search after the job repository has validated the chosen store. Whatever the
 * outcome, it first re-enables the search button and restores its opacity. Then, if the fragment
 * is still ready, it shows one of three dialogs. "Already selected" appears when the response
 * count is above zero, "successfully selected" when the count is zero or absent, and "not found"
 * when the call failed. The first two pass callbacks that hold this object, and the failure dialog
 * gets an EmptyCallback.
 */
package io.aida.plato.activities.workforce;

import android.widget.Button;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.util.ConfirmDialogs;
import io.aida.plato.util.json.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class StoreSearchJobCallback extends Callback<JSONObject> {
    final StoreLookupCallback outer;

    StoreSearchJobCallback(StoreLookupCallback storeSearchJobCallback) {
        this.outer = storeSearchJobCallback;
    }

    @Override
    public void onResult(boolean success, JSONObject result) {
        // The button recovers before the readiness check, so it is usable again even when no
        // dialog is shown.
        Button cachedView = (Button) this.outer.outer.fragment.findCachedView(ViewIds.workforce_store_search);
        if (cachedView != null) {
            cachedView.setEnabled(true);
            cachedView = (Button) this.outer.outer.fragment.findCachedView(ViewIds.workforce_store_search);
            if (cachedView != null) {
                cachedView.setAlpha(1.0f);
                if (this.outer.outer.fragment.isReady()) {
                    if (success) {
                        // A missing count defaults to 0. For example, {"count": 2} gives the
                        // already-selected message, while {} or {"count": 0} gives the success
                        // message.
                        if (JsonUtils.getInteger(result, "count", Integer.valueOf(0)).intValue() > 0) {
                            ConfirmDialogs.confirm(this.outer.outer.fragment.getActivity(), this.outer.outer.fragment.level, this.outer.outer.fragment.stringResolver.getString("job_form.labels.store_search"), this.outer.outer.fragment.stringResolver.getString("job_form.labels.store_already_selected"), new ShowListCallback(this));
                            return;
                        }
                        ConfirmDialogs.confirm(this.outer.outer.fragment.getActivity(), this.outer.outer.fragment.level, this.outer.outer.fragment.stringResolver.getString("job_form.labels.store_search"), this.outer.outer.fragment.stringResolver.getString("job_form.labels.store_successfully_selected"), new ListRevealCallback(this));
                        return;
                    } else {
                        ConfirmDialogs.confirm(this.outer.outer.fragment.getActivity(), this.outer.outer.fragment.level, this.outer.outer.fragment.stringResolver.getString("job_form.labels.store_search"), this.outer.outer.fragment.stringResolver.getString("job_form.labels.store_not_found"), new EmptyCallback());
                        return;
                    }
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
