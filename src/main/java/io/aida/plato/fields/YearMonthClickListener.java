/*
 * Click handler for a date-only form row. It opens a DateTimePickerDialog with time selection off,
 * optional min and max bounds from the item's config, and the current value. The result goes to a
 * YearMonthCallback.
 */
package io.aida.plato.fields;

import android.os.Bundle;
import android.view.View;

import io.aida.plato.util.DateTimePickerDialog;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

final class YearMonthClickListener implements View.OnClickListener {
    final FormItemAdapter.DateViewHolder holder;
    final FormItem item;

    @Override
    public final void onClick(View view) {
        DateTimePickerDialog picker = new DateTimePickerDialog();
        Bundle pickerOptions = new Bundle();
        // Empty or missing bounds are left out of the bundle.
        String minDate = JsonUtils.getString(this.item.getConfig(), "min_date", "");
        String maxDate = JsonUtils.getString(this.item.getConfig(), "max_date", "");
        if (StringUtils.isNotEmpty(minDate)) {
            pickerOptions.putString("min_date", minDate);
        }

        if (StringUtils.isNotEmpty(maxDate)) {
            pickerOptions.putString("max_date", maxDate);
        }

        if (StringUtils.isNotEmpty(this.item.getValue())) {
            // The current value is read through holder.readDate and passed in display format,
            // while DateClickListener passes the raw stored value.
            pickerOptions.putString("value", DateUtils.formatDisplayDate(this.holder.readDate(this.item)));
        }

        // No five_minute_interval key is set for this picker.
        pickerOptions.putBoolean("show_time", false);
        pickerOptions.putParcelable("level", this.holder.adapter.getLevel());
        picker.setArguments(pickerOptions);
        picker.show(this.holder.adapter.getChildFragmentManager(), this.item.getName());
        picker.setCallback(new YearMonthCallback(this));
    }

    YearMonthClickListener(FormItemAdapter.DateViewHolder holder, FormItem item) {
        this.holder = holder;
        this.item = item;
    }
}
