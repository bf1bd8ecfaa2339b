package io.aida.plato.components.slideDateTimePicker;

import java.util.Date;

/**
 * Receives the date and time picked in a SlideDateTimeDialog.
 */
public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    /**
     * Called when the dialog is closed without picking; nothing by default.
     */
    public void onDateTimeCancel() {
    }
}
