/*
 * Shows a searchable list of attendees and, when one is picked, invites them into a meeting slot
 * and returns the slot as the activity result. onCreate parses the slot from the "slot" argument.
 * onLoadStart builds the list around an initially empty adapter whose pick callback does the
 * invite and sets the result. onLoadContent binds the search bar to a SlotSearchHandler that
 * receives this fragment. Views are reached through findCachedView, whose cache is emptied in
 * onDestroyView.
 */
package io.aida.plato.activities.my_calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.aida.plato.activities.connects.UserCardAdapter
import io.aida.plato.api.Callback
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.model.Attendee
import io.aida.plato.components.refresh.RefreshCompleteHandler
import io.aida.plato.components.search.SearchBar
import io.aida.plato.model.MeetingSlot
import io.aida.plato.model.AttendeeArrayList
import io.aida.plato.util.ViewUtils
import io.aida.plato.util.json.JsonUtils
import io.aida.plato.util.views.RecyclerViewUtils
import app.ids2.ViewIds
import org.rics.india.R
import java.util.HashMap

class AddUserToSlotFragment : BaseStarterFragment() {
    lateinit var usersAdapter: UserCardAdapter
    private lateinit var searchableComponent: SearchBar

    /**
     * Set in onCreate from the "slot" argument; the pick callback reads it, so onCreate has to run
     * before any pick can arrive.
     */
    lateinit var slot: MeetingSlot

    override fun onShow() {

    }

    override fun getLayoutId(): Int {
        return R.layout.add_user_to_slot
    }

    override fun onLoadStart() {
        val layoutManager = LinearLayoutManager(activity)
        // Picking a user removes the list's child attach listeners, asks to invite the user into
        // the slot, and sets RESULT_OK with the slot JSON. The result carries the slot exactly as
        // received, and each pick overwrites it with the same data.
        usersAdapter = UserCardAdapter(activity, AttendeeArrayList(), level, object : Callback<Attendee>() { override fun onResult(status: Boolean, user: Attendee?) {

            (findCachedView(ViewIds.list) as RecyclerView).clearOnChildAttachStateChangeListeners()

            InviteCallback(this@AddUserToSlotFragment).onResult(status, user)

            val intent = Intent()
            intent.putExtra("slot", slot.toString())
            // activity!! throws if the fragment is already detached when the pick callback runs.
            activity!!.setResult(Activity.RESULT_OK, intent)
        } })

        (findCachedView(ViewIds.list) as RecyclerView).layoutManager = layoutManager
        (findCachedView(ViewIds.list) as RecyclerView).setHasFixedSize(true)
        (findCachedView(ViewIds.list) as RecyclerView).adapter = createAdapter(usersAdapter)

        showContent()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchableComponent = SearchBar()
        val bundle = arguments

        // bundle?. turns missing arguments into a null string handed to the parser rather than an
        // immediate failure here.
        slot = MeetingSlot(JsonUtils.parseObject(bundle?.getString("slot")))

    }

    override fun onLoadContent() {

        searchableComponent.bind(activity, view, levelHelper, false, 1000, SlotSearchHandler(this))

    }

    override fun onRefreshContent() {


        RecyclerViewUtils.configure(findCachedView(ViewIds.list) as RecyclerView)


        ViewUtils.setupAppBar(view!!.findViewById<View>(R.id.appbarlayout) as ViewGroup)

    }

    override fun onRefreshComplete(refreshCompleteHandler: RefreshCompleteHandler) {
        // Only delegates to onShow, which is empty in this fragment.
        onShow()
    }

    override fun setupViews() {
        levelHelper.applyGradientBackground(view)

    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns the stored view for id, or finds it under the root view and stores it. A lookup that
     * finds nothing stores null, which the next call treats as a miss and retries. With no root
     * view yet, null is returned and nothing is stored.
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
        // Without clearing, later calls would keep returning views from the destroyed layout after
        // a new view is created.
        clearViewCache()
    }


    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }
}
