package io.aida.plato.speakers;

import io.aida.plato.api.Callback;
import io.aida.plato.model.AttendeeArrayList;

/**
 * Refreshes the speaker list when a fetch reports a changed list.
 */
class SpeakerChangeListener extends Callback<AttendeeArrayList> {
    final SpeakersFragment fragment;

    SpeakerChangeListener(SpeakersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isUpdated, AttendeeArrayList updatedSpeakers) {
        // Reload only when an update differs from the shown list; loadSpeakers fetches again
        // rather than using updatedSpeakers.
        if (isUpdated && fragment.isReady() && !fragment.speakers.equals(updatedSpeakers)) {
            fragment.loadSpeakers();
        }
    }
}
