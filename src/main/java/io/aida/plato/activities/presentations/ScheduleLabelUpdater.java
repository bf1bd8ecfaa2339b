package io.aida.plato.activities.presentations;

import io.aida.plato.model.Announcement;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.Task;

/**
* Shows the scheduled date on the schedule label
*/
class ScheduleLabelUpdater implements Task {

    final PresentationFragment fragment;

    ScheduleLabelUpdater(PresentationFragment fragment) {
        this.fragment = fragment;
    }

    public void execute() {

        Announcement schedule = (Announcement)fragment.scheduleStore.findById(fragment.presentation.getIdentity());

        // With no stored schedule the label keeps the add-to-calendar text that onRefreshContent sets.
        if (schedule != null) {
            fragment.scheduleText.setText(fragment.strings.getString("presentation.labels.scheduled") + " " + DateUtils.formatDate(schedule.getScheduledDate()));
        }

    }

}
