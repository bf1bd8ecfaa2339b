/*
 * Shows one meeting slot: the user's name and photo, the slot's date range, a delete button and an
 * invite card. onCreate reads the user and either a slot or, failing that, a slot request from the
 * arguments. onLoadStart fills in profile and time, and setupViews styles the cards and uses the
 * current time to decide whether delete is offered. onLoadContent attaches click handlers that
 * open the user's profile, delete through DeleteClickListener, or open the invite screen for a
 * result. Views are reached through findCachedView, whose cache is emptied when the view is
 * destroyed.
 */
package io.aida.plato.activities.my_calendar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.aida.plato.activities.connects.UserModalActivity
import io.aida.plato.api.UserService
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.model.Appointment
import io.aida.plato.model.Attendee
import io.aida.plato.model.MeetingSlot
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.IntentBuilder
import io.aida.plato.util.StringUtils
import io.aida.plato.util.ViewUtils
import io.aida.plato.util.json.JsonUtils
import app.ids2.ViewIds
import org.rics.india.R
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap

class MySlotFragment : BaseStarterFragment() {
    var user: Attendee? = null
    /**
     * Null when the arguments carried "slot_request" instead of "slot".
     */
    var slot: MeetingSlot? = null
    private var slotRequest: Appointment? = null
    private var cancelled = false

    override fun onShow() {}

    override fun getLayoutId(): Int {
        return R.layout.my_slot
    }

    /**
     * Styles the app bar, time card and invite card with the level's colours, then shows delete
     * only for a slot that starts after now. Example: a start one hour ahead gives compareTo 1, so
     * the button shows; a start in the past gives -1, so it hides. With no slot or no start, now
     * is compared with itself, which gives 0, so the button is hidden.
     */
    override fun setupViews() {
        levelHelper.applyGradientBackground(view)
        val textViews = Arrays.asList(
            findCachedView(ViewIds.profile_name) as TextView
        )

        levelHelper.applyCardAndTexts(findCachedView(ViewIds.appbarlayout) as AppBarLayout, textViews, ArrayList())

        levelHelper.applyCardAndTexts(findCachedView(ViewIds.time_card) as RelativeLayout,
            Arrays.asList(findCachedView(ViewIds.time) as TextView)
            , ArrayList())

        levelHelper.applyCardAndTexts(findCachedView(ViewIds.add_user_card) as RelativeLayout, Arrays.asList(findCachedView(ViewIds.add_user) as TextView), ArrayList())

        levelHelper.applyPrimaryButtons(listOf(findCachedView(ViewIds.delete_btn) as Button))

        // The delete button is shown only while the slot has not started yet
        val now = Date()
        (findCachedView(ViewIds.delete_btn) as Button).visibility = if (((if (slot?.getStart() == null) now else slot!!.getStart())!!.compareTo(now) > 0)) View.VISIBLE else View.GONE
        (findCachedView(ViewIds.delete_btn) as Button).text = stringResolver!!.getString("appointment.labels.delete")

        (findCachedView(ViewIds.add_user) as TextView).setTextColor(levelHelper.secondaryColor())
        (findCachedView(ViewIds.add_user) as TextView).text = stringResolver!!.getString("appointment.labels.invite")
        (findCachedView(ViewIds.add_user_icon) as ImageView).setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.invite, levelHelper.secondaryColor()))

    }

    override fun onLoadStart() {


        bindSlotDetails()

        showContent()
    }

    /**
     * Fills the name and photo from user, the time row from slot, and shows the invite card only
     * while the slot's end lies after now. As with delete, a missing slot or end compares now with
     * itself, gives 0 and hides the card.
     */
    private fun bindSlotDetails() {
        (findCachedView(ViewIds.profile_name) as TextView).text = user!!.fullName

        // An empty or missing photo URL falls back to the bundled default image.
        if (StringUtils.isNotEmpty(user!!.photoUrl)) {
            Picasso.get().load(user!!.photoUrl).into(findCachedView(ViewIds.profile_image) as CircleImageView)
        } else {
            Picasso.get().load(R.drawable.profile_default).into(findCachedView(ViewIds.profile_image) as CircleImageView)
        }

        // When only a slot request was given, the time text and icon keep their layout defaults.
        if (slot != null) {
            (findCachedView(ViewIds.time) as TextView).text = slot!!.dateRange
            (findCachedView(ViewIds.time_icon) as ImageView).setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.agenda, levelHelper.secondaryColor()))

        }

        // Users can be invited only until the slot has ended
        val now = Date()
        (findCachedView(ViewIds.add_user_card) as RelativeLayout).visibility = if (((if (slot?.getEnd() == null) now else slot!!.getEnd())!!.compareTo(now) > 0)) View.VISIBLE else View.GONE

    }

    override fun onRefreshContent() {
        ViewUtils.setupAppBar(view!!.findViewById<View>(R.id.appbarlayout) as ViewGroup)
    }

    override fun onLoadContent() {

        (findCachedView(ViewIds.profile_image) as CircleImageView).setOnClickListener { v ->
            val i = Intent(activity, UserModalActivity::class.java)
            val builder = IntentBuilder(i)
            builder.put("level", level)
            // The profile screen receives the level and the user serialized back to JSON.
            builder.put("user", user!!.toString())
            builder.apply()
            startActivity(i)
        }

        (findCachedView(ViewIds.delete_btn) as Button).setOnClickListener(DeleteClickListener(this))

        (findCachedView(ViewIds.add_user_card) as RelativeLayout).setOnClickListener {
            // This card is visible only when bindSlotDetails found a slot ending after now, so
            // slot!! below is reached only for an existing slot. The screen is started for a
            // result under request code 2.
            val i = Intent(activity, AddUserToSlotModalActivity::class.java)
            val builder = IntentBuilder(i)
            builder.put("level", level)
            builder.put("slot", slot!!.toString())
            builder.apply()
            startActivityForResult(i, 2)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments

        // bundle!! and the "user" argument are required; the slot is optional.
        val userJsonStr = bundle!!.getString("user")
        user = Attendee(JsonUtils.parseObject(userJsonStr))
        val slotStr = bundle.getString("slot")
        // An absent "cancel" reads as false.
        cancelled = bundle.getBoolean("cancel", false)
        // A slot takes precedence; only without one is "slot_request" parsed into an Appointment,
        // leaving slot null.
        if (slotStr != null) {
            slot = MeetingSlot(JsonUtils.parseObject(slotStr))
        } else {
            slotRequest = Appointment(JsonUtils.parseObject(bundle.getString("slot_request")))
        }
        me = UserService(activity, level)
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Same caching as the other fragments: a stored null is looked up again, and with no root view
     * null is returned without storing anything.
     */
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!![id]
        if (view == null) {
            val rootView = getView()
            if (rootView == null) {
                return null
            }
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached views of the destroyed layout makes a recreated view get looked up
        // afresh.
        clearViewCache()
    }


    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }


}
