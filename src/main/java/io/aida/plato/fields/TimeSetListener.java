/*
 * Receives the picked hour and minute, shows them in the holder's time field through
 * DateUtils.formatDisplayTime, and stores DateUtils.formatTime of the same moment as the item's
 * value.
 */
package io.aida.plato.fields;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import io.aida.plato.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final TimePickerClickListener clickListener;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Only the time of day of this date is used
        Date date = new Date(2018, 10, 10, hour, minute);
        // The display text and the stored value are built from one Date, so they name the same
        // time.
        this.clickListener.holder.getTimeField().setText(DateUtils.formatDisplayTime(date));
        FormItem formItem = this.clickListener.item;
        String time = DateUtils.formatTime(date);
        Intrinsics.checkExpressionValueIsNotNull(time, "DateUtil.to24HrTime(proxy)");
        // setValue rejects null, hence the check on the formatted time first.
        formItem.setValue(time);
    }
    TimeSetListener(TimePickerClickListener kmpCls)
    {
        this.clickListener = kmpCls;
    }
}
