package io.aida.plato.util;

import android.view.View;

import org.threeten.bp.LocalDateTime;

import io.aida.plato.api.Callback;

/**
 * The date-time picker's OK button: the day (offset from the first day offered), hour and minute
 * (in steps of five when so set) the pickers show, formatted as the dialog formats its values, go
 * to the dialog's callback; then the dialog closes.
 */
final class OkClickListener implements View.OnClickListener {

    final DateTimePickerDialog dialog;

    OkClickListener(DateTimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int minutes = dialog.getMinutesPicker().getValue();
        if (dialog.getFiveMinuteInterval()) {
            minutes = minutes * 5;
        }
        LocalDateTime day = dialog.getMinDate().plusDays(dialog.getDatePicker().getValue());
        LocalDateTime picked = LocalDateTime.of(day.getYear(), day.getMonthValue(), day.getDayOfMonth(),
                dialog.getHoursPicker().getValue(), minutes);
        Callback<String> callback = dialog.getCallback();
        if (callback != null) {
            callback.onResult(true, picked.format(dialog.pickFormatter()));
        }
        dialog.dismiss();
    }
}
