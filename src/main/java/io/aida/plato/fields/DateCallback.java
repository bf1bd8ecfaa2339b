/*
 * On a successful pick from the dialog that DateClickListener opens, stores the chosen date-time
 * on that listener's form item and shows it in the row.
 */
package io.aida.plato.fields;

import io.aida.plato.api.Callback;
import io.aida.plato.util.DateUtils;

import java.util.Date;

public final class DateCallback extends Callback<String> {

    final DateClickListener picker;

    DateCallback(DateClickListener picker) {

        this.picker = picker;
    }

    @Override
    public void onResult(boolean isSuccess, String result) {
        if (isSuccess) {
            // The result is parsed once, and the same Date feeds both the stored format and the
            // display format.
            Date date = DateUtils.parseDateTime(result);
            this.picker.item.setValue(DateUtils.formatDateTime(date));
            this.picker.holder.getDateTimeField().setText(DateUtils.formatDisplayDateTime(date));
        }
    }
}
