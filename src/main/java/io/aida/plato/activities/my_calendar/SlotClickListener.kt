/*
 * Opens the screen that matches the item a PresentationAdapter row holds when that row is tapped.
 * The listener reads the item from the EventViewHolder passed in as fragment, and the level,
 * context and optional feature id from that holder's adapter. It then dispatches on the item's
 * exact runtime class. Events, sessions and announcements open FeatureItemModalActivity.
 * Appointments, and slots with a requested or accepted appointment, open
 * ConfirmMeetingModalActivity. Slots with neither open MySlotModalActivity. Items of any other
 * class are ignored.
 */
package io.aida.plato.activities.my_calendar

import android.content.Intent
import android.view.View
import io.aida.plato.activities.my_calendar.PresentationAdapter.EventViewHolder
import io.aida.plato.activities.navigation.FeatureItemModalActivity
import io.aida.plato.api.UserService
import io.aida.plato.model.Announcement
import io.aida.plato.model.Appointment
import io.aida.plato.model.Event
import io.aida.plato.model.MeetingSlot
import io.aida.plato.model.EventSession
import io.aida.plato.util.IntentBuilder

internal class SlotClickListener internal constructor(private val fragment: EventViewHolder) : View.OnClickListener {

    // The adapter that owns the clicked view holder
    private val adapter: PresentationAdapter
        get() = fragment.adapter

    /**
     * fragment.event!! throws if the holder has no item; a subclass of a listed type matches no
     * branch, so the tap does nothing.
     */
    override fun onClick(v: View) {

        // Items are matched by their exact class, not by subtype
        if (fragment.event!!.javaClass == Event::class.java) {

            val event = fragment.event as Event
            // An adapter-wide feature id wins; only when it is null does the event's slug stand
            // in, so every event in a feature's list opens under that feature.
            var featureId: String? = adapter.featureId
            if (featureId == null) {
                featureId = event.getSlug()
            }

            val i = Intent(adapter.context, FeatureItemModalActivity::class.java)
            val builder = IntentBuilder(i)
            builder.put("level", adapter.level)
            builder.put("item_id", event.getIdentity())
            builder.put("feature_id", featureId)
            builder.apply()
            adapter.context.startActivity(i)
        } else if (fragment.event!!.javaClass == EventSession::class.java) {

            val eventSession = fragment.event as EventSession
            // Same fallback as for events, with the session's selected id in place of the slug.
            var featureId: String? = adapter.featureId
            if (featureId == null) {
                featureId = eventSession.getSelectedId()
            }

            val i = Intent(adapter.context, FeatureItemModalActivity::class.java)
            val builder = IntentBuilder(i)
            builder.put("level", adapter.level)
            builder.put("item_id", eventSession.getIdentity())
            builder.put("feature_id", featureId)
            builder.apply()
            adapter.context.startActivity(i)
        } else if (fragment.event!!.javaClass == Appointment::class.java) {

            val appointment = fragment.event as Appointment
            val i = Intent(adapter.context, ConfirmMeetingModalActivity::class.java)
            val builder = IntentBuilder(i)
            builder.put("level", adapter.level)
            builder.put("user", appointment.getUser().toString())
            // Only the appointment id is passed, under "slot_request_id", whereas the slot
            // branches pass the whole request as JSON under "slot_request".
            builder.put("slot_request_id", appointment.id)
            builder.apply()
            adapter.context.startActivity(i)
        } else if (fragment.event!!.javaClass == MeetingSlot::class.java) {

            val event2 = fragment.event as MeetingSlot
            // A requested appointment is shown before an accepted one, so a slot holding both
            // opens the requested one.
            if (event2.requested != null) {
                val i = Intent(adapter.context, ConfirmMeetingModalActivity::class.java)
                val builder = IntentBuilder(i)
                builder.put("level", adapter.level)
                builder.put("user", event2.requested.getUser()!!.toString())
                builder.put("slot_request", event2.requested.toString())
                builder.apply()
                adapter.context.startActivity(i)
            } else if (event2.getAccepted() != null) {

                val i = Intent(adapter.context, ConfirmMeetingModalActivity::class.java)
                val builder = IntentBuilder(i)
                builder.put("level", adapter.level)
                builder.put("user", event2.getAccepted().getUser()!!.toString())
                builder.put("slot_request", event2.getAccepted().toString())
                builder.apply()
                adapter.context.startActivity(i)
            } else {

                // A slot with neither a request nor an acceptance opens as the user's own slot,
                // passing the current user and the slot JSON under "user" and "slot", the keys
                // MySlotFragment.onCreate reads.
                val i = Intent(adapter.context, MySlotModalActivity::class.java)
                val builder = IntentBuilder(i)
                builder.put("level", adapter.level)
                // A new UserService is built on each tap to fetch the current user.
                builder.put("user", UserService(adapter.context, adapter.level).getCurrentUser().toString())
                builder.put("slot", fragment.event.toString())
                builder.apply()
                adapter.context.startActivity(i)
            }
        } else if (fragment.event!!.javaClass == Announcement::class.java) {
            val featuredContent = fragment.event as Announcement
            // Announcements carry their own feature id, so the adapter's feature id is not
            // consulted.
            val i = Intent(adapter.context, FeatureItemModalActivity::class.java)
            val builder = IntentBuilder(i)
            builder.put("level", adapter.level)
            builder.put("feature_id", featuredContent.getFeatureId())
            builder.put("item_id", featuredContent.getKey())
            builder.apply()
            adapter.context.startActivity(i)
        }

    }


}
