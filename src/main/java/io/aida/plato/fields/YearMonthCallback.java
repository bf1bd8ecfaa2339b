/*
 * On a successful pick from the dialog that YearMonthClickListener opens, stores the chosen date
 * on the item and shows its display form in the row's date field.
 */
package io.aida.plato.fields;

import io.aida.plato.api.Callback;
import io.aida.plato.util.DateUtils;

import java.util.Date;

public final class YearMonthCallback extends Callback<String> {

    final YearMonthClickListener picker;

    YearMonthCallback(YearMonthClickListener picker) {

        this.picker = picker;
    }

    @Override
    public void onResult(boolean isSuccess, String result) {
        if (isSuccess) {
            // Unlike DateCallback, only the date is parsed and formatted here, with no time part.
            Date date = DateUtils.parseDate(result);
            this.picker.item.setValue(DateUtils.formatDate(date));
            this.picker.holder.getDateField().setText(DateUtils.formatDisplayDate(date));
        }
    }
}
