/*
 * Turns a multi spinner's selection into the item's value, as the comma-joined ids of the chosen
 * options in option order, then refreshes the holder's adapter.
 */
package io.aida.plato.fields;

import io.aida.plato.components.dialogpinners.MultiSpinner;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

final class MultiSelectListener implements MultiSpinner.OnItemsSelectedListener {
    final FormItemAdapter.MultiSpinnerViewHolder holder;

    final SelectOptionList options;

    final FormItem item;

    @Override
    public final void onItemsSelected(boolean[] selected) {
        // The flags come from the holder's spinner, and flag i belongs to option i; the loop runs
        // to options.size(), so the flags array must be at least that long.
        boolean[] selectionIds = this.holder.getSpinner().getSelected();

        int i = 0;
        int length = this.options.size();

        // Ids of the selected options, joined by commas
        String fieldVal = "";
        while (i < length) {
            if (selectionIds[i]) {
                // The first chosen id starts the string and each later one is preceded by a comma:
                // with options a, b, c and flags true, false, true, the value is "a,c"; with none
                // chosen, it stays empty.
                if (StringUtils.isEmpty(fieldVal)) {
                    fieldVal = this.options.get(i).getId();
                    Intrinsics.checkExpressionValueIsNotNull(fieldVal, "options[j].id");
                } else {
                    StringBuilder localStringBuilder = new StringBuilder();
                    localStringBuilder.append(fieldVal);
                    localStringBuilder.append(",");
                    localStringBuilder.append((this.options).get(i).getId());
                    fieldVal = localStringBuilder.toString();
                }
            }
            i++;
        }
        this.item.setValue(fieldVal);
        // The adapter is told its data changed only after the new value is stored.
        this.holder.adapter.notifyDataSetChanged();
    }
    MultiSelectListener(FormItemAdapter.MultiSpinnerViewHolder holder, SelectOptionList options, FormItem item)
    {
        this.holder = holder;
        this.options = options;
        this.item = item;
    }
}
