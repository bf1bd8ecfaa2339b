/*
 * Receives the loaded speaker list, stores it in the fragment and rebuilds the list UI from
 * scratch. A new LinearLayoutManager and UserCardAdapter are assigned to the fragment's fields and
 * attached to its recycler view, and then the content is shown.
 */
package io.aida.plato.speakers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.connects.UserCardAdapter;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.AttendeeArrayList;

class SpeakerLoadCallback extends ResultHandler<AttendeeArrayList> {
    final SpeakersFragment fragment;

    SpeakerLoadCallback(SpeakersFragment fragment, BaseStarterFragment fragmentWithColorBar) {
        // The second fragment goes to ResultHandler, separately from the fragment whose fields
        // this callback sets.
        super(fragmentWithColorBar);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean updated, AttendeeArrayList speakers) {
        fragment.speakers = speakers;
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.adapter = new UserCardAdapter(fragment.getActivity(), fragment.speakers, fragment.level, null);
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.recyclerView.setAdapter(fragment.createAdapter(fragment.adapter));
        fragment.showContent();
    }
}
