/*
 * Shows one meeting for the signed-in user: the other party's name and photo, the time, the
 * location, and the request, cancel, video-call and add-to-calendar controls. Data arrives in one
 * of three ways, chosen in onCreate from the fragment arguments: a slot as JSON, an appointment as
 * JSON, or only an appointment id. In the id-only case, setupViews calls showLoading, which
 * fetches the appointment; LoadAppointmentCallback stores it, picks the counterpart user, then
 * calls bindSlot and showContent. bindSlot is the single place that decides text and visibility,
 * and it is rerun after a cancel succeeds. The button listeners either open dialogs or pass Task
 * objects to AccessChecker.
 */
package io.aida.plato.activities.my_calendar

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pnikosis.materialishprogress.ProgressWheel
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.aida.plato.api.Callback
import io.aida.plato.api.SlotRequestRepository
import io.aida.plato.api.UserService
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.model.Appointment
import io.aida.plato.model.Attendee
import io.aida.plato.model.MeetingSlot
import io.aida.plato.util.AccessChecker
import io.aida.plato.util.DateUtils
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.json.JsonUtils
import io.aida.plato.util.StringUtils
import io.aida.plato.util.Task
import io.aida.plato.util.ViewUtils
import org.rics.india.R
import java.util.Date

class MeetingSlotConfirmFragment : BaseStarterFragment() {

    /**
     * The person shown on the profile card. It is parsed from the "user" argument or chosen by
     * LoadAppointmentCallback, and bindSlot and ShowImageClickListener dereference it with !!.
     */
    var user: Attendee? = null

    /**
     * When non-null, bindSlot takes its slot branch, which ignores slotRequest for the time and
     * location cards.
     */
    var slot: MeetingSlot? = null

    /**
     * Set only when neither a "slot" nor a "slot_request" argument exists, and read by showLoading
     * with !!.
     */
    private var slotRequestId: String? = null

    /**
     * The appointment being shown. It is replaced by a fetched result or by the result of a
     * successful cancel.
     */
    var slotRequest: Appointment? = null

    /**
     * Wired to the retry button, so a failed fetch can be repeated by running the whole loading
     * sequence again.
     */
    private class ShowDetailsClickListener(private val fragment: MeetingSlotConfirmFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.showLoading()
        }

    }

    private class ShowImageClickListener(private val fragment: MeetingSlotConfirmFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // The photo dialog opens only when photoUrl is non-empty; otherwise a tap does
            // nothing.
            if (StringUtils.isNotEmpty(fragment.user!!.photoUrl)) {
                ImageDialogFragment.showInstance(fragment.activity, fragment.user!!.photoUrl)
            }
        }
    }

    private class RequestClickListener(private val fragment: MeetingSlotConfirmFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val appointment = fragment.slotRequest
            // The last flag is true only when an appointment exists and its status is 0; a null
            // appointment yields false because null == 0 is false.
            val dialog = MeetingSlotRequestDialogFragment.newInstance(
                    fragment.user,
                    appointment,
                    fragment.slot,
                    false,
                    appointment?.status == 0
            )
            dialog.show(fragment.activity!!.supportFragmentManager, "")
        }

    }

    private class EditClickListener(private val fragment: MeetingSlotConfirmFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            // The "my_appointments" refresh need is recorded before either branch runs, so it is
            // set even if the cancel request later fails.
            fragment.level.createStore(fragment.context).addRefreshNeed("my_appointments")
            val appointment = fragment.slotRequest
            // Status 0 sends a cancel straight to the repository; any other status opens the
            // request dialog for the appointment's user with no slot. slotRequest must be non-null
            // here.
            if (appointment!!.status == 0) {
                val repository = SlotRequestRepository(fragment.activity, fragment.level)
                repository.cancelSlotRequest(appointment, CancelRequestCallback(fragment))
            } else {
                val dialog = MeetingSlotRequestDialogFragment.newInstance(
                        appointment.user,
                        appointment,
                        null,
                        false,
                        true
                )
                dialog.show(fragment.activity!!.supportFragmentManager, "")
            }
        }
    }

    private class VideoCallClickListener(private val fragment: MeetingSlotConfirmFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.joinVideoCall()
        }
    }

    private class AddToCalendarClickListener(private val fragment: MeetingSlotConfirmFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.addToCalendar()
        }
    }

    private class CancelAppointmentAction(private val fragment: MeetingSlotConfirmFragment) : Task {
        override fun execute() {
            // The maps dialog opens only when an appointment and its location both exist;
            // otherwise the task does nothing.
            if (fragment.slotRequest != null && fragment.slotRequest!!.location != null) {
                val dialog = LaunchGoogleMapsDialogFragment.newInstance(
                        fragment.slotRequest!!.location,
                        fragment.slotRequest!!.statusString,
                        fragment.slotRequest!!.timeRange
                )
                dialog.show(fragment.activity!!.supportFragmentManager, "")
            }
        }
    }

    /**
     * me is the current user captured when the fetch starts, and it is compared with the result to
     * decide who the counterpart is.
     */
    private class LoadAppointmentCallback(
            private val fragment: MeetingSlotConfirmFragment,
            private val me: Attendee
    ) : Callback<Appointment>() {

        override fun onResult(status: Boolean, result: Appointment?) {
            // A result that arrives after the view has been destroyed is dropped, because
            // showFailure and bindSlot both call requireView.
            if (fragment.view == null) return
            if (!status || result == null) {
                fragment.showFailure()
            } else {
                fragment.slotRequest = result
                // If the current user created the appointment, the counterpart is taken as the
                // first attendee, so attendees must hold at least one entry in that case.
                if (me.id != result.user.id) {
                    fragment.user = result.user
                } else {
                    fragment.user = result.attendees[0]
                }
                fragment.bindSlot()
                fragment.showContent()
            }
        }
    }

    /**
     * Builds the video call dialog from localized labels and the appointment's videoRoom, so
     * slotRequest must be non-null when this runs.
     */
    private class CancelDialogAction(private val fragment: MeetingSlotConfirmFragment) : Task {
        override fun execute() {
            val dialog = VideoCallDialogFragment.newInstance(
                    fragment.getString(R.string.video_call_alert),
                    fragment.getString(R.string.proceed),
                    fragment.getString(R.string.cancel),
                    fragment.slotRequest!!.videoRoom
            )
            dialog.show(fragment.activity!!.supportFragmentManager, "")
        }
    }

    private class CancelRequestCallback(
            val fragment: MeetingSlotConfirmFragment
    ) : Callback<Appointment>() {

        override fun onResult(status: Boolean, result: Appointment?) {
            // On failure, slotRequest and the view are left as they were and only a toast is
            // shown.
            if (!status) {
                Toast.makeText(fragment.activity, fragment.stringResolver.getString("appointment.messages.cancel_failed"),
                        Toast.LENGTH_LONG).show()
            } else {
                // The appointment passed to this callback is stored before the view is redrawn.
                if (result != null) fragment.slotRequest = result
                fragment.bindSlot()
                Toast.makeText(fragment.activity, fragment.stringResolver.getString("appointment.messages.cancel_success"),
                        Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * The calendar and location action is not run directly; it is passed as a Task to
     * AccessChecker.checkAccess along with the activity and level.
     */
    fun addToCalendar() {
        AccessChecker.checkAccess(activity, level, CancelAppointmentAction(this))
    }

    fun joinVideoCall() {
        AccessChecker.checkAccess(activity, level, CancelDialogAction(this))
    }

    /**
     * Hides the content and the retry overlay, shows the spinning loading overlay, then starts the
     * fetch. Success ends in showContent and failure ends in showFailure.
     */
    fun showLoading() {
        requireView().findViewById<CoordinatorLayout>(R.id.container).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.retry_overlay).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.loading_overlay).visibility = View.VISIBLE
        requireView().findViewById<ProgressWheel>(R.id.progress_wheel).spin()
        val repository = SlotRequestRepository(activity, level)
        val user = me.currentUser
        repository.fetchSlotRequest(slotRequestId!!, LoadAppointmentCallback(this, user))
    }

    /**
     * The fetch failed: the loading overlay gives way to the retry overlay.
     */
    fun showFailure() {
        requireView().findViewById<RelativeLayout>(R.id.loading_overlay).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.retry_overlay).visibility = View.VISIBLE
    }

    fun bindSlot() {
        val levelHelper = levelHelper
        val appointment = slotRequest
        // The config is loaded on every bind, so a change to the video call setting takes effect
        // on the next bindSlot call.
        val config = level.createStore(context).loadConfig()
        (requireView().findViewById<View>(R.id.profile_name) as TextView).text = user!!.fullName
        requireView().findViewById<Button>(R.id.request)?.text = stringResolver.getString("appointment.labels.request")
        requireView().findViewById<Button>(R.id.cancel)?.text = stringResolver.getString("appointment.labels.cancel_appointment")
        // Video call is offered for accepted appointments from five days before the start until the end
        (requireView().findViewById<View>(R.id.video_call_card) as RelativeLayout).visibility =
                if (appointment?.status == 1 && config.appointmentConfig.isVideoCallEnabled) {
                    // Worked example: for a start on day 10, day 10 minus 5 gives day 5. On day 6
                    // that is ≤ now, so the card can show; on day 4 it is not, so the card is
                    // gone. A null end becomes Date(0), which is always before now, so the card is
                    // gone.
                    if (DateUtils.addDays(appointment?.start, -5).compareTo(Date()) <= 0) {
                        if ((appointment?.end ?: Date(0)).compareTo(Date()) >= 0) View.VISIBLE
                        else View.GONE
                    } else View.GONE
                } else View.GONE
        // An empty photoUrl loads the default drawable instead. The add-to-calendar card shows
        // only for an appointment whose start is strictly after now, so it never shows in slot
        // mode without an appointment.
        val img = requireView().findViewById<CircleImageView>(R.id.profile_image)
        if (StringUtils.isNotEmpty(user!!.photoUrl)) Picasso.get().load(user!!.photoUrl).into(img)
        else Picasso.get().load(R.drawable.profile_default).into(img)
        (requireView().findViewById<View>(R.id.add_to_calendar_card) as RelativeLayout).visibility =
                if (appointment != null) if (appointment.start.compareTo(Date()) > 0) View.VISIBLE else View.GONE else View.GONE
        // Slot mode always shows the request button and hides the cancel button, whatever
        // slotRequest holds.
        if (slot != null) {
            (requireView().findViewById<View>(R.id.time) as TextView).text = slot!!.dateRange
            (requireView().findViewById<View>(R.id.time_icon) as ImageView).setImageBitmap(
                    ImageUtils.tintedBitmap(
                            activity!!,
                            R.drawable.time_black_filled,
                            levelHelper.secondaryColor()
                    )
            )
            // With no location, the whole location card is hidden rather than left showing an
            // empty title.
            if (slot!!.location != null) {
                (requireView().findViewById<View>(R.id.location) as TextView).text = slot!!.location!!.title
            } else (requireView().findViewById<View>(R.id.location_card) as RelativeLayout).visibility = View.GONE
            (requireView().findViewById<View>(R.id.request) as Button).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.cancel) as Button).visibility = View.GONE
        } else {
            (requireView().findViewById<View>(R.id.time) as TextView).text = appointment!!.timeRange
            (requireView().findViewById<View>(R.id.time_icon) as ImageView).setImageBitmap(
                    ImageUtils.tintedBitmap(
                            activity,
                            R.drawable.agenda,
                            levelHelper.secondaryColor()
                    )
            )
            // Appointment mode dereferences appointment with !!, so slotRequest must be set
            // whenever slot is null.
            if (appointment.location != null) {
                (requireView().findViewById<View>(R.id.location) as TextView).text = appointment.location!!.title
            } else (requireView().findViewById<View>(R.id.location_card) as RelativeLayout).visibility = View.GONE
            (requireView().findViewById<View>(R.id.request) as Button).text = stringResolver.getString("appointment.labels.accept")
            // One timestamp is shared by both button checks, so they agree on whether the
            // appointment has ended.
            val today = Date()
            (requireView().findViewById<View>(R.id.request) as Button).visibility =
                    if (appointment.status == 0 && me.currentUser.id == appointment.user.id)
                        // The request button, relabelled accept, shows only if the status is 0,
                        // the current user created the appointment, and the end is strictly after
                        // now.
                        if (appointment.end.compareTo(today) > 0) View.VISIBLE
                        else View.GONE
                    else View.GONE
            (requireView().findViewById<View>(R.id.cancel) as Button).visibility = if (appointment.end.compareTo(today) > 0) {
                // Cancel shows for any status except 2 until the end time passes. When the end
                // equals now, the end-after-today test fails and cancel is hidden.
                if (appointment.status == 2) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            else View.GONE
        }
    }

    /**
     * A slot or an appointment from the arguments is bound immediately; only the id-only case goes
     * through the network fetch.
     */
    override fun setupViews() {
        if (slot == null && slotRequest == null) {
            showLoading()
        } else {
            bindSlot()
            showContent()
        }
    }

    /**
     * The arguments bundle must be present, because of the !! below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The "user" argument is optional; without it, user stays null until a fetched appointment
        // supplies it.
        var userJsonStr: String? = arguments!!.getString("user")
        if (userJsonStr != null) {
            val userJson = JsonUtils.parseObject(userJsonStr)
            user = Attendee(userJson)
        }
        userJsonStr = arguments.getString("slot")
        val slotRequestJsonStr = arguments.getString("slot_request")
        // userJsonStr now holds the "slot" argument. A slot wins over "slot_request", and
        // "slot_request_id" is read only when both are absent.
        if (userJsonStr != null) {
            val slotJson = JsonUtils.parseObject(userJsonStr)
            slot = MeetingSlot(slotJson)
        } else if (slotRequestJsonStr != null) {
            val slotRequestJson = JsonUtils.parseObject(slotRequestJsonStr)
            slotRequest = Appointment(slotRequestJson)
        } else slotRequestId = arguments.getString("slot_request_id")
        // me is assigned here and is later read by showLoading and bindSlot, so onCreate must run
        // before either of them.
        me = UserService(activity, level)
    }

    override fun getLayoutId(): Int {
        return R.layout.confirm_meeting_slot
    }

    override fun onShow() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets up the app bar and hides both overlays, leaving the content area as it is.
     */
    override fun onLoadContent() {
        val root = requireView()
        ViewUtils.setupAppBar(root.findViewById<View>(R.id.appbarlayout) as ViewGroup)
        root.findViewById<RelativeLayout>(R.id.loading_overlay).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.retry_overlay).visibility = View.GONE
    }

    /**
     * Applies the level's colours to the cards, texts, buttons and spinner, and sets the localized
     * labels and tinted icons; none of it depends on the slot or appointment data.
     */
    override fun onRefreshContent() {
        levelHelper.applyGradientBackground(view)
        levelHelper.applyPrimaryCardAndTexts(
            (requireView().findViewById<View>(R.id.profile_card) as LinearLayout),
            listOf<TextView>(requireView().findViewById<View>(R.id.profile_name) as TextView),
            ArrayList()
        )
        levelHelper.applyCardAndTexts(
            (requireView().findViewById<View>(R.id.time_card) as RelativeLayout),
            listOf<TextView>(requireView().findViewById<View>(R.id.time) as TextView),
            ArrayList()
        )
        levelHelper.applyCardAndTexts(
            (requireView().findViewById<View>(R.id.add_to_calendar_card) as RelativeLayout),
            listOf<TextView>(requireView().findViewById<View>(R.id.add_to_calendar) as TextView),
            ArrayList()
        )
        levelHelper.applyCardAndTexts(
            (requireView().findViewById<View>(R.id.location_card) as RelativeLayout),
            listOf<TextView>(requireView().findViewById<View>(R.id.location) as TextView),
            ArrayList()
        )
        levelHelper.applyCardAndTexts(
            (requireView().findViewById<View>(R.id.video_call_card) as RelativeLayout),
            listOf<TextView>(requireView().findViewById<View>(R.id.video_call) as TextView),
            ArrayList()
        )
        levelHelper.applyPrimaryButtons(listOf<Button>(requireView().findViewById<View>(R.id.request) as Button))
        levelHelper.applyPrimaryButtons(
            listOf(requireView().findViewById<View>(R.id.cancel) as Button)
        )
        levelHelper.applyCardAndTexts(
            (requireView().findViewById<View>(R.id.loading_container) as LinearLayout),
            listOf<TextView>(requireView().findViewById<View>(R.id.loading_text) as TextView),
            ArrayList()
        )
        (requireView().findViewById<View>(R.id.progress_wheel) as ProgressWheel).barColor = levelHelper.textOnCardColor()
        (requireView().findViewById<View>(R.id.video_call) as TextView).setTextColor(levelHelper.secondaryColor())
        (requireView().findViewById<View>(R.id.video_call) as TextView).text = stringResolver.getString("appointment.labels.join_video_call")
        (requireView().findViewById<View>(R.id.add_to_calendar) as TextView).text =
                stringResolver.getString("appointment.labels.add_to_calendar")
        (requireView().findViewById<View>(R.id.location_icon) as ImageView).setImageBitmap(
                ImageUtils.tintedBitmap(
                        activity!!,
                        R.drawable.location_black_filled,
                        levelHelper.secondaryColor()
                )
        )
        (requireView().findViewById<View>(R.id.video_call_icon) as ImageView).setImageBitmap(
                ImageUtils.tintedBitmap(
                        activity!!,
                        R.drawable.video_call_filled,
                        levelHelper.secondaryColor()
                )
        )
        (requireView().findViewById<View>(R.id.video_call_icon) as ImageView).setImageBitmap(
                ImageUtils.tintedBitmap(
                        activity!!,
                        R.drawable.video_call_filled,
                        levelHelper.secondaryColor()
                )
        )
        (requireView().findViewById<View>(R.id.add_to_calendar_icon) as ImageView).setImageBitmap(
                ImageUtils.tintedBitmap(
                        activity!!,
                        R.drawable.event_selected,
                        levelHelper.secondaryColor()
                )
        )
    }

    /**
     * Attaches every click listener. Each listener keeps a reference to this fragment and reads
     * its fields only when clicked.
     */
    override fun onLoadStart() {
        requireView().findViewById<Button>(R.id.retry).setOnClickListener(ShowDetailsClickListener(this))
        requireView().findViewById<CircleImageView>(R.id.profile_image).setOnClickListener(ShowImageClickListener(this))
        requireView().findViewById<Button>(R.id.request).setOnClickListener(RequestClickListener(this))
        requireView().findViewById<Button>(R.id.cancel).setOnClickListener(EditClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.video_call_card).setOnClickListener(VideoCallClickListener(this))
        requireView().findViewById<TextView>(R.id.add_to_calendar).setOnClickListener(AddToCalendarClickListener(this))
    }

}
