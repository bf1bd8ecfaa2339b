/*
 * Shows agenda sessions as themed cards in a list and narrows them by track, location and title
 * search. applyFilters resets currentSessions to a fresh copy of the adapter's items and stores
 * the criteria, then notifies the list. Each later getItemCount call narrows currentSessions, and
 * onBindViewHolder reads positions from that narrowed list. Each holder styles its card and
 * attaches click listeners once, when it is created. Binding sets the holder's session and starts
 * an access check with an RsvpBadgeTask for that session and holder.
 */
package io.aida.plato.activities.agenda

import agency.tango.android.avatarview.views.AvatarView
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ids2.ViewIds
import com.squareup.picasso.Picasso
import io.aida.plato.OrganisationKey
import io.aida.plato.activities.connects.UserModalActivity
import io.aida.plato.api.OrganisationRepository
import io.aida.plato.api.RsvpRepository
import io.aida.plato.base.BaseViewHolder
import io.aida.plato.base.StringResolver
import io.aida.plato.base.ThemeStyler
import io.aida.plato.components.aspectviews.AspectImageView
import io.aida.plato.components.feed.ItemListAdapter
import io.aida.plato.model.Attendee
import io.aida.plato.model.ColorLabelList
import io.aida.plato.model.EventList
import io.aida.plato.model.EventSession
import io.aida.plato.model.PlaceList
import io.aida.plato.util.AccessChecker
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.IntentBuilder
import io.aida.plato.util.StringUtils
import io.aida.plato.util.avatar.AvatarLoader
import java.text.SimpleDateFormat
import java.util.Arrays
import org.rics.india.R

class AgendaAdapter(val context: Context, sessions: EventList<EventSession>, val level: OrganisationKey, val featureId: String) :
        ItemListAdapter<EventSession, AgendaAdapter.SessionViewHolder>(sessions) {

    private val inflater = LayoutInflater.from(context)
    private val styler = ThemeStyler(context, level)
    val featureConfig = RsvpRepository(context, featureId, level)
    private val translator = StringResolver(context, level)
    private val locationBitmap = ImageUtils.tintedBitmap(context, R.drawable.location_black_filled, styler.textOnCardColor())
    private val avatarLoader = AvatarLoader()
    private var filteredTracks = ColorLabelList()
    private var filteredLocations = PlaceList()
    private var searchText = ""
    /**
     * The filters work on this copy, so narrowing never changes the sessions passed in;
     * applyFilters copies from items again.
     */
    private var currentSessions = sessions.copy()
    private val organisation = OrganisationRepository(context, level).getCachedOrganisation()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val v = inflater.inflate(R.layout.session_card, parent, false)
        return SessionViewHolder(v)
    }

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        // Positions index the filtered list, whose size getItemCount has already reported.
        val session = currentSessions.get(position)
        val title = session.title
        holder.itemView.findViewById<TextView>(ViewIds.title).text = title

        // Uses a 12-hour pattern, so a 9:00 to 10:30 session shows as "9:00 AM - 10:30 AM".
        val fmt = SimpleDateFormat("h:mm a")

        holder.itemView.findViewById<TextView>(ViewIds.time).text = fmt.format(session.start) + " - " + fmt.format(session.end)
        // Screen readers hear " to " in place of the dash, for example "9:00 AM to 10:30 AM".
        holder.itemView.findViewById<TextView>(ViewIds.time).contentDescription =
                "${fmt.format(session.start)}" + " to " + "${fmt.format(session.end)}"
        if (session.location != null) {
            holder.itemView.findViewById<RelativeLayout>(ViewIds.location_container).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(ViewIds.location).text = session.location!!.title
        } else {
            // INVISIBLE keeps the row's space, so cards with and without a location keep the same
            // layout.
            holder.itemView.findViewById<RelativeLayout>(ViewIds.location_container).visibility = View.INVISIBLE
        }

        val track = session.category

        // A track image needs both a category and a non-empty URL; otherwise the cached
        // organisation's store icon is shown, with no placeholder.
        if (track != null && StringUtils.isNotEmpty(track.imageUrl)) {
            val rc = Picasso.get().load(track.imageUrl)
            rc.placeholder(R.drawable.image_loading_placeholder)
            rc.into(holder.itemView.findViewById<AspectImageView>(ViewIds.image))
        } else {
            Picasso.get().load(organisation.storeConfig.iconUrl).into(holder.itemView.findViewById<AspectImageView>(ViewIds.image))
        }

        val hex = session.color

        // A null session color falls back to the theme's primary card color; any other value is
        // parsed as a color string.
        if (hex == null) {
            styler.applyPrimaryCardColor(holder.itemView)
        } else {
            styler.applyBackgroundColor(holder.itemView, styler.parseColor(hex))
        }

        // Holders are reused, so each bind hides all three speaker avatars and the speakers
        // container to clear state left by an earlier session.
        holder.itemView.findViewById<AvatarView>(ViewIds.speaker1).visibility = View.INVISIBLE
        holder.itemView.findViewById<AvatarView>(ViewIds.speaker2).visibility = View.INVISIBLE
        holder.itemView.findViewById<AvatarView>(ViewIds.speaker3).visibility = View.INVISIBLE


        session.speakers
        holder.itemView.findViewById<LinearLayout>(ViewIds.speakers_container).visibility = View.GONE
        // The session is stored before the access check so the badge task and the click listeners
        // see this session rather than a recycled one.
        holder.session = session
        AccessChecker.checkAccess(context, level, RsvpBadgeTask(this, session, holder))
    }

    override fun getItemCount(): Int {

        // Each call narrows currentSessions from its current value, not from items, and only
        // applyFilters restores the full copy. With no tracks, no locations and an empty search,
        // the full copy's size is returned.
        if (!filteredTracks.isEmpty()) {
            currentSessions = currentSessions.filterByCategory(filteredTracks)
        }
        if (!filteredLocations.isEmpty()) {
            currentSessions = currentSessions.filterByLocation(filteredLocations)
        }
        if (StringUtils.isNotEmpty(searchText)) {
            currentSessions = currentSessions.filterByTitle(searchText)
        }

        return currentSessions.size
    }


    /**
     * Order matters: the copy must be restored before notifying. Without it, the new criteria
     * would apply only to the list that earlier filters had already narrowed.
     */
    fun applyFilters(filteredTracks: ColorLabelList, filteredLocations: PlaceList, searchText: String) {
        this.currentSessions = (items as EventList<EventSession>).copy()
        this.filteredTracks = filteredTracks
        this.filteredLocations = filteredLocations
        this.searchText = searchText
        notifyDataSetChanged()
    }


    inner class SessionViewHolder(view: View) : BaseViewHolder(view) {
        var session: EventSession? = null
        /**
         * The listener classes receive the holder, and this field gives them a way to reach the
         * adapter.
         */
        @JvmField val adapter: AgendaAdapter = this@AgendaAdapter

        init {

            // Runs once per holder. Styling that depends on the session, such as card color, is
            // applied again in onBindViewHolder.
            itemView.findViewById<RelativeLayout>(ViewIds.agenda_details_container).setBackgroundColor(styler.cardColor())
            itemView.findViewById<AvatarView>(ViewIds.speaker1).setOnClickListener(FirstSpeakerClickListener(this))
            itemView.findViewById<AvatarView>(ViewIds.speaker2).setOnClickListener(SecondSpeakerClickListener(this))
            itemView.findViewById<AvatarView>(ViewIds.speaker3).setOnClickListener(ThirdSpeakerClickListener(this))
            itemView.setOnClickListener(FeatureItemClickListener(this))
            itemView.findViewById<RelativeLayout>(ViewIds.location_container).setOnClickListener(SessionLocationClickListener(this))
            bindViews()

        }


        fun bindViews() {
            styler.applyPrimaryCardColor(itemView)
            styler.applyCardAndTexts(itemView.findViewById<LinearLayout>(ViewIds.container), Arrays.asList(itemView.findViewById<TextView>(ViewIds.location), itemView.findViewById<TextView>(ViewIds.time)), Arrays.asList(itemView.findViewById<TextView>(ViewIds.title)))
            // The RSVP badge is styled as its own card, with its own text as the only styled text
            // view.
            styler.applyCardAndTexts(itemView.findViewById<TextView>(ViewIds.rsvp_badge), Arrays.asList(itemView.findViewById<TextView>(ViewIds.rsvp_badge)), ArrayList())
            itemView.findViewById<AppCompatImageView>(ViewIds.location_image).setImageBitmap(locationBitmap)
            itemView.findViewById<View>(ViewIds.top_separator).setBackgroundColor(styler.textOnCardColor())
            // The badge label comes from the translator, not from a fixed layout string.
            itemView.findViewById<TextView>(ViewIds.rsvp_badge).text = translator.getString("session.labels.attending")
        }


        /**
         * The attendee is passed to the modal as its string form together with the level. The
         * builder's apply() runs before startActivity so both values are in the intent when it is
         * sent.
         */
        fun openUserModal(user: Attendee) {
            val intent = Intent(context, UserModalActivity::class.java)
            val intentBuilder = IntentBuilder(intent)
            intentBuilder.put("level", level)
            intentBuilder.put("user", user.toString())
            intentBuilder.apply()

            context.startActivity(intent)
        }
    }
}
