/*
 * Shows who has RSVPed to one event as a four-column grid of user thumbnails. onCreate parses the
 * event argument and builds a repository for the inherited feature and level. setupViews shows the
 * content at once, while every onShow brings up the loading card and requests the event's RSVPs
 * again. RsvpsLoadCallback passes the result to showRsvps, which hides that card and installs a
 * fresh adapter.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.sponsors.UserThumbnailAdapter;
import io.aida.plato.api.Callback;
import io.aida.plato.api.EventRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Event;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

/**
 * The attendees who RSVPed to one event, fetched from the event's rsvps and shown as a grid of
 * user thumbnails. Arguments: "level", "feature_id" and the "event" JSON.
 */
public class EventRsvpsFragment extends BaseStarterFragment {

    private EventRepository eventsService;

    private Event event;

    private RecyclerView listView;

    private View loadingContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = new Event(JsonUtils.parseObject(getArguments().getString("event")));
        eventsService = new EventRepository(getActivity(), featureId, level);
    }

    @Override
    protected void setupViews() {
        showContent();
    }

    @Override
    protected void onShow() {
        loadingContainer.setVisibility(View.VISIBLE);
        // A new request is issued on every show, so the grid is rebuilt from a new result each
        // time the fragment appears.
        eventsService.getRsvps(event.getIdentity(), new RsvpsLoadCallback(this));
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyCardColor(loadingContainer);
    }

    void showRsvps(AttendeeArrayList users) {
        loadingContainer.setVisibility(View.GONE);
        // A new layout manager and adapter are set on every call, replacing whatever the grid held
        // before.
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        listView.setHasFixedSize(true);
        listView.setAdapter(createAdapter(new UserThumbnailAdapter(getActivity(), users, level)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_list;
    }

    static final class RsvpsLoadCallback extends Callback<AttendeeArrayList> {

        final EventRsvpsFragment fragment;

        RsvpsLoadCallback(EventRsvpsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, AttendeeArrayList users) {
            // A result that arrives after the fragment stopped being ready is dropped, so no views
            // are touched.
            if (!fragment.isReady()) {
                return;
            }
            // Failure or a null list shows an empty grid, which still hides the loading card
            // instead of leaving it up.
            fragment.showRsvps(success && users != null ? users : new AttendeeArrayList());
        }
    }
}
