/*
 * Shows the detail screen for one event: its cover, time span, location, category, description,
 * speakers, RSVP avatars with a seat or attendee count, and a rating-plus-feedback form. onCreate
 * builds the three repositories and reads the per-feature EventOptions. onRefreshContent then
 * themes and labels the views, and onLoadStart wires the click listeners. setRetryVisible fetches
 * the event by itemId2 through EventLoadCallback. bindEventDetails, showRsvpConfirmed, cancelRsvp
 * and onShow all read the lateinit `event` field, so it must be assigned before any of them runs.
 * The RSVP button, badge and rating views are toggled by several methods, so the most recent call
 * decides their visibility.
 */
package io.aida.plato.activities.event_calendars

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import io.aida.plato.activities.sponsors.UserThumbnailAdapter
import io.aida.plato.api.EventRatingApi
import io.aida.plato.api.EventRepository
import io.aida.plato.api.EventRsvpRepository
import io.aida.plato.model.Attendee
import io.aida.plato.model.Event
import io.aida.plato.model.Rating
import io.aida.plato.base.LoadingFragment
import io.aida.plato.components.aspectviews.AspectImageView
import io.aida.plato.components.aspectviews.CoverImageView
import io.aida.plato.components.observablescroll.ObservableScrollView
import io.aida.plato.util.AccessChecker
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.StringUtils
import io.aida.plato.util.json.JsonBuilder

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import org.rics.india.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date

/**
 * Fragment for a single calendar event; the listener, callback and action classes it creates each
 * receive this fragment so they can call back into it.
 */
class EventCalendarFragment : LoadingFragment() {

    private lateinit var eventsService: EventRepository
    lateinit var eventRsvpService : EventRsvpRepository
    lateinit var eventRatingService : EventRatingApi
    /**
     * Read without a null check by onShow and by every bind/RSVP method; touching it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var event : Event
    var isLoading: Boolean = false
    private lateinit var adapter: UserThumbnailAdapter
    /**
     * Built once in onCreate from the feature's attributes; it decides which cards
     * bindCardVisibility hides and whether onRefreshContent hides the time line.
     */
    private lateinit var eventCalendarConfig : EventOptions

    /**
     * Child fragments would not otherwise see results routed to this fragment, so each one
     * receives the same request code, result code and data after super runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutId(): Int
        = R.layout.event

    /**
     * The repositories share the activity, featureId2 and level, so they all address the same
     * feature and organisation level.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.eventsService = EventRepository(activity, featureId2, this.level)
        this.eventRsvpService = EventRsvpRepository(activity, featureId2, this.level)
        this.eventRatingService = EventRatingApi(activity, featureId2, level)

        // Looks the feature up in the cached organisation rather than over the network; its
        // attributes become eventCalendarConfig.
        val featureById = level.createStore(activity).getCachedOrganisation().findFeatureById(featureId2)
        eventCalendarConfig = EventOptions(featureById.attributes)
    }

    /**
     * For events whose maxRsvps is not -1, this re-fetches the event without the loading overlay
     * (setRetryVisible(false) still calls fetchByKey), for example to refresh seat counts.
     */
    override fun onShow() {
        if (event.maxRsvps != -1) {
            setRetryVisible(false)
        }
    }

    public override fun onLoadContent() {

    }

    /**
     * Applies theme colours, icons and localized labels only; event data is filled in later by
     * bindEventDetails.
     */
    override fun onRefreshContent() {
        super.onRefreshContent()

        levelHelper.applyGradientBackground(view!!.findViewById(R.id.container))

        levelHelper.applyCardAndTexts(view!!.findViewById(R.id.event_header), listOf<TextView>(view!!.findViewById(R.id.title), view!!.findViewById(R.id.time), view!!.findViewById(R.id.location_title), view!!.findViewById(R.id.description)), ArrayList())
        levelHelper.applyCardAndTexts(view!!.findViewById(R.id.rating_container), listOf<TextView>(view!!.findViewById(R.id.rating_label)), emptyList())

        view!!.findViewById<TextView>(R.id.categories).setTextColor(levelHelper.secondaryColor())

        levelHelper.applyPrimaryButtons(listOf(view!!.findViewById<Button>(R.id.rsvp)))

        // The badge background is cast to GradientDrawable, so the layout must give rsvp_badge a
        // shape drawable or this throws ClassCastException.
        val bg = view!!.findViewById<TextView>(R.id.rsvp_badge).background
        (bg as GradientDrawable).setColor(levelHelper.fallbackColor6())
        view!!.findViewById<TextView>(R.id.rsvp_badge).setTextColor(levelHelper.fallbackColor9())

        // Avatar borders use the on-card text colour at 50% alpha so they stay visible against the
        // card.
        val borderColor = ImageUtils.withAlpha(levelHelper.textOnCardColor(), 0.5f)
        view!!.findViewById<CircleImageView>(R.id.rsvp1).setBorderColor(borderColor)
        view!!.findViewById<CircleImageView>(R.id.rsvp2).setBorderColor(borderColor)
        view!!.findViewById<CircleImageView>(R.id.rsvp3).setBorderColor(borderColor)

        levelHelper.applyCardAndTexts(view!!.findViewById(R.id.notes_card), listOf<TextView>(view!!.findViewById(R.id.notes)), ArrayList())
        view!!.findViewById<ImageView>(R.id.notes_icon).setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.documents, levelHelper.textOnCardColor()))
        view!!.findViewById<TextView>(R.id.notes).setText(stringResolver.getString("event_calendar.labels.notes"))

        levelHelper.applyCardAndTexts(view!!.findViewById(R.id.speakers_card), Arrays.asList<TextView>(view!!.findViewById(R.id.speakers)), ArrayList())
        view!!.findViewById<TextView>(R.id.speakers).setText(stringResolver.getString("event_calendar.labels.speakers"))

        levelHelper.applyCardAndTexts(view!!.findViewById<RelativeLayout>(R.id.qanda_card), Arrays.asList<TextView>(view!!.findViewById(R.id.qanda)), ArrayList())
        view!!.findViewById<ImageView>(R.id.qanda_icon).setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.faqs, levelHelper.textOnCardColor()))
        view!!.findViewById<TextView>(R.id.qanda).setText(stringResolver.getString("event_calendar.labels.q_and_a"))

        levelHelper.applyCardAndTexts(view!!.findViewById(R.id.rsvps_card), Arrays.asList<TextView>(view!!.findViewById(R.id.rsvps_title), view!!.findViewById(R.id.rsvp4)), ArrayList())
        levelHelper.applyCardColor(view!!.findViewById(R.id.bottom_bar))

        levelHelper.applyCardTextColors(Arrays.asList<TextView>(view!!.findViewById<EditText>(R.id.feedback_edit)))

        view!!.findViewById<AspectImageView>(R.id.location).setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.location_black_filled, levelHelper.textOnCardColor()))

        val ratingBar = view!!.findViewById<MaterialRatingBar>(R.id.rating)

        // A rating bar's progress LayerDrawable keeps the filled-star layer at index 2, and only
        // that layer is tinted with the primary colour.
        if (ratingBar.progressDrawable is LayerDrawable) {
            val stars = ratingBar.progressDrawable as LayerDrawable
            stars.getDrawable(2).setColorFilter(levelHelper.primaryColor(), PorterDuff.Mode.SRC_ATOP)
        }

        levelHelper.applyCardColor(view!!.findViewById<Button>(R.id.rating_ok))

        levelHelper.applyCardColor(view!!.findViewById<Button>(R.id.rating_cancel))

        view!!.findViewById<Button>(R.id.rating_ok).setTextColor(levelHelper.secondaryColor())

        view!!.findViewById<Button>(R.id.rating_cancel).setTextColor(levelHelper.textOnCardColor())

        (view!!.findViewById<TextView>(R.id.rsvp4).background as GradientDrawable).setColor(levelHelper.secondaryColor())

        view!!.findViewById<TextView>(R.id.rsvp4).setTextColor(levelHelper.textOnSecondaryColor())

        view!!.findViewById<EditText>(R.id.feedback_edit).hint = stringResolver.getString("event_calendar.labels.feedback_hint")

        // The time line is hidden by configuration here, but bindEventDetails still sets its text.
        if (!eventCalendarConfig.showTime()) {
            view!!.findViewById<TextView>(R.id.time).visibility = View.GONE
        }

        val rightArrow = ImageUtils.tintedBitmap(activity, R.drawable.faqs_more, levelHelper.textOnCardColor())

        view!!.findViewById<ImageView>(R.id.notes_more).setImageBitmap(rightArrow)

        view!!.findViewById<ImageView>(R.id.notes_more).setImageBitmap(rightArrow)

        view!!.findViewById<TextView>(R.id.rating_label).text = stringResolver.getString("session.labels.rating")
        view!!.findViewById<Button>(R.id.rating_ok).text = stringResolver.getString("global.labels.ok")
        view!!.findViewById<Button>(R.id.rating_cancel).text = stringResolver.getString("global.labels.cancel")

    }

    /**
     * Starts loading the event list with this fragment passed as both arguments of
     * EventItemsCallback.
     */
    override fun setupViews() {
        eventsService.loadAll(EventItemsCallback(this, this))
    }

    /**
     * Each listener keeps a reference to this fragment and calls back into it; the rsvp_badge tap
     * goes to ShowRatingClickListener.
     */
    public override fun onLoadStart() {
        view!!.findViewById<View>(R.id.rsvp).setOnClickListener(RsvpClickListener(this))

        view!!.findViewById<View>(R.id.qanda_card).setOnClickListener(QuestionsClickListener(this))

        view!!.findViewById<View>(R.id.rsvps_card).setOnClickListener(RsvpsClickListener(this))

        view!!.findViewById<View>(R.id.notes_card).setOnClickListener(NotesClickListener(this))

        view!!.findViewById<View>(R.id.rsvp_badge).setOnClickListener(ShowRatingClickListener(this))

        view!!.findViewById<MaterialRatingBar>(R.id.rating).onRatingBarChangeListener = RatingChangeListener(this)

        view!!.findViewById<View>(R.id.rating_ok).setOnClickListener(RatingSaveClickListener(this))

        view!!.findViewById<View>(R.id.rating_cancel).setOnClickListener(RatingCancelClickListener(this))

        view!!.findViewById<View>(R.id.read_more).setOnClickListener(DescriptionExpandListener(this))

    }

    /**
     * A true value here means "show loading": the scroll content and retry overlay are hidden and
     * the spinner starts. In both cases the event is fetched by itemId2, and the flag is passed on
     * to EventLoadCallback.
     */
    override fun setRetryVisible(visible: Boolean) {
        if (visible) {
            view!!.findViewById<ObservableScrollView>(R.id.container).visibility = View.GONE
            retryOverlay.visibility = View.GONE
            loadingOverlay.visibility = View.VISIBLE
            progressWheel2.spin()
        }

        eventsService.fetchByKey(itemId2, EventLoadCallback(this, visible))
    }

    /**
     * Fills views from `event`, then delegates access and rating checks, and ends with
     * bindCardVisibility so that configuration settings are applied last.
     */
    fun bindEventDetails() {
        // only show rsvp button for upcoming events
        if (event.end.before(Date())) {
            view!!.findViewById<View>(R.id.rsvp).visibility = View.GONE
        }

        view!!.findViewById<TextView>(R.id.title).text = event.title

        val cover = event.cover
        // Covers with no content fall back to the bundled placeholder loaded through Picasso.
        if (cover.isEmpty) {
            Picasso.get().load(R.drawable.event_placeholder).into(view!!.findViewById<CoverImageView>(R.id.cover))
        } else {
            view!!.findViewById<CoverImageView>(R.id.cover).setCover(event.cover)
        }

        // Format for start and multi-day end, e.g. "Mar 5, 9:00 AM".
        val df = SimpleDateFormat("MMM d, h:mm a")
        val startDate = event.day
        val endDate = event.endDay

        // Same day gives "Mar 5, 9:00 AM - 5:30 PM"; different days repeat the date, e.g. "Mar 5,
        // 9:00 AM - Mar 6, 1:00 PM". The comparison uses equals on day and endDay.
        if (startDate == endDate) {
            val endTimeFormat = SimpleDateFormat("h:mm a")
            view!!.findViewById<TextView>(R.id.time).text =
                String.format("%s - %s", df.format(event.start), endTimeFormat.format(event.end))
        } else {
            view!!.findViewById<TextView>(R.id.time).text =
                String.format("%s - %s", df.format(event.start), df.format(event.end))
        }

        if (event.location != null) {
            view!!.findViewById<TextView>(R.id.location_title).text = event.location.title
            view!!.findViewById<View>(R.id.location_container).visibility = View.VISIBLE
        } else {
            view!!.findViewById<View>(R.id.location_container).visibility = View.GONE
        }

        val category = event.category
        if (category != null) {
            // Shown as a hashtag, e.g. a category titled Keynote becomes "#Keynote".
            view!!.findViewById<TextView>(R.id.categories).text = "#" + category.title
            view!!.findViewById<View>(R.id.categories).visibility = View.VISIBLE
        } else {
            view!!.findViewById<View>(R.id.categories).visibility = View.GONE
        }

        view!!.findViewById<TextView>(R.id.description).text = event.description

        // Speakers scroll horizontally; the raw adapter is stored in the field, while the
        // RecyclerView gets the wrapper returned by createAdapter.
        val speakersLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        adapter = UserThumbnailAdapter(activity, event.speakers, this.level)
        view!!.findViewById<RecyclerView>(R.id.speakers_list).layoutManager = speakersLayoutManager
        view!!.findViewById<RecyclerView>(R.id.speakers_list).adapter = createAdapter(adapter)

        view!!.findViewById<TextView>(R.id.rsvps_title).text = stringResolver.getString("event_calendar.labels.attending")

        // Access-dependent RSVP state is handled by ItemStateAction, with ResetAction as the other
        // outcome, and the user's stored rating is loaded only when signed in.
        AccessChecker.checkAccess(activity, this.level, ItemStateAction(this), ResetAction(this))
        AccessChecker.runIfSignedIn(activity, this.level, RatingLoadAction(this))

        bindCardVisibility()

    }


    /**
     * Applies per-feature switches after the event is bound. The rating check runs after the RSVP
     * check, so a disabled rating setting wins over showRatingViews.
     */
    private fun bindCardVisibility() {
        // Without RSVPs, the rating views are shown at once, because otherwise they appear only
        // through showRsvpConfirmed.
        if (!eventCalendarConfig.allowRsvp()) {
            view!!.findViewById<View>(R.id.rsvps_card).visibility = View.GONE
            view!!.findViewById<View>(R.id.rsvp).visibility = View.GONE
            showRatingViews()
        }
        if (!eventCalendarConfig.allowRatings()) {
            view!!.findViewById<View>(R.id.rating_container).visibility = View.GONE
        }
        if (!eventCalendarConfig.allowQuestions()) {
            view!!.findViewById<View>(R.id.qanda_card).visibility = View.GONE
        }
        if (!eventCalendarConfig.allowNotes()) {
            view!!.findViewById<View>(R.id.notes_card).visibility = View.GONE
        }

        if (event.speakers.isEmpty()) {
            view!!.findViewById<View>(R.id.speakers_card).visibility = View.GONE
        }

        if (eventCalendarConfig.showRsvps()) {
            // A zero total hides the card, so the avatars never show for an event with no
            // attendees.
            if (event.totalRsvps != 0) {
                // display some rsvps images
                val attending = event.rsvps

                /* Reset the rsvp UI */
                view!!.findViewById<CircleImageView>(R.id.rsvp1).visibility = View.INVISIBLE
                view!!.findViewById<CircleImageView>(R.id.rsvp2).visibility = View.INVISIBLE
                view!!.findViewById<CircleImageView>(R.id.rsvp3).visibility = View.INVISIBLE
                view!!.findViewById<TextView>(R.id.rsvp4).visibility = View.INVISIBLE

                // Avatars come from the rsvps list, but the counter comes from totalRsvps. With
                // totalRsvps 10 and three listed attendees, three avatars and "+7" appear; with
                // totalRsvps 4 and two listed, two avatars and "+1" appear.
                if (attending.size >= 1) {
                    view!!.findViewById<CircleImageView>(R.id.rsvp1).visibility = View.VISIBLE
                    val attendees = attending[0] as Attendee
                    val firstUrl = attendees.photoUrl
                    // A blank photo URL leaves the avatar view visible with no image request for
                    // it.
                    if (StringUtils.isNotBlank(firstUrl)) {
                        Picasso.get().load(firstUrl)
                            .into(view!!.findViewById<CircleImageView>(R.id.rsvp1))
                    }
                }
                if (attending.size >= 2) {
                    view!!.findViewById<CircleImageView>(R.id.rsvp2).visibility = View.VISIBLE
                    val attendees = attending[1] as Attendee
                    val secondUrl = attendees.photoUrl
                    if (StringUtils.isNotBlank(secondUrl)) {
                        Picasso.get().load(secondUrl)
                            .into(view!!.findViewById<CircleImageView>(R.id.rsvp2))
                    }
                }

                if (attending.size >= 3) {
                    view!!.findViewById<CircleImageView>(R.id.rsvp3).visibility = View.VISIBLE
                    val attendees = attending[2] as Attendee
                    val thirdUrl = attendees.photoUrl
                    if (StringUtils.isNotBlank(thirdUrl)) {
                        Picasso.get().load(thirdUrl)
                            .into(view!!.findViewById<CircleImageView>(R.id.rsvp3))
                    }
                }

                // The counter shows everyone beyond the three avatar slots: totalRsvps minus 3.
                if (event.totalRsvps >= 4) {
                    view!!.findViewById<TextView>(R.id.rsvp4).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.rsvp4).text =
                        "+" + (event.totalRsvps - 3).toString()
                }
            } else {
                view!!.findViewById<View>(R.id.rsvps_card).visibility = View.GONE
            }
        } else {
            view!!.findViewById<View>(R.id.rsvps_card).visibility = View.GONE
        }
    }

    /**
     * Shows the rating container, the action buttons and the rating bar together; it is used both
     * when RSVPs are disabled and after an RSVP is confirmed.
     */
    private fun showRatingViews() {
        view!!.findViewById<RelativeLayout>(R.id.rating_container).visibility = View.VISIBLE
        view!!.findViewById<RelativeLayout>(R.id.event_actions).visibility = View.VISIBLE
        view!!.findViewById<MaterialRatingBar>(R.id.rating).visibility = View.VISIBLE


    }


    /**
     * Sends the current star value and feedback text for this event as one Rating. For example,
     * 3.5 stars is stored as the string "3.5". The result of store is not observed here.
     */
    fun submitRating() {
        val rating = view!!.findViewById<MaterialRatingBar>(R.id.rating).rating
        val feedback = view!!.findViewById<EditText>(R.id.feedback_edit).text.toString()

        val jsonBuilder = JsonBuilder()
        jsonBuilder.put("event_id", event.identity)
        jsonBuilder.put("rating", rating.toString())
        jsonBuilder.put("feedback", feedback)

        val ratingEntry = Rating(jsonBuilder.build())

        eventRatingService.store(ratingEntry)
    }


    /**
     * Replaces any seat-count text in the badge with the confirmation label and turns the RSVP
     * button into a cancel button.
     */
    fun showRsvpConfirmed() {
        view!!.findViewById<TextView>(R.id.rsvp_badge).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.rsvp_badge).text =
            stringResolver.getString("event_calendar.labels.rsvp_confirmed")

        // Keep the cancel button visible until the event ends
        if (event.end.after(Date())) {
            view!!.findViewById<Button>(R.id.rsvp).visibility = View.VISIBLE
        } else {
            view!!.findViewById<Button>(R.id.rsvp).visibility = View.GONE
        }

        // The label is set even when the button has just been hidden for an ended event.
        view!!.findViewById<Button>(R.id.rsvp).text = stringResolver.getString("event_calendar.labels.rsvp_cancel")

        // Also, make the rating view visible
        showRatingViews()
    }

    /**
     * Reverses showRsvpConfirmed: it hides the badge and rating views and restores the RSVP label.
     */
    fun cancelRsvp() {
        view!!.findViewById<TextView>(R.id.rsvp_badge).visibility = View.GONE

        // Keep the rsvp button visible as long as this event hasn't ended
        if (event.end.after(Date())) {
            view!!.findViewById<Button>(R.id.rsvp).visibility = View.VISIBLE
        } else {
            view!!.findViewById<Button>(R.id.rsvp).visibility = View.GONE
        }

        // Also, hide the action buttons and the rating views
        view!!.findViewById<RelativeLayout>(R.id.event_actions).visibility = View.GONE
        view!!.findViewById<RelativeLayout>(R.id.rating_container).visibility = View.GONE
        // Runs after the badge is hidden, so events whose maxRsvps is not -1 get the badge back
        // with a seat count, while others keep it hidden.
        showSeatsLeft(event)
        view!!.findViewById<Button>(R.id.rsvp).text = stringResolver.getString("event_calendar.labels.rsvp")
    }

    /**
     * Uses its parameter rather than the field. With maxRsvps 50 and totalRsvps 42, the badge
     * reads "8" followed by the localized seats label. When maxRsvps is -1, the badge is left
     * untouched.
     */
    fun showSeatsLeft(event: Event) {
        if (event.maxRsvps != -1) {
            val rsvps = event.totalRsvps
            val seatsLeft = event.maxRsvps - rsvps
            view!!.findViewById<TextView>(R.id.rsvp_badge).text =
                seatsLeft.toString() + " " + stringResolver.getString("event_calendar.labels.seats")
            view!!.findViewById<TextView>(R.id.rsvp_badge).visibility = View.VISIBLE
        }
    }

}
