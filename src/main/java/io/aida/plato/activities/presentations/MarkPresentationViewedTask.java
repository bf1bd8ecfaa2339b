/*
 * Records in the local viewed-record store for this feature and level that the current attendee
 * has viewed the fragment's presentation. It looks the presentation up by identity first, and
 * builds and stores a new record only on a miss. The record's JSON holds the attendee identity for
 * the level as user_id and the presentation identity as item_id.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.ViewedRecordStore;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.ViewedRecord;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

class MarkPresentationViewedTask implements Task {

    final SlidesFragment fragment;

    MarkPresentationViewedTask(SlidesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        EntityRepository<ViewedRecord> resolver = new ViewedRecordStore(fragment.getActivity(), fragment.featureId, fragment.level);
        ViewedRecord store = resolver.findById(fragment.presentation.getIdentity());
        // Only one viewed record is kept per presentation
        if (store == null) {
            JsonBuilder writer = new JsonBuilder();
            writer.put("user_id", AppPreferences.getAttendeeIdentity(fragment.getActivity(), fragment.level));
            writer.put("item_id", fragment.presentation.getIdentity());
            resolver.store(new ViewedRecord(writer.build()));
        }
    }
}
