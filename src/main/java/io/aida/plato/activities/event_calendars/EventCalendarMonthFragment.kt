/*
 * Shows a fragment that lists a feature's events for one calendar month. A calendar widget and
 * month arrows choose the month, and a filter button narrows the events by location and category.
 * setupViews starts a fetch. renderEvents then marks the calendar, picks the next event date as
 * the selected date and calls initCalendar. initCalendar fetches again so that renderMonth can
 * rebuild the list for the selected month. Filter changes and single edited events arrive through
 * EventBus between onViewCreated and onDestroyView; each one updates the current adapter if there
 * is one.
 */
package io.aida.plato.activities.event_calendars

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import de.greenrobot.event.EventBus
import io.aida.plato.activities.posts.ContentEvent
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.api.EventRepository
import io.aida.plato.api.OrganisationRepository
import io.aida.plato.components.refresh.RefreshCompleteHandler
import io.aida.plato.model.Entry
import io.aida.plato.model.DocumentList
import io.aida.plato.model.Event
import io.aida.plato.model.PlaceList
import io.aida.plato.model.VisitList
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.json.JsonUtils
import io.aida.plato.util.views.RecyclerViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import org.rics.india.R

/**
 * Each of these properties runs a new findViewById on every access. They work only while the
 * fragment has a view: requireView throws otherwise, and the !! throws if the id is not in
 * R.layout.event_calendar.
 */
private val EventCalendarMonthFragment.calendar: com.prolificinteractive.materialcalendarview.MaterialCalendarView get() = requireView().findViewById<com.prolificinteractive.materialcalendarview.MaterialCalendarView>(R.id.calendar)!!
private val EventCalendarMonthFragment.calendar_apply: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.calendar_apply)!!
private val EventCalendarMonthFragment.calendar_cancel: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.calendar_cancel)!!
private val EventCalendarMonthFragment.calendar_container: android.widget.RelativeLayout get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.calendar_container)!!
private val EventCalendarMonthFragment.close_view_pager: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.close_view_pager)!!
private val EventCalendarMonthFragment.filter_btn: io.aida.plato.components.floatingactionbutton.FloatingActionButton get() = requireView().findViewById<io.aida.plato.components.floatingactionbutton.FloatingActionButton>(R.id.filter_btn)!!
private val EventCalendarMonthFragment.filter_view: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.filter_view)!!
private val EventCalendarMonthFragment.list: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)!!
private val EventCalendarMonthFragment.mask: View get() = requireView().findViewById<View>(R.id.mask)!!
private val EventCalendarMonthFragment.month_container: View get() = requireView().findViewById<View>(R.id.month_container)!!
private val EventCalendarMonthFragment.month_text: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.month_text)!!
private val EventCalendarMonthFragment.next_month: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.next_month)!!
private val EventCalendarMonthFragment.prev_month: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.prev_month)!!

class EventCalendarMonthFragment: BaseStarterFragment() {
    /**
     * The current filter, where empty means no filter. renderMonth hands both lists to every new
     * adapter, so a filter stays in force when the month changes.
     */
    var categories = DocumentList()
    var locations = PlaceList()

    private lateinit var adapter: ContactAdapter
    private lateinit var eventsService: EventRepository
    lateinit var featureId: String
    private var events = VisitList()

    private lateinit var eventCalendarConfig: EventOptions
    /**
     * Kept so renderMonth can remove the previous decoration before it attaches a new adapter;
     * without that, headers would stack on each re-render.
     */
    private var headerDecoration: StickyHeaderDecoration? = null
    /**
     * This is assigned only in initCalendar, and renderMonth uses it. renderMonth must therefore
     * never run before the first initCalendar.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * This date decides which month renderMonth filters to and which day's first event it scrolls
     * to.
     */
    var selectedDate: Date = Date()
    var today: Date = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes the fragment fail at creation if the "feature_id" argument is missing.
        featureId = arguments?.getString("feature_id")!!
        eventsService = EventRepository(activity, featureId, level)
        val org = OrganisationRepository(activity, level).getCachedOrganisation()
        // The options come from the cached organisation's matching feature, so that organisation
        // must already be cached.
        eventCalendarConfig = EventOptions(org.findFeatureById(featureId).getAttributes())
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * EventBus calls this because the method is named onEvent and takes a ContentEvent. Only
     * content of type "Event" is parsed from its JSON text and swapped into the adapter.
     */
    fun onEvent(contentEvent: ContentEvent) {
        if (contentEvent.type == "Event") {
            val event = Event(JsonUtils.parseObject(contentEvent.text))
            // adapter is lateinit and assigned only in renderMonth, so the event is skipped if it
            // arrives before the first month render.
            if (::adapter.isInitialized) adapter.replaceItem(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onShow() {
        eventsService.fetch(RefreshCallback(this))
    }

    override fun onRefreshContent() {
        levelHelper.applyGradientBackground(view)
        filter_btn.setColorNormal(levelHelper.secondaryColor())
        // An outline icon means no filter; the filled icon shows that a location or category
        // filter is active.
        if (categories.isEmpty() && locations.isEmpty()) {
            filter_btn.setIconDrawable(BitmapDrawable(ImageUtils.tintedBitmap(activity, R.drawable.floating_filter, levelHelper.textOnSecondaryColor())))
        } else {
            filter_btn.setIconDrawable(BitmapDrawable(ImageUtils.tintedBitmap(activity, R.drawable.floating_filter_filled, levelHelper.textOnSecondaryColor())))
        }
        levelHelper.applyCardColor(month_container)
        month_text.setTextColor(levelHelper.secondaryColor())
        calendar_container.setBackgroundColor(levelHelper.fallbackColor9())
        calendar_apply.setBackgroundColor(levelHelper.fallbackColor9())
        calendar_cancel.setBackgroundColor(levelHelper.fallbackColor9())
        calendar_apply.setTextColor(levelHelper.secondaryColor())
        calendar_cancel.setTextColor(levelHelper.textOnCardColor())
        calendar.setSelectionColor(ImageUtils.withAlpha(calendar.arrowColor, 0.3f))
        prev_month.setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.previous_black, levelHelper.textOnCardColor()))
        next_month.setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.next_black, levelHelper.textOnCardColor()))
        close_view_pager.setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.close_filled, levelHelper.textOnPrimaryColor()))
        // When showTime is false the month header is hidden, and renderMonth adds no sticky date
        // headers.
        if (!eventCalendarConfig.showTime()) {
            month_container.visibility = View.GONE
        }
        calendar_apply.setText(stringResolver.getString("global.labels.ok"))
        calendar_cancel.setText(stringResolver.getString("global.labels.cancel"))
    }

    override fun onLoadContent() {
        RecyclerViewUtils.configure(list)
    }

    /**
     * All click and calendar listeners get this fragment, so they can read and change selectedDate
     * and the filter views.
     */
    override fun onLoadStart() {
        filter_btn.setOnClickListener(FilterButtonClickListener(this))
        calendar.setOnDateChangedListener(DateSelectedListener(this))
        calendar.setOnMonthChangedListener(DateChangedListener(this))
        calendar_apply.setOnClickListener(HideCalendarClickListener(this))
        calendar_cancel.setOnClickListener(CollapseCalendarClickListener(this))
        month_text.setOnClickListener(ExpandCalendarClickListener(this))
        prev_month.setOnClickListener(PreviousMonthClickListener(this))
        next_month.setOnClickListener(NextMonthClickListener(this))
    }

    /**
     * Called by EventBus with a new filter. It stores the filter for later adapters, filters the
     * current adapter if one exists, and closes the filter overlay.
     */
    fun onEvent(filterEvent: FilterChangedEvent) {
        categories = filterEvent.categories
        locations = filterEvent.locations
        if (filterEvent.locations.isEmpty() && filterEvent.categories.isEmpty()) {
            filter_btn.setIconDrawable(BitmapDrawable(resources, ImageUtils.tintedBitmap(activity, R.drawable.floating_filter, levelHelper.textOnSecondaryColor())))
        } else {
            filter_btn.setIconDrawable(BitmapDrawable(resources, ImageUtils.tintedBitmap(activity, R.drawable.floating_filter_filled, levelHelper.textOnSecondaryColor())))
        }
        if (::adapter.isInitialized) adapter.applyFilters(filterEvent.locations, filterEvent.categories)
        resetFilterViews()
    }

    override fun onRefreshComplete(refreshCompleteHandler: RefreshCompleteHandler) {
        // A completed pull-to-refresh starts the same fetch as onShow.
        onShow()
    }

    override fun setupViews() {
        loadEvents()
    }

    override fun getLayoutId(): Int {
        return R.layout.event_calendar
    }

    /**
     * Closes the filter overlay and its mask and shows the filter button again.
     */
    fun resetFilterViews() {
        filter_view.visibility = View.GONE
        mask.visibility = View.GONE
        close_view_pager.visibility = View.GONE
        filter_btn.visibility = View.VISIBLE
    }

    private fun loadEvents() {
        // The first load, started from setupViews; this fragment goes to the callback both as the
        // owner and as a second argument.
        eventsService.fetch(LoadEventsCallback(this, this))
    }

    fun initCalendar() {
        // The pattern uses the default locale and prints a month abbreviation, " - ", then the
        // full year; for example, a March date in an English locale gives "Mar - " plus the
        // four-digit year. renderMonth uses this same string both as the label and as the key for
        // filterByMonth, so the two always match.
        val sdf = SimpleDateFormat("MMM - y")
        calendar.setSelectedDate(selectedDate)
        calendar.setCurrentDate(selectedDate)
        // A new layout manager is made for each render, and renderMonth assigns it to the list.
        layoutManager = LinearLayoutManager(activity)
        // A second fetch whose callback gets the formatter, so the month can be drawn from fresh
        // data.
        eventsService.fetch(MonthEventsCallback(this, sdf, this))
    }

    fun renderEvents(events: VisitList) {
        // Old decorators are removed first, so repeated renders do not stack markers on the
        // calendar.
        calendar.removeDecorators()
        calendar.addDecorator(MonthDecoratorCallback(this, events))
        val date = events.nextDate
        // The calendar jumps to the events' nextDate, and initCalendar then shows that date's
        // month.
        selectedDate = date
        initCalendar()
    }

    fun renderMonth(monthDate: SimpleDateFormat, events: VisitList) {
        val monthSubEvents = events.filterByMonth(monthDate.format(selectedDate))
        month_text.text = monthDate.format(selectedDate)
        // The old header decoration and its views are removed before the adapter is swapped;
        // headerDecoration is not cleared here.
        headerDecoration?.let {
            list.removeItemDecoration(it)
            list.removeAllViews()
        }
        adapter = ContactAdapter(activity, monthSubEvents, level, featureId, locations, categories, false)
        list.layoutManager = layoutManager
        list.setHasFixedSize(true)
        list.adapter = createAdapter(adapter)
        if (eventCalendarConfig.showTime()) {
            // The decoration is built on the new adapter, so the headers come from the current
            // month's items.
            headerDecoration = StickyHeaderDecoration(adapter)
            list.addItemDecoration(headerDecoration!!)
        }
        adapter.notifyDataSetChanged()
        // scroll to the first event on the selected date
        val dateList = monthSubEvents.filterByDate(selectedDate)
        // If the selected date has no events, no scroll happens. Otherwise the list scrolls to the
        // index of that date's first entry within the month's events.
        if (dateList.size > 0) {
            val firstEvent = dateList[0] as Entry
            val pos = monthSubEvents.indexOfEvent(firstEvent)
            list.scrollToPosition(pos)
        }
    }
}
