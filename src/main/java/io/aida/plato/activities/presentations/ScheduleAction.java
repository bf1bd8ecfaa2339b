/*
 * Opens a date and time picker on the fragment's child fragment manager, starting at the current
 * time. The picked date goes to SchedulePickedCallback.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.components.slideDateTimePicker.SlideDateTimeDialog;
import io.aida.plato.util.Task;

import java.util.Date;

/**
* Show date picker
*/
class ScheduleAction  implements Task {
    final ScheduleClickListener parent;

    ScheduleAction(ScheduleClickListener parent) {
        this.parent = parent;
    }
    public void execute() {

        SlideDateTimeDialog.Builder dialogBuilder = new SlideDateTimeDialog.Builder(parent.fragment.getChildFragmentManager());
        dialogBuilder.setListener(new SchedulePickedCallback(this));
        dialogBuilder.setInitialDate(new Date());

        SlideDateTimeDialog dialog = dialogBuilder.build();
        dialog.show();

    }
}
