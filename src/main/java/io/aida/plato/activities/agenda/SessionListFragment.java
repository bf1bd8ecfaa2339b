/*
 * Shows a list of agenda sessions for one feature and keeps it in step with EventBus events.
 * Arguments read in onCreate choose the feature, an optional date and whether only the user's own
 * sessions are wanted. They also build the SessionRepository that setupViews asks to load into an
 * AgendaListCallback. After that, filter, sort and search events update the stored criteria and
 * reapply them through refreshList. "Session" content events replace single items in place. The
 * bus subscription lasts from onViewCreated to onDestroyView.
 */
package io.aida.plato.activities.agenda;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;
import io.aida.plato.api.SessionRepository;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ColorLabelList;
import io.aida.plato.model.EventList;
import io.aida.plato.model.EventSession;
import io.aida.plato.model.PlaceList;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.Date;

import org.rics.india.R;

public class SessionListFragment extends BaseStarterFragment {

    /**
     * Feature id from the "feature_id" argument, passed to the repository so only that feature's
     * sessions are loaded.
     */
    String featureId16;
    RecyclerView recyclerView;
    EventList<EventSession> adapter;
    AgendaAdapter listener;
    private View loadingContainer;
    private SessionRepository loader;
    /**
     * Read from the "my_sessions" argument and false when it is absent.
     */
    boolean mySessionsOnly = false;
    /**
     * Current filter criteria, replaced by each SessionLevelPair event and empty until the first
     * one.
     */
    ColorLabelList filter = new ColorLabelList();
    PlaceList sortOrder = new PlaceList();
    LinearLayoutManager layoutManager;
    /**
     * Starts empty so the first refreshList applies no text search.
     */
    String searchQuery = "";
    /**
     * Stays null when no "date" argument is given.
     */
    Date date;

    @Override
    protected int getLayoutId() {
        return R.layout.sessions;
    }


    private void loadSessions() {
        loader.load(new AgendaListCallback(this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null, so this fragment has to be created with an arguments
        // bundle.
        Bundle bundle = getArguments();
        featureId16 = bundle.getString("feature_id");
        String dateString = bundle.getString("date");
        if (dateString != null) {
            date = DateUtils.parse(dateString);
        }
        mySessionsOnly = bundle.getBoolean("my_sessions", false);

        // Built here, before setupViews calls loadSessions, because loadSessions uses it without a
        // null check.
        loader = new SessionRepository(getActivity(), featureId16, level);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated so the bus holds no reference to a
        // destroyed view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called by EventBus for SessionLevelPair events: takes the pair's filter and sort order and
     * reapplies every criterion at once.
     */
    public void onEvent(SessionLevelPair _levelPair) {
        filter = _levelPair.session;
        sortOrder = _levelPair.level;
        refreshList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onShow() {
        RecyclerViewUtils.configure(listener, layoutManager);
    }

    /**
     * Passes the filter, sort order and search text to the adapter together, so each event-driven
     * change keeps the other two criteria. Nothing happens while listener is null.
     */
    public void refreshList() {

        if (listener != null) {
            listener.applyFilters(filter, sortOrder, searchQuery);
        }
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        RecyclerViewUtils.configure(recyclerView);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    protected void setupViews() {
        loadSessions();
    }

    /**
     * Only "Session" events are handled: the event text is parsed as JSON into an EventSession,
     * which replaces the matching list item.
     */
    public void onEvent(ContentEvent _event) {

        if (_event.type.equals("Session")) {

            EventSession session = new EventSession(JsonUtils.parseObject(_event.text));

            if (listener != null) {

                listener.replaceItem(session);
            }
        }

    }

    /**
     * Stores the new search text and reapplies it with the current filter and sort order.
     */
    public void onEvent(TextValue _textValue) {
        searchQuery = _textValue.value;
        refreshList();
    }
}
