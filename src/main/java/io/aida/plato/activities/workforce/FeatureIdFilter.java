/*
 * Keeps only the form items whose step index equals the fragment's stepIndex. The field is read on
 * every call, so changing the step changes which items pass.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.fields.FormItem;
import io.aida.plato.util.filter.Filter;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureIdFilter extends Filter<FormItem> {
    final WorkforceJobFragment fragment;

    FeatureIdFilter(WorkforceJobFragment workforceJobFragment) {
        this.fragment = workforceJobFragment;
    }

    @Override
    public boolean accept(FormItem formItem) {
        // A null item throws at once, before any step comparison.
        Intrinsics.checkParameterIsNotNull(formItem, "input");
        return formItem.getStepIndex() == this.fragment.stepIndex;
    }
}
