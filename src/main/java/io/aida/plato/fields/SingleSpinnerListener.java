/*
 * Stores the id of the option picked in a single-choice spinner as the item's value, then notifies
 * the holder's adapter.
 */
package io.aida.plato.fields;

import io.aida.plato.components.dialogpinners.SingleSpinner;
import io.aida.plato.model.SelectOptionList;
import kotlin.jvm.internal.Intrinsics;

final class SingleSpinnerListener implements
        SingleSpinner.OnItemSelectedListener {
    final FormItemAdapter.SingleSpinnerViewHolder holder;

    final SelectOptionList options;

    final FormItem item;

    @Override
    public final void onItemSelected(int optionIndex) {
        // optionIndex indexes options directly, so options must be in the order the spinner lists
        // them; index 2 stores the third option's id.
        String fieldVal = this.options.get(optionIndex).getId();
        Intrinsics.checkExpressionValueIsNotNull(fieldVal, "fieldVal");
        this.item.setValue(fieldVal);
        // The notify comes after the value is set, so any rebind sees the new id.
        this.holder.adapter.notifyDataSetChanged();
    }

    SingleSpinnerListener(FormItemAdapter.SingleSpinnerViewHolder holder, SelectOptionList options, FormItem item)
    {
        this.holder = holder;
        this.options = options;
        this.item = item;
    }
}
