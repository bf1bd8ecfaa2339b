/*
 * Shows a month view of the user's calendar, merging own slots, slot requests and loaded calendar
 * events into one sticky-header list filtered to the selected month. Loading starts in onShow and
 * again on refresh via fetchEvents, which goes through a sign-in check; the slots, requests,
 * filter and selected date are read and written through static accessors, and rebuildList turns
 * that state into a new adapter. Month navigation and slot creation are wired to click listeners
 * in onLoadStart. Views are looked up through a per-fragment cache that is cleared when the view
 * is destroyed.
 */
package io.aida.plato.activities.my_calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ItemListLoader;
import io.aida.plato.api.SlotRepository;
import io.aida.plato.api.SlotRequestRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.ActivityList;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.model.Entry;
import io.aida.plato.model.EventList;
import io.aida.plato.util.AccessChecker;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public final class MyCalendarFragment extends BaseStarterFragment {
    /**
     * Starts at the first day of the current month at local midnight; the deprecated Date(year,
     * month, day) constructor takes the raw getYear() and getMonth() values, so no 1900 offset is
     * needed here.
     */
    private Date selectedDate = new Date(new Date().getYear(), new Date().getMonth(), 1);
    private RecyclerView.ItemDecoration itemDecoration;
    private PresentationAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ItemListLoader calendarEventsService;
    /**
     * The three lists start empty, so rebuildList can merge them before any load has finished.
     */
    private ActivityList slots = new ActivityList();
    private EventList<Entry> filter = new EventList<>();
    private AppointmentList requests = new AppointmentList();
    private SlotRequestRepository slotRequestsService;
    private SlotRepository slotsService;

    /**
     * Loading is handed to FetchEventsCallback with this fragment, which it reaches through the
     * static helpers below.
     */
    void fetchEvents() {
        AccessChecker.runIfSignedIn(getActivity(), level, new FetchEventsCallback(this));
    }

    @Override
    protected void setupViews() {
        showContent();
    }

    @Override
    public void onRefreshContent() {
        // Applies the level's theme on each content refresh: gradient background, primary button
        // style, card colour for the month header and secondary colour for the month label.
        this.levelHelper.applyGradientBackground((RelativeLayout) findCachedViewById(ViewIds.container));
        this.levelHelper.applyPrimaryButtons(kotlin.collections.CollectionsKt.listOf((Button) findCachedViewById(ViewIds.create_slot)));
        this.levelHelper.applyCardColor((RelativeLayout) findCachedViewById(ViewIds.month_container));
        ((TextView) findCachedViewById(ViewIds.month_text)).setTextColor(this.levelHelper.secondaryColor());
        Button button = (Button) findCachedViewById(ViewIds.create_slot);
        // Throws if the create_slot button is not found, before the localised label is set.
        Intrinsics.checkExpressionValueIsNotNull(button, "create_slot");
        button.setText(this.stringResolver.getString("new_slot.action"));
    }

    /**
     * Each listener holds this fragment as its owner; since setOnClickListener replaces any
     * earlier listener, running this again does not stack handlers on the same view.
     */
    @Override
    public void onLoadStart() {
        ((ImageView) findCachedViewById(ViewIds.prev_month)).setOnClickListener(new PrevMonthClickListener(this));
        ((ImageView) findCachedViewById(ViewIds.next_month)).setOnClickListener(new NextMonthClickListener(this));
        ((Button) findCachedViewById(ViewIds.create_slot)).setOnClickListener(new CreateSlotClickListener(this));
    }

    @Override
    public void onLoadContent() {
    }

    /**
     * Rebuilds the list from scratch, creating a fresh layout manager and adapter on every call;
     * it needs the fragment's view to exist, because findCachedViewById returns null without one.
     */
    void rebuildList() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        this.layoutManager = new LinearLayoutManager(activity);
        // The previous sticky-header decoration is removed first; otherwise each rebuild would add
        // another decoration on top of the old one.
        if (this.itemDecoration != null) {
            ((RecyclerView) findCachedViewById(ViewIds.list)).removeItemDecoration(this.itemDecoration);
        }
        ((RecyclerView) findCachedViewById(ViewIds.list)).removeAllViews();
        // slots, then requests, then the loaded calendar events
        List merged = kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(new EventList(this.slots), new EventList(this.requests)), this.filter);
        EventList events = new EventList(merged);
        androidx.fragment.app.FragmentActivity activity2 = getActivity();
        if (activity2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
        // The selected month is formatted as "MMM - y" (abbreviated month name, " - ", then the
        // year, in the default locale) and passed to filterByMonth, so the list holds only what
        // that filter keeps for this text.
        EventList forMonth = events.filterByMonth(new SimpleDateFormat("MMM - y").format(this.selectedDate));
        Intrinsics.checkExpressionValueIsNotNull(forMonth, "events.forMonth(SimpleDa\u2026y\").format(selectedDate))");
        this.adapter = new PresentationAdapter(activity2, forMonth, this.level, null);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedViewById(ViewIds.list)).setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "list");
        PresentationAdapter presentationAdapter = this.adapter;
        if (presentationAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The RecyclerView receives the createAdapter wrapper, while the sticky-header decoration
        // and notifyDataSetChanged below work on the unwrapped PresentationAdapter.
        recyclerView2.setAdapter(createAdapter(presentationAdapter));
        PresentationAdapter presentationAdapter2 = this.adapter;
        if (presentationAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // StickyHeaderDecoration takes its header data from the adapter passed in, so it is
        // recreated with each new adapter.
        this.itemDecoration = new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(presentationAdapter2);
        RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(ViewIds.list);
        RecyclerView.ItemDecoration decoration = this.itemDecoration;
        if (decoration == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        recyclerView3.addItemDecoration(decoration);
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void onShow() {
        // Every show triggers a full reload rather than reusing the lists already held.
        fetchEvents();
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        // A refresh re-runs the same load as onShow; the handler is only null-checked and not
        // called here.
        onShow();
    }

    /**
     * Returns the start of the selected month in epoch seconds: the year is getYear() + 1900
     * because Date counts years from 1900, the day is 1 at 00:00:00, and dividing milliseconds by
     * 1000 gives seconds, for example 86,400,000 ms becomes 86,400.
     */
    long computeMonthStart() {
        Calendar instance = Calendar.getInstance();
        instance.set(this.selectedDate.getYear() + 1900, this.selectedDate.getMonth(), 1, 0, 0, 0);
        Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
        instance.setTimeZone(TimeZone.getTimeZone("GMT"));
        return instance.getTimeInMillis() / ((long) 1000);
    }

    /**
     * Works like computeMonthStart but in GMT and for the month's last second; the first set()
     * fixes year and month so that getActualMaximum sees the right month length.
     */
    private long computeMonthEnd() {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
        instance.setTimeZone(TimeZone.getTimeZone("GMT"));
        instance.set(this.selectedDate.getYear() + 1900, this.selectedDate.getMonth(), 1, 0, 0, 0);
        // For February in a non-leap year the maximum is 28, so
        // the end is the 28th at 23:59:59.
        instance.set(this.selectedDate.getYear() + 1900, this.selectedDate.getMonth(), instance.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
        return instance.getTimeInMillis() / ((long) 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_calendar;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The three services are built in onCreate, so the static service getters below throw
        // UninitializedPropertyAccessException if they are called before it runs.
        this.slotsService = new SlotRepository(getActivity(), this.level);
        this.slotRequestsService = new SlotRequestRepository(getActivity(), this.level);
        this.calendarEventsService = new ItemListLoader(getActivity(), this.level);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy, so the cache is emptied and the
        // next lookup searches the new view.
        clearViewCache();
    }

    /**
     * Static accessors let other classes in the package read and write this fragment's private
     * state and call its month helpers, including the private computeMonthEnd; the service getters
     * throw if onCreate has not run.
     */
    public static final long computeMonthEnd(MyCalendarFragment myCalendarFragment) {
        return myCalendarFragment.computeMonthEnd();
    }

    public static final ItemListLoader getCalendarEventsService(MyCalendarFragment myCalendarFragment) {
        ItemListLoader itemListLoader = myCalendarFragment.calendarEventsService;
        if (itemListLoader != null) {
            return itemListLoader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calendarEventsService");
        throw null;
    }

    public static final OrganisationKey getLevel(MyCalendarFragment myCalendarFragment) {
        return myCalendarFragment.level;
    }

    public static final Date getSelectedDate(MyCalendarFragment myCalendarFragment) {
        return myCalendarFragment.selectedDate;
    }

    public static final AppointmentList getRequests(MyCalendarFragment myCalendarFragment) {
        return myCalendarFragment.requests;
    }

    public static final SlotRequestRepository getSlotRequestsService(MyCalendarFragment myCalendarFragment) {
        SlotRequestRepository slotRequestRepository = myCalendarFragment.slotRequestsService;
        if (slotRequestRepository != null) {
            return slotRequestRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("slotRequestsService");
        throw null;
    }

    public static final ActivityList getSlots(MyCalendarFragment myCalendarFragment) {
        return myCalendarFragment.slots;
    }

    public static final SlotRepository getSlotsService(MyCalendarFragment myCalendarFragment) {
        SlotRepository slotRepository = myCalendarFragment.slotsService;
        if (slotRepository != null) {
            return slotRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("slotsService");
        throw null;
    }

    public static final UserService getUserService(MyCalendarFragment myCalendarFragment) {
        // Returns the inherited me field without a null check, unlike the service getters.
        return myCalendarFragment.me;
    }

    /**
     * The setters replace the list or date reference outright; nothing redraws until rebuildList
     * runs.
     */
    public static final void setFilter(MyCalendarFragment myCalendarFragment, EventList eventList) {
        myCalendarFragment.filter = eventList;
    }

    public static final void setSelectedDate(MyCalendarFragment myCalendarFragment, Date date) {
        myCalendarFragment.selectedDate = date;
    }

    public static final void setRequests(MyCalendarFragment myCalendarFragment, AppointmentList appointmentList) {
        myCalendarFragment.requests = appointmentList;
    }

    public static final void setSlots(MyCalendarFragment myCalendarFragment, ActivityList activityList) {
        myCalendarFragment.slots = activityList;
    }

    public static final void fetchEvents(MyCalendarFragment myCalendarFragment) {
        myCalendarFragment.fetchEvents();
    }

    public static final void rebuildList(MyCalendarFragment myCalendarFragment) {
        myCalendarFragment.rebuildList();
    }

    public static final long computeMonthStart(MyCalendarFragment myCalendarFragment) {
        return myCalendarFragment.computeMonthStart();
    }

    /**
     * Looks up a view by id once and then serves it from the map; it returns null when the
     * fragment has no view, and a null from findViewById is stored but counts as a miss, so it is
     * searched again next time.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Created lazily by findCachedViewById and keyed by view id.
     */
    private HashMap viewCache;
}
