/*
 * Shows a user's slots one month at a time. onCreate parses the user from the "user" argument and
 * builds the slot request repository. onShow raises a loading overlay and requests all slots with
 * an AllSlotsCallback, which stores them and fetches the user's requests; SlotsLoadedCallback then
 * stores those and calls updateProfile. updateProfile fills the profile card, moves currentMonth
 * to the first slot date and calls updateSlotGrid, which filters slots to that month and rebuilds
 * the grid. The month listeners change currentMonth and call the same redraw, while views come
 * from a cache emptied in onDestroyView.
 */
package io.aida.plato.activities.my_calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ids2.ViewIds;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.SlotRequestRepository;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.ActivityList;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.recycler.GridSpacingItemDecoration;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.rics.india.R;

public final class SelectSlotsFragment extends BaseStarterFragment {

    /**
     * Set in onCreate from the arguments. getUser throws an UninitializedPropertyAccessException
     * if it is read before that.
     */
    private Attendee user;
    /**
     * Requests and slots both start as empty lists and are replaced whole by setRequests and
     * setSlots when the fetches return.
     */
    private AppointmentList requests = new AppointmentList();
    private ActivityList slots = new ActivityList();
    /**
     * Midnight on the 1st of the current month in local time. The deprecated Date(year, month,
     * day) constructor counts years from 1900, as getYear does, so the pair agrees. Any day of a
     * month gives the 1st of that month.
     */
    private Date currentMonth = new Date(new Date().getYear(), new Date().getMonth(), 1);
    /**
     * Built in onCreate; getSlotRequestsService throws if it is read before that.
     */
    private SlotRequestRepository slotRequestsService;
    /**
     * Maps a view id to the View found for it. findCachedView creates it lazily and onDestroyView
     * empties it, so views from a destroyed layout are not handed out.
     */
    private HashMap viewCache;

    /**
     * These static accessors give the listener and callback classes in this package the fragment's
     * private and inherited state. The getters for user and slotRequestsService throw instead of
     * returning null.
     */
    public static final OrganisationKey getLevel(SelectSlotsFragment fragment) {
        return fragment.level;
    }

    public static final StringResolver getStringResolver(SelectSlotsFragment fragment) {
        return fragment.stringResolver;
    }

    public static final Date getCurrentMonth(SelectSlotsFragment fragment) {
        return fragment.currentMonth;
    }

    public static final SlotRequestRepository getSlotRequestsService(SelectSlotsFragment fragment) {
        SlotRequestRepository slotRequestsService = fragment.slotRequestsService;
        if (slotRequestsService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slotRequestsService");
            throw null;
        }
        return slotRequestsService;
    }

    public static final Attendee getUser(SelectSlotsFragment fragment) {
        Attendee user = fragment.user;
        if (user == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        return user;
    }

    /**
     * refreshProfile and refreshSlotGrid let the helper classes trigger the private redraws.
     */
    public static final void refreshProfile(SelectSlotsFragment fragment) {
        fragment.updateProfile();
    }

    public static final void refreshSlotGrid(SelectSlotsFragment fragment) {
        fragment.updateSlotGrid();
    }

    public static final void setCurrentMonth(SelectSlotsFragment fragment, Date currentMonth) {
        fragment.currentMonth = currentMonth;
    }

    public static final void setRequests(SelectSlotsFragment fragment, AppointmentList requests) {
        fragment.requests = requests;
    }

    public static final void setSlots(SelectSlotsFragment fragment, ActivityList slots) {
        fragment.slots = slots;
    }

    /**
     * Loads the profile photo, or the bundled default when the URL is empty, and then the name. It
     * then resets currentMonth from the loaded slots and redraws the grid, so every data refresh
     * lands on a slot month.
     */
    private void updateProfile() {
        if (StringUtils.isNotEmpty(getUser(this).getPhotoUrl())) {
            Picasso picasso = Picasso.get();
            picasso.load(getUser(this).getPhotoUrl()).into((CircleImageView) findCachedView(ViewIds.profile_image));
        } else {
            Picasso.get().load(R.drawable.profile_default).into((CircleImageView) findCachedView(ViewIds.profile_image));
        }
        TextView profile_name = (TextView) findCachedView(ViewIds.profile_name);
        Intrinsics.checkExpressionValueIsNotNull(profile_name, "profile_name");
        profile_name.setText(getUser(this).getFullName());
        // With no slot dates, currentMonth becomes the current moment, not the 1st of the month.
        ArrayList<Date> days = slots.getDates();
        if (days.size() != 0) {
            Object firstDay = days.get(0);
            Intrinsics.checkExpressionValueIsNotNull(firstDay, "days[0]");
            // The first date that getDates returns is stored with its full day, so later month
            // steps start from that day.
            currentMonth = (Date) firstDay;
        } else {
            currentMonth = new Date();
        }
        updateSlotGrid();
    }

    /**
     * Rebuilds the month view from currentMonth: the header text, the empty-month card, the
     * assistant-phone row, and a new CalendarAdapter over this month's slots and all the requests.
     */
    private void updateSlotGrid() {
        // "MMM" gives the short month name, and a single "y" prints the year in full rather than
        // cut to two digits as "yy" would.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM - y");
        ActivityList monthSlots = slots.filterByMonth(currentMonth);
        TextView date_text = (TextView) findCachedView(ViewIds.date_text);
        Intrinsics.checkExpressionValueIsNotNull(date_text, "date_text");
        date_text.setText(sdf.format(currentMonth));
        // The assistant-phone row is shown only when the month has no slots, or all of its slots
        // are completed, and the user has an assistant phone. In every other case it is hidden.
        if (monthSlots.isEmpty()) {
            RelativeLayout no_slots_available_card = (RelativeLayout) findCachedView(ViewIds.no_slots_available_card);
            Intrinsics.checkExpressionValueIsNotNull(no_slots_available_card, "no_slots_available_card");
            no_slots_available_card.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(getUser(this).getAssistantPhone())) {
                LinearLayout assistant_phone_container = (LinearLayout) findCachedView(ViewIds.assistant_phone_container);
                Intrinsics.checkExpressionValueIsNotNull(assistant_phone_container, "assistant_phone_container");
                assistant_phone_container.setVisibility(View.VISIBLE);
            } else {
                LinearLayout assistant_phone_container = (LinearLayout) findCachedView(ViewIds.assistant_phone_container);
                Intrinsics.checkExpressionValueIsNotNull(assistant_phone_container, "assistant_phone_container");
                assistant_phone_container.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout no_slots_available_card = (RelativeLayout) findCachedView(ViewIds.no_slots_available_card);
            Intrinsics.checkExpressionValueIsNotNull(no_slots_available_card, "no_slots_available_card");
            no_slots_available_card.setVisibility(View.GONE);
            // A month whose slots are all completed gets the assistant row like an empty month,
            // but the no-slots card stays hidden.
            if (monthSlots.allCompleted()) {
                if (StringUtils.isNotEmpty(getUser(this).getAssistantPhone())) {
                    LinearLayout assistant_phone_container = (LinearLayout) findCachedView(ViewIds.assistant_phone_container);
                    Intrinsics.checkExpressionValueIsNotNull(assistant_phone_container, "assistant_phone_container");
                    assistant_phone_container.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout assistant_phone_container = (LinearLayout) findCachedView(ViewIds.assistant_phone_container);
                    Intrinsics.checkExpressionValueIsNotNull(assistant_phone_container, "assistant_phone_container");
                    assistant_phone_container.setVisibility(View.GONE);
                }
            } else {
                LinearLayout assistant_phone_container = (LinearLayout) findCachedView(ViewIds.assistant_phone_container);
                Intrinsics.checkExpressionValueIsNotNull(assistant_phone_container, "assistant_phone_container");
                assistant_phone_container.setVisibility(View.GONE);
            }
        }
        LinearLayout bottom_bar = (LinearLayout) findCachedView(ViewIds.bottom_bar);
        Intrinsics.checkExpressionValueIsNotNull(bottom_bar, "bottom_bar");
        // The bottom bar is shown on every redraw, whatever the month holds.
        bottom_bar.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        OrganisationKey key = level;
        Attendee attendee = getUser(this);
        AppointmentList appointments = requests;
        // A new adapter is built on each call, so a month change discards the previous one. Slots
        // are limited to the month, while requests are passed unfiltered.
        RecyclerView.Adapter<StickyHeaderGridAdapter.ViewHolder> adapter = new CalendarAdapter(activity, key, attendee, monthSlots, appointments);
        // The grid has three columns.
        StickyHeaderGridLayoutManager requestsLayoutManager = new StickyHeaderGridLayoutManager(3);
        RecyclerView list = (RecyclerView) findCachedView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        list.setLayoutManager(requestsLayoutManager);
        ((RecyclerView) findCachedView(ViewIds.list)).setHasFixedSize(false);
        RecyclerView list2 = (RecyclerView) findCachedView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list2, "list");
        list2.setAdapter(adapter);
        RecyclerViewUtils.configure((RecyclerView) findCachedView(ViewIds.list));
        ((RecyclerView) findCachedView(ViewIds.list)).removeAllViews();
        RecyclerView list3 = (RecyclerView) findCachedView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list3, "list");
        list3.setLayoutManager(requestsLayoutManager);
        ((RecyclerView) findCachedView(ViewIds.list)).setHasFixedSize(true);
        RecyclerView list4 = (RecyclerView) findCachedView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list4, "list");
        list4.setAdapter(adapter);
        RecyclerView list5 = (RecyclerView) findCachedView(ViewIds.list);
        // The loop walks backwards so that removing a decoration does not shift indices still to
        // be checked. Only GridSpacingItemDecoration entries are removed, so repeated redraws do
        // not stack spacing.
        for (int i = list5.getItemDecorationCount() - 1; i >= 0; i--) {
            if (list5.getItemDecorationAt(i) instanceof GridSpacingItemDecoration) {
                list5.removeItemDecorationAt(i);
            }
        }
        // Adds a 2 dp gap, converted by ImageUtils.dpToPx, between grid cells.
        list5.addItemDecoration(new GridSpacingItemDecoration(ImageUtils.dpToPx(getContext(), 2)));
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws with whatever slots and requests are held, which are empty until the fetches return,
     * then shows the content.
     */
    @Override
    protected void setupViews() {
        updateProfile();
        showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_slots;
    }

    /**
     * The cache is cleared after the view is destroyed, so the next layout's views are looked up
     * afresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Both the arguments and the activity must be present, or a NullPointerException is thrown.
     * The "user" argument is parsed by JsonUtils into the Attendee.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        user = new Attendee(JsonUtils.parseObject(b.getString("user")));
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        slotRequestsService = new SlotRequestRepository(activity, this.level);
    }

    @Override
    public void onLoadContent() {
        RecyclerViewUtils.configure((RecyclerView) findCachedView(ViewIds.list));
    }

    /**
     * The overlay stays up until AllSlotsCallback hides it, on success or failure. Each call
     * starts a new fetch.
     */
    @Override
    public void onShow() {
        RelativeLayout loading_overlay = (RelativeLayout) findCachedView(ViewIds.loading_overlay);
        Intrinsics.checkExpressionValueIsNotNull(loading_overlay, "loading_overlay");
        loading_overlay.setVisibility(View.VISIBLE);
        ((ProgressWheel) findCachedView(ViewIds.progress_wheel)).spin();
        me.fetchSlots(getUser(this), new AllSlotsCallback(this));
    }

    /**
     * Only applies theme colours and localized texts; no data is fetched or redrawn here.
     */
    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyPrimaryCardAndTexts((LinearLayout) findCachedView(ViewIds.profile_card), Arrays.asList(new TextView[]{(TextView) findCachedView(ViewIds.profile_name)}), new ArrayList());
        levelHelper.applyCardAndTexts((LinearLayout) findCachedView(ViewIds.loading_container), Arrays.asList(new TextView[]{(TextView) findCachedView(ViewIds.loading_text)}), new ArrayList());
        levelHelper.applyCardAndTexts((LinearLayout) findCachedView(ViewIds.bottom_bar), Arrays.asList(new TextView[]{(TextView) findCachedView(ViewIds.emergency_text)}), new ArrayList());
        levelHelper.applyCardColor((RelativeLayout) findCachedView(ViewIds.date_container));
        levelHelper.applyPrimaryButtons(CollectionsKt.listOf((Button) findCachedView(ViewIds.request)));
        TextView date_text = (TextView) findCachedView(ViewIds.date_text);
        ThemeStyler themer1 = levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer1, "themer");
        date_text.setTextColor(themer1.secondaryColor());
        levelHelper.applyTextOnBackgroundColors(Arrays.asList(new TextView[]{(TextView) findCachedView(ViewIds.no_slots_available)}), new ArrayList());
        ImageView prev_date = (ImageView) findCachedView(ViewIds.prev_date);
        FragmentActivity activity = getActivity();
        ThemeStyler themer2 = levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer2, "themer");
        // The arrows are tinted with textOnCardColor and the emergency phone icon with
        // secondaryColor.
        prev_date.setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.previous_black, themer2.textOnCardColor()));
        ImageView next_date = (ImageView) findCachedView(ViewIds.next_date);
        FragmentActivity activity2 = getActivity();
        ThemeStyler themer3 = levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer3, "themer");
        next_date.setImageBitmap(ImageUtils.tintedBitmap(activity2, R.drawable.next_black, themer3.textOnCardColor()));
        ImageView emergency_phone = (ImageView) findCachedView(ViewIds.emergency_phone);
        FragmentActivity activity3 = getActivity();
        ThemeStyler themer4 = levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer4, "themer");
        emergency_phone.setImageBitmap(ImageUtils.tintedBitmap(activity3, R.drawable.phone_black_filled, themer4.secondaryColor()));
        ProgressWheel progress_wheel = (ProgressWheel) findCachedView(ViewIds.progress_wheel);
        Intrinsics.checkExpressionValueIsNotNull(progress_wheel, "progress_wheel");
        ThemeStyler themer5 = levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer5, "themer");
        progress_wheel.setBarColor(themer5.textOnCardColor());
        TextView no_slots_available = (TextView) findCachedView(ViewIds.no_slots_available);
        Intrinsics.checkExpressionValueIsNotNull(no_slots_available, "no_slots_available");
        no_slots_available.setText(stringResolver.getString("appointment.message.no_free_slots"));
        TextView emergency_text = (TextView) findCachedView(ViewIds.emergency_text);
        Intrinsics.checkExpressionValueIsNotNull(emergency_text, "emergency_text");
        emergency_text.setText(stringResolver.getString("appointment.labels.emergency"));
        Button request = (Button) findCachedView(ViewIds.request);
        Intrinsics.checkExpressionValueIsNotNull(request, "request");
        request.setText(stringResolver.getString("appointment.labels.request_slot"));
    }

    /**
     * Returns the cached view for an id, or finds it under the fragment's root view and caches it.
     * With no root view it returns null and caches nothing. An id that is not found is stored as
     * null, which reads back as a miss, so the lookup is retried next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Wires the four click handlers, each of which holds this fragment as its owner.
     */
    @Override
    public void onLoadStart() {
        ((ImageView) findCachedView(ViewIds.prev_date)).setOnClickListener(new PreviousMonthListener(this));
        ((ImageView) findCachedView(ViewIds.next_date)).setOnClickListener(new NextMonthListener(this));
        ((LinearLayout) findCachedView(ViewIds.assistant_phone_container)).setOnClickListener(new CallAssistantListener(this));
        ((Button) findCachedView(ViewIds.request)).setOnClickListener(new NewSlotRequestListener(this));
    }

    /**
     * A pull-to-refresh reruns onShow, which shows the overlay again and refetches slots and
     * requests.
     */
    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        onShow();
    }

    /**
     * Empties the map but keeps it for reuse; does nothing if findCachedView was never called.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
