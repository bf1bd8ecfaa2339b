/*
 * Keeps only the form items of the adapter's current step, meaning those whose index equals
 * getCurrentIndex() and whose dependency is met within formItems.
 */
package io.aida.plato.fields;

import io.aida.plato.util.filter.Filter;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentIndexFilter extends Filter<FormItem> {
    @Override
    public boolean accept(FormItem input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        // The current index is read on every call, so one filter instance follows the adapter as
        // the step changes.
        return input.getIndex() == this.adapter.getCurrentIndex() && input.isVisible(this.formItems);
    }

    final FormItemAdapter adapter;

    final FieldList formItems;

    CurrentIndexFilter(FormItemAdapter adapter, FieldList formItems) {
        this.adapter = adapter;
        this.formItems = formItems;
    }
}
