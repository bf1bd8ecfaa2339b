/*
 * Opens a 12-hour time picker for a time row, starting at the item's stored time when one parses,
 * or at the current time otherwise. The chosen time is handled by a TimeSetListener, which reads
 * this listener's holder and item.
 */
package io.aida.plato.fields;

import android.app.TimePickerDialog;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.util.DateUtils;
import io.aida.plato.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

final class TimePickerClickListener implements View.OnClickListener {
    final FormItemAdapter.TimeViewHolder holder;

    final FormItem item;

    @Override
    public final void onClick(View view) {
        Date date = new Date();
        try {
            // An empty value skips parsing and keeps the current time.
            if (StringUtils.isNotEmpty(this.item.getValue())) {
                Date parsed = DateUtils.parseTime(this.item.getValue());
                Intrinsics.checkExpressionValueIsNotNull(parsed, "DateUtil.parseFrom24HrTime(item.value)");
                date = parsed;
            }
        } catch (Exception e) {
            // A value that DateUtils.parseTime cannot read is logged, and the picker opens at the
            // current time instead.
            Crashlytics.logException(e);
        }
        // false selects the 12-hour clock; the hour and minute come from the Date's local fields.
        TimePickerDialog timePicker = new TimePickerDialog(holder.adapter.getContext(), new TimeSetListener(this), date.getHours(), date.getMinutes(), false);
        timePicker.show();
    }
    TimePickerClickListener(FormItemAdapter.TimeViewHolder holder, FormItem item)
    {
        this.holder = holder;
        this.item = item;
    }
}
