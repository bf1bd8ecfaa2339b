/*
 * Binds calendar entries to event cards in a RecyclerView and groups them under sticky date
 * headers. Rows, item count and headers are all read from `eventList`, which is set from
 * `events.copy()`. Both header methods turn a position into a date index through that list, so
 * rows with the same index share one header. Each `EventViewHolder` sets its click listeners and
 * theme styling once, when it is created, and `onBindViewHolder` resets the fields for each entry
 * on every bind.
 */
package io.aida.plato.activities.my_calendar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.aida.plato.OrganisationKey
import io.aida.plato.activities.event_calendars.EventOptions
import io.aida.plato.api.EventRsvpRepository
import io.aida.plato.api.OrganisationRepository
import io.aida.plato.base.BaseViewHolder
import io.aida.plato.base.StringResolver
import io.aida.plato.base.ThemeStyler
import io.aida.plato.components.aspectviews.CoverImageView
import io.aida.plato.components.feed.ItemListAdapter
import io.aida.plato.model.Appointment
import io.aida.plato.model.Entry
import io.aida.plato.model.EventList
import io.aida.plato.model.MeetingSlot
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.StringUtils

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date

import org.rics.india.R

class PresentationAdapter(val context: Context,
                          events: EventList<*>,
                          val level: OrganisationKey,
                          val featureId: String?)
    : ItemListAdapter<Entry, PresentationAdapter.EventViewHolder>(events),
        StickyHeaderAdapter<PresentationAdapter.HeaderViewHolder> {
    private val theme = ThemeStyler(context, level)
    private val featureCalendar = EventRsvpRepository(context, featureId, level)
    /**
     * Rows, item count and header lookups all read this field, not the constructor's `events`
     * argument.
     */
    private var eventList = events.copy()
    /**
     * The icon is tinted once here and the same bitmap is given to every holder in `applyStyles`.
     */
    private val locationIcon: Bitmap = ImageUtils.tintedBitmap(context, R.drawable.location_black_filled, theme.textOnCardColor())
    /**
     * Stays null when `featureId` is empty, and then holders leave the time view visible.
     */
    private var organisationCalendar: EventOptions? = null
    private val labels = StringResolver(context, level)
    private val inflater = LayoutInflater.from(context)

    /**
     * This block runs after the field initializers above and before any holder is created, so
     * holders see `organisationCalendar` already set.
     */
    init {
        if (StringUtils.isNotEmpty(featureId)) {
            val feature = OrganisationRepository(context, level).cachedOrganisation.findFeatureById(featureId)
            val attributes = feature.attributes
            organisationCalendar = EventOptions(attributes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = inflater.inflate(R.layout.event_card, parent, false)
        return EventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // Positions index straight into `eventList`, and each item is cast to `Entry`.
        val calendarEvent = eventList[position] as Entry
        holder.event = calendarEvent

        // Show the bottom layout with the calendar
        holder.rsvpBadge.visibility = View.GONE
        holder.calendarLayout.visibility = View.VISIBLE
        holder.eventFullLayout.visibility = View.GONE

        // Time
        val simpleDateFormat = SimpleDateFormat("h:mm a")
        // Formats the start as `h:mm a`, so 14:05 becomes "2:05 PM".
        holder.calendarStartTime.text = String.format("%s", simpleDateFormat.format(calendarEvent.start))
        // The end view is hidden when there is no end, so a recycled row does not keep the
        // previous entry's end time.
        if (calendarEvent.end != null) {
            holder.calendarEndTime.visibility = View.VISIBLE
            holder.calendarEndTime.text = String.format("%s", simpleDateFormat.format(calendarEvent.end))
        } else {
            holder.calendarEndTime.visibility = View.GONE
        }

        // If task spans more than one day show when it finishes
        if (calendarEvent.day != calendarEvent.endDay) {
            val simpleDateFormat = SimpleDateFormat("MMM d, h:mm a")
            holder.timeView.text = String.format("%s", simpleDateFormat.format(calendarEvent.end))
        } else {
            holder.timeView.text = null
        }

        // Location
        if (calendarEvent.location != null) {
            holder.calendarLocation.text = calendarEvent.location.title
        } else {
            holder.calendarLocation.text = null
        }

        // Titles
        if (calendarEvent.javaClass == MeetingSlot::class.java) {
            calendarEvent as MeetingSlot

            // The title prefers the accepted request's requestor, then the pending request's
            // requestor, and otherwise uses the "your slot" label.
            val accepted = calendarEvent.accepted
            var title: String? = null
            if (accepted != null) {
                title = labels.getString("appointment.labels.appointment_with") + " " + accepted.requestor.fullName
            }
            if (title == null) {
                val requested = calendarEvent.requested
                if (requested != null) {
                    title = labels.getString("appointment.labels.appointment_with") + " " + requested.requestor.fullName
                }
                if (title == null) {
                    title = labels.getString("appointment.labels.your_slot")
                }
            }

            holder.calendarTitle.text = title
        } else if (calendarEvent.javaClass == Appointment::class.java) {
            // An appointment's own title follows the "appointment with" label.
            holder.calendarTitle.text = labels.getString("appointment.labels.appointment_with") + " " + calendarEvent.title
        } else {
            holder.calendarTitle.text = calendarEvent.title
        }

        // Gray out past events
        holder.itemView.alpha =
                if ((calendarEvent.end ?: calendarEvent.start).compareTo(Date()) < 0) {
                    0.5f
                } else {
                    1f
                }
    }

    /**
     * The header id is the date index, so consecutive rows with the same index sit under one
     * sticky header.
     */
    override fun getHeaderId(position: Int): Long {
        val dateIndex = eventList.getDateIndex(position)
        return dateIndex.toLong()
    }

    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup): HeaderViewHolder {
        val view = inflater.inflate(R.layout.event_date_item, viewGroup, false)
        return HeaderViewHolder(view)
    }

    /**
     * Builds the header title as `EEEE, d MMM`, such as "Monday, 3 Mar". It then compares that
     * text with today's date formatted the same way to decide whether to show the "today" marker.
     */
    override fun onBindHeaderViewHolder(headerViewHolder: HeaderViewHolder, position: Int) {
        val dateIndex = eventList.getDateIndex(position)
        val date = eventList.getDate2(dateIndex)
        val simpleDateFormat = SimpleDateFormat("EEEE, d MMM")
        val dateTitle = simpleDateFormat.format(date)
        headerViewHolder.headerTitle.text = dateTitle
        val today = simpleDateFormat.format(Date())
        if (dateTitle == today) {
            headerViewHolder.todayView.visibility = View.VISIBLE
        }
    }

    /**
     * Counts from `eventList`, which keeps the count in step with the positions used in
     * `onBindViewHolder`.
     */
    override fun getItemCount(): Int {
        return eventList.size
    }

    /**
     * Styling happens once, when the header holder is constructed, not on each bind.
     */
    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val headerTitle = itemView.findViewById<TextView>(R.id.title)
        private val cardLayout = itemView.findViewById<LinearLayout>(R.id.card_layout)
        val todayView = itemView.findViewById<TextView>(R.id.today)

        init {
            applyStyles()
        }

        fun applyStyles() {
            theme.applyPrimaryCardAndTexts(cardLayout, Arrays.asList<TextView>(headerTitle, todayView),
                    ArrayList())
            // This runs after `applyPrimaryCardAndTexts`, so the 90%-alpha primary color replaces
            // whatever background that call set.
            cardLayout.setBackgroundColor(ImageUtils.withAlpha(theme.primaryColor(), 0.9f))
        }
    }

    /**
     * Holds the views of one `event_card`. Click listeners receive this holder, whose `event`
     * field is replaced on every bind.
     */
    inner class EventViewHolder(view: View) : BaseViewHolder(view) {
        var event: Entry? = null
        /**
         * Gives code that holds only the holder, such as the click listeners, access to the
         * enclosing adapter.
         */
        val adapter: PresentationAdapter
            get() = this@PresentationAdapter
        private val container = itemView.findViewById<View>(R.id.container)
        var eventFullLayout = itemView.findViewById<View>(R.id.event_full_layout)
        val calendarLayout = itemView.findViewById<View>(R.id.calendar_layout)
        val timeView = itemView.findViewById<TextView>(R.id.time)
        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val categoriesView = itemView.findViewById<TextView>(R.id.categories)
        val rsvpBadge = itemView.findViewById<TextView>(R.id.rsvp_badge)
        private val locationView = itemView.findViewById<ImageView>(R.id.location)
        private val locationContainer = itemView.findViewById<View>(R.id.location_container)
        private val locationTitle = itemView.findViewById<TextView>(R.id.location_title)
        private val coverImage = itemView.findViewById<CoverImageView>(R.id.cover)
        val calendarStartTime = itemView.findViewById<TextView>(R.id.calendar_start_time)
        val calendarEndTime = itemView.findViewById<TextView>(R.id.calendar_end_time)
        val calendarTitle= itemView.findViewById<TextView>(R.id.calendar_title)
        val calendarLocation = itemView.findViewById<TextView>(R.id.calendar_location)
        private val calendarSeparator = itemView.findViewById<View>(R.id.calendar_separator)

        /**
         * `organisationCalendar` was set in the adapter's `init`. When `showTime()` is false,
         * `timeView` is hidden for the holder's whole life, because binding changes its text but
         * never its visibility.
         */
        init {
            container.setBackgroundColor(theme.cardColor())

            // Time
            if (organisationCalendar != null) {
                val showTime = organisationCalendar!!.showTime()
                if (!showTime) timeView.visibility = View.GONE
            }

            // The row, the location container and the categories view each get a listener built
            // from this holder.
            itemView.setOnClickListener(SlotClickListener(this))
            locationContainer.setOnClickListener(LocationClickListener(this))
            categoriesView.setOnClickListener(CategoriesClickListener(this))

            applyStyles()
        }

        fun applyStyles() {
            theme.applyCardAndTexts(itemView, Arrays.asList<TextView>(titleView, timeView, locationTitle,
                    calendarStartTime, calendarEndTime, calendarTitle, calendarLocation), ArrayList())
            locationView.setImageBitmap(locationIcon)
            categoriesView.setTextColor(theme.secondaryColor())
            (rsvpBadge.background as GradientDrawable).setColor(theme.fallbackColor6())
            rsvpBadge.setTextColor(theme.fallbackColor9())
            // The badge text is set once per holder. Binding only toggles its visibility.
            rsvpBadge.text = labels.getString("event_calendar.labels.rsvp_confirmed")
            calendarSeparator.setBackgroundColor(theme.textOnCardColor())
        }
    }
}
