/*
 * Click handler for a date-time form row. It builds the DateTimePickerDialog options from the
 * item's config and current value, and shows the dialog under the item's name. It hands the result
 * to a DateCallback, which writes back into this listener's item and holder.
 */
package io.aida.plato.fields;

import android.os.Bundle;
import android.view.View;

import io.aida.plato.util.DateTimePickerDialog;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

final class DateClickListener implements View.OnClickListener {
    final FormItemAdapter.DateTimeViewHolder holder;
    final FormItem item;

    @Override
    public final void onClick(View view) {
        DateTimePickerDialog picker = new DateTimePickerDialog();
        Bundle pickerOptions = new Bundle();
        // Missing bounds fall back to an empty string, and empty bounds are left out of the
        // bundle, so the dialog gets no key for them at all.
        String minDate = JsonUtils.getString(this.item.getConfig(), "min_date", "");
        String maxDate = JsonUtils.getString(this.item.getConfig(), "max_date", "");
        Boolean fiveMinInterval = JsonUtils.getBoolean(this.item.getConfig(), "five_minute_interval", false);
        if (StringUtils.isNotEmpty(minDate)) {
            pickerOptions.putString("min_date", minDate);
        }

        if (StringUtils.isNotEmpty(maxDate)) {
            pickerOptions.putString("max_date", maxDate);
        }

        // The raw stored value is passed as it is, with no reformatting.
        if (StringUtils.isNotEmpty(this.item.getValue())) {
            pickerOptions.putString("value", this.item.getValue());
        }

        // Time selection is always on here, while YearMonthClickListener passes false.
        pickerOptions.putBoolean("show_time", true);
        pickerOptions.putParcelable("level", this.holder.adapter.getLevel());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(fiveMinInterval, "fiveMinInterval");
        pickerOptions.putBoolean("five_minute_interval", fiveMinInterval);
        picker.setArguments(pickerOptions);
        picker.show(this.holder.adapter.getChildFragmentManager(), this.item.getName());
        // The callback keeps this listener, so the result reaches the same item and holder that
        // opened the dialog.
        picker.setCallback(new DateCallback(this));
    }

    DateClickListener(FormItemAdapter.DateTimeViewHolder holder, FormItem item) {
        this.holder = holder;
        this.item = item;
    }
}
