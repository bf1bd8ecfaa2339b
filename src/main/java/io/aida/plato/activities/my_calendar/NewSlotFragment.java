/*
 * A form screen for adding appointment slots. In one mode it offers start, duration, optional
 * end-time and repeat fields, then sends the resulting list of JSON slots through
 * SlotRepository.createSlots. In the other mode it offers only start and duration, then sends one
 * slot request for the user through SlotRepository.requestSlot. onCreate must run first: it reads
 * the arguments, the organisation's booking config and minDate, which buildFormData depends on.
 * setupRecyclerView replaces formData with a freshly built FieldList on setup and on every
 * WorkforcePlaceholder event received between onViewCreated and onDestroyView, and the submit
 * methods read values from whichever FieldList is current.
 */
package io.aida.plato.activities.my_calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.workforce.WorkforcePlaceholder;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.SlotRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.BookingSettings;
import io.aida.plato.model.Site;
import io.aida.plato.model.SelectOption;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItem;
import io.aida.plato.fields.FormItemAdapter;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.rics.india.R;

/**
 * State is filled in onCreate and read later by the form builder and the submit paths, so none of
 * the methods below work before onCreate has run.
 */
public final class NewSlotFragment extends BaseStarterFragment {
    /**
     * Set only when the arguments carry a "user" JSON string; submitUserSlot throws if it is still
     * null.
     */
    private Attendee user;
    /**
     * Picks which form buildFormData builds; package-visible and also exposed through the static
     * isForMe helper.
     */
    boolean forMe;
    /**
     * Parsed from the "min_date" argument; the default start time is the later of this and the
     * current moment.
     */
    private Date minDate;
    private BookingSettings config;
    /**
     * Starts empty and is swapped for a built list in setupRecyclerView, so values read before the
     * first setup come from an empty list.
     */
    private FieldList formData = new FieldList();
    private FormItemAdapter adapter;
    private SlotRepository slotsService;
    /**
     * Caches looked-up views by id; emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Passed to the adapter as its current index on every rebuild.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.new_slot;
    }

    private final FieldList buildFormData() {
        // 365 × 86,400,000 = 31,536,000,000 ms; the L suffix keeps the product in long, since it
        // would overflow an int.
        long oneYear = 365 * 86400000L;
        if (forMe) {
            Iterable slots = config.getSlots();
            // Capacity is the collection's size, or 10 when the iterable is not a Collection.
            List<SelectOption> durations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slots, 10));
            for (Number slot : (Iterable<Number>) slots) {
                int minutes = slot.intValue();
                // Both id and label are the minute count as text, e.g. 30 becomes "30"; the submit
                // paths later parse the id back with Integer.parseInt.
                durations.add(new SelectOption(new JsonBuilder().put("id", String.valueOf(minutes)).put("name", String.valueOf(minutes)).build()));
            }

            SelectOption[] repeatNote = new SelectOption[2];
            // The ids "Yes"/"No" are fixed while the labels are localised; submitSlots compares
            // against the id "Yes".
            repeatNote[0] = new SelectOption(new JsonBuilder().put("id", "Yes").put("name", stringResolver.getString("new_slot.labels.yes")).build());
            repeatNote[1] = new SelectOption(new JsonBuilder().put("id", "No").put("name", stringResolver.getString("new_slot.labels.no")).build());
            List repeatNotes = CollectionsKt.listOf(repeatNote);

            SelectOption[] repeatOptions = new SelectOption[3];
            // The ids "Never", "EveryDay" and "EveryWeek" are the values submitSlots matches to
            // choose a repeat loop.
            repeatOptions[0] = new SelectOption(new JsonBuilder().put("id", "Never").put("name", stringResolver.getString("new_slot.labels.never")).build());
            repeatOptions[1] = new SelectOption(new JsonBuilder().put("id", "EveryDay").put("name", stringResolver.getString("new_slot.labels.every_day")).build());
            repeatOptions[2] = new SelectOption(new JsonBuilder().put("id", "EveryWeek").put("name", stringResolver.getString("new_slot.labels.every_week")).build());
            List options = CollectionsKt.listOf(repeatOptions);

            // The later of minDate and the current moment serves as both the default start and the
            // lower bound of the picker.
            Date now = DateUtils.max(minDate, new Date());

            // The picker range runs from now to now plus one year, with five-minute steps.
            FormItem item1 = new FormItem("start_time", stringResolver.getString("new_slot.labels.start_time"), FormItem.Companion.getDateTimeType(), true, 0, new SelectOptionList(), -1, -1, DateUtils.formatDateTime(now), null, null, null, new JsonBuilder().put("min_date", DateUtils.formatDateTime(now)).put("max_date", DateUtils.formatDateTime(new Date(now.getTime() + oneYear))).put("five_minute_interval", true).build(), false, 11776, null);
            // Defaults to the first duration; Kotlin's first throws when the config lists no slot
            // lengths.
            FormItem item2 = new FormItem("duration", stringResolver.getString("new_slot.labels.duration"), FormItem.Companion.getSelectType(), true, 0, new SelectOptionList(durations), -1, -1, CollectionsKt.first(durations).getId(), null, null, null, null, config.getSlots().size() == 1, 7680, null);
            FormItem item3 = new FormItem("repeat_day", stringResolver.getString("new_slot.labels.repeat_within_day"), FormItem.Companion.getSelectType(), true, 0, new SelectOptionList(repeatNotes), -1, -1, "No", null, null, null, null, false, 15872, null);

            String endItem;
            // When the config always shows the end time, end_time is given no controlling field;
            // otherwise it is tied to repeat_day with the value list ["Yes"].
            if (config.alwaysShowsEndTime()) {
                endItem = null;
            } else {
                endItem = "repeat_day";
            }
            FormItem item4 = new FormItem("end_time", stringResolver.getString("new_slot.labels.end_time"), FormItem.Companion.getTimeType(), true, 0, new SelectOptionList(), -1, -1, DateUtils.formatTime(now), new FieldList(), endItem, CollectionsKt.listOf("Yes"), new JSONObject(), false, 8192, null);
            FormItem item5 = new FormItem("repeat_month", stringResolver.getString("new_slot.labels.repeats"), FormItem.Companion.getSelectType(), true, 0, new SelectOptionList(options), -1, -1, "Never", null, null, null, null, false, 15872, null);
            // Tied to repeat_month with the values EveryDay and EveryWeek, with a date range from
            // now to one year later.
            FormItem item6 = new FormItem("end_date", stringResolver.getString("new_slot.labels.end_date"), FormItem.Companion.getDateType(), true, 0, new SelectOptionList(), -1, -1, DateUtils.formatDate(now), new FieldList(), "repeat_month", CollectionsKt.listOf(new String[]{"EveryDay", "EveryWeek"}), new JsonBuilder().put("min_date", DateUtils.formatDate(now)).put("max_date", DateUtils.formatDate(new Date(now.getTime() + oneYear))).build(), false, 8192, null);

            List itemGroup1 = CollectionsKt.listOf(new FormItem[]{item1, item2});
            List itemGroup2;
            // repeat_day is left out when the end time always shows, so submitSlots also checks
            // alwaysShowsEndTime rather than relying on repeat_day alone.
            if (config.alwaysShowsEndTime()) {
                itemGroup2 = CollectionsKt.listOf(item4);
            } else {
                itemGroup2 = CollectionsKt.listOf(new FormItem[]{item3, item4});
            }

            List itemGroup3;
            if (config.allowsMultipleDays()) {
                itemGroup3 = CollectionsKt.listOf(new FormItem[]{item5, item6});
            } else {
                itemGroup3 = CollectionsKt.emptyList();
            }

            // For example, with alwaysShowsEndTime true and allowsMultipleDays false, the form is
            // start_time, duration, end_time.
            List items = CollectionsKt.plus(CollectionsKt.plus(itemGroup1, itemGroup2), itemGroup3);
            return new FieldList(items);
        } else {
            Calendar calendar = Calendar.getInstance();
            // In this mode the earliest start is 300,000 ms (five minutes) ahead of now, unless
            // minDate is later.
            Date inFiveMinutes = new Date(calendar.getTimeInMillis() + 300000);
            Date now = DateUtils.max(minDate, inFiveMinutes);

            Iterable slots = config.getSlots();
            List<SelectOption> durations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(slots, 10));
            for (Number slot : (Iterable<Number>) slots) {
                int minutes = slot.intValue();
                durations.add(new SelectOption(new JsonBuilder().put("id", String.valueOf(minutes)).put("name", String.valueOf(minutes)).build()));
            }

            FormItem item = new FormItem("start_time", stringResolver.getString("new_slot.labels.start_time"), FormItem.Companion.getDateTimeType(), true, 0, new SelectOptionList(), -1, -1, DateUtils.formatDateTime(now), null, null, null, new JsonBuilder().put("min_date", DateUtils.formatDateTime(now)).put("max_date", DateUtils.formatDateTime(new Date(now.getTime() + oneYear))).put("five_minute_interval", true).build(), false, 11776, null);
            String durationLabel = stringResolver.getString("new_slot.labels.duration");
            // Only start_time and duration are offered; submitUserSlot reads exactly these two.
            List itemGroup = CollectionsKt.listOf(new FormItem[]{item, new FormItem("duration", durationLabel, FormItem.Companion.getSelectType(), true, 0, new SelectOptionList(durations), -1, -1, CollectionsKt.first(durations).getId(), null, null, null, null, false, 15872, null)});
            return new FieldList(itemGroup);
        }
    }

    final void submitSlots() {
        // 7 × 86,400,000 = 604,800,000 ms.
        long oneWeek = 7 * 86400000L;
        long oneYear = 365 * 86400000L;
        String startText = formData.valueOf("start_time");
        if (startText == null) {
            throw new NullPointerException();
        }

        Date startTime = DateUtils.parseDateTime(startText);
        // Rejects a start more than one year after the current moment.
        if (startTime.getTime() > new Date().getTime() + oneYear) {
            Toaster.show(getActivity(), "Start date must be within 30 days from now");
            return;
        }

        // An end time is only asked for when slots repeat within the day or the config always shows it
        Date endTime;
        // The match is case-sensitive, since ignoreCase is false.
        if (StringsKt.equals(formData.valueOf("repeat_day"), "Yes", false) || config.alwaysShowsEndTime()) {
            String endText = formData.valueOf("end_time");
            if (endText == null) {
                Toaster.show(getActivity(), "Start date must be within 30 days from now");
                return;
            }

            // Takes the calendar date from the start and the time of day from end_time.
            endTime = DateUtils.combineDateAndTime(startTime, DateUtils.parseTime(endText));
            // The end must be strictly later; a 09:00 start with a 09:00 end is rejected.
            if (startTime.compareTo(endTime) >= 0) {
                Toaster.show(getActivity(), "End time must be after start time");
                return;
            }
        } else {
            // With end equal to start, the do-while in buildSlotsBetween runs once, giving exactly
            // one slot.
            endTime = startTime;
        }

        // Copies are passed so the first day's range stays independent of the later offsets.
        ArrayList<JSONObject> slots = buildSlotsBetween(new Date(startTime.getTime()), new Date(endTime.getTime()));
        if (StringsKt.equals(formData.valueOf("repeat_month"), "EveryDay", false)
                || StringsKt.equals(formData.valueOf("repeat_month"), "EveryWeek", false)) {
            String endDateText = formData.valueOf("end_date");
            if (endDateText == null) {
                throw new NullPointerException();
            }

            Date endDate = DateUtils.parseDate(endDateText);
            // The format/parse round trip drops the time of day, leaving only the start's date.
            Date startDate = DateUtils.parseDate(DateUtils.formatDate(startTime));
            if (startDate.compareTo(endDate) >= 0) {
                Toaster.show(getActivity(), "End date must be after start date");
                return;
            }

            if (endDate.getTime() > startDate.getTime() + oneYear) {
                Toaster.show(getActivity(), "End date must be within 30 days of start date");
                return;
            }

            if (StringsKt.equals(formData.valueOf("repeat_month"), "EveryDay", false)) {
                int i = 1;
                // Days are included through end_date: start day D, end D+2 gives i=1 (D+1), then
                // i=2 (D+2), then stops, so slots fall on D, D+1 and D+2.
                while (startDate.compareTo(endDate) < 0) {
                    startDate = new Date(startDate.getTime() + 86400000L);
                    // Each copy is shifted by i fixed 86,400,000 ms steps from the first day's
                    // start and end times.
                    long offset = i * 86400000L;
                    slots.addAll(buildSlotsBetween(new Date(startTime.getTime() + offset), new Date(endTime.getTime() + offset)));
                    i++;
                }
            } else if (StringsKt.equals(formData.valueOf("repeat_month"), "EveryWeek", false)) {
                // Like the loop above, stepping in whole weeks (604,800,000 ms) while the next week
                // is not after end_date.
                int i = 1;
                // With start D: end D+14 adds D+7 and D+14, while end D+10 adds only D+7.
                while (new Date(startDate.getTime() + oneWeek).compareTo(endDate) <= 0) {
                    startDate = new Date(startDate.getTime() + oneWeek);
                    long offset = i * oneWeek;
                    slots.addAll(buildSlotsBetween(new Date(startTime.getTime() + offset), new Date(endTime.getTime() + offset)));
                    i++;
                }
            }
        }

        JsonArrayBuilder slotArray = new JsonArrayBuilder();
        for (JSONObject slot : slots) {
            slotArray.add(slot);
        }

        // The server receives the array under the single key "_json".
        JSONObject body = new JsonBuilder().put("_json", slotArray.build()).build();
        // The outcome is handled by NewSlotResultCallback, which holds this fragment.
        slotsService.createSlots(body, new NewSlotResultCallback(this));
    }

    final void submitUserSlot() {
        String startText = formData.valueOf("start_time");
        if (startText == null) {
            throw new NullPointerException();
        }

        Date startTime = DateUtils.parseDateTime(startText);
        String duration = formData.valueOf("duration");
        if (duration == null) {
            throw new NullPointerException();
        }

        // Minutes × 60,000 gives milliseconds, e.g. "30" gives 1,800,000 ms added to the start.
        Date endTime = new Date(startTime.getTime() + Integer.parseInt(duration) * 60000);
        // A single slot is described by its date plus start and end times of day, in the same
        // shape buildSlotsBetween produces.
        JSONObject body = new JsonBuilder().put("date", DateUtils.formatDate(startTime)).put("start_time", DateUtils.formatTime(startTime)).put("end_time", DateUtils.formatTime(endTime)).build();
        if (user == null) {
            throw new NullPointerException();
        }

        // The request goes against the chosen user and is answered through
        // SlotRequestResultCallback.
        slotsService.requestSlot(user, body, new SlotRequestResultCallback(this));
    }

    private final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Rebuilding replaces formData, so values already entered are dropped in favour of the
        // built defaults.
        formData = buildFormData();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        // level comes from the base fragment and is also used for the repositories in onCreate.
        adapter = new FormItemAdapter(activity, fragmentManager, formData, level);
        adapter.setCurrentIndex(selectedPosition);
        RecyclerView list = (RecyclerView) getViewById(R.id.list);
        list.setLayoutManager(layoutManager);
        ((RecyclerView) getViewById(R.id.list)).setHasFixedSize(true);
        RecyclerView list1 = (RecyclerView) getViewById(R.id.list);
        // The form adapter is wrapped by createAdapter before being attached to the list.
        list1.setAdapter(createAdapter(adapter));
    }

    @Override
    protected void setupViews() {
        // The list must be built before content is shown.
        setupRecyclerView();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            // Arguments are mandatory; only the "user" entry is optional.
            throw new NullPointerException();
        }

        String userJson = arguments.getString("user");
        if (userJson != null) {
            user = new Attendee(JsonUtils.parseObject(userJson));
        }

        forMe = arguments.getBoolean("for_me", false);
        // When "min_date" is missing, today's date is formatted and then parsed back, giving
        // midnight today.
        minDate = DateUtils.parseDate(arguments.getString("min_date", DateUtils.formatDate(new Date())));
        Site organisation = new OrganisationRepository(getActivity(), level).get();
        // The booking config drives the slot lengths and which optional fields appear.
        config = organisation.getAppointmentConfig();
        slotsService = new SlotRepository(getActivity(), level);
    }

    @Override
    public void onDestroyView() {
        // Balances the registration in onViewCreated so events stop once the view is gone; the
        // cache is then cleared because it holds views of the destroyed hierarchy.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * EventBus delivers WorkforcePlaceholder posts to this onEvent method; each one rebuilds the
     * whole form.
     */
    public final void onEvent(WorkforcePlaceholder event) {
        setupRecyclerView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering only once a view exists keeps onEvent from rebuilding the list without a
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadStart() {
        ((Button) getViewById(R.id.request)).setOnClickListener(new ToggleClickListener(this));
    }

    @Override
    public void onRefreshContent() {
        Button request = (Button) getViewById(R.id.request);
        request.setText(stringResolver.getString("new_slot.labels.create"));
        levelHelper.applyGradientBackground((BottomSheetLayout) getViewById(R.id.bottomsheet));
        levelHelper.applyPrimaryButtons(CollectionsKt.listOf((Button) getViewById(R.id.request)));
    }

    // Splits the range into consecutive slots of the selected duration; the last slot may end after endTime
    private final ArrayList<JSONObject> buildSlotsBetween(Date startTime, Date endTime) {
        // For example, 09:00 to 10:00 with duration 30 gives 09:00–09:30 and 09:30–10:00; the
        // do-while always yields at least one slot.
        ArrayList<JSONObject> slots = new ArrayList<>();
        String duration = formData.valueOf("duration");
        if (duration == null) {
            throw new NullPointerException();
        }

        // Minutes to milliseconds; the duration field must hold a numeric id.
        int slotLength = Integer.parseInt(duration) * 60000;
        Date startDate = new Date(startTime.getTime());

        Date endDate;
        do {
            endDate = new Date(startDate.getTime() + slotLength);
            // Each slot's date is taken from its own start, so a slot crossing midnight keeps the
            // earlier date.
            slots.add(new JsonBuilder().put("date", DateUtils.formatDate(startTime)).put("start_time", DateUtils.formatTime(startTime)).put("end_time", DateUtils.formatTime(endDate)).build());
            startTime = endDate;
            startDate = startTime;
        } while (endDate.compareTo(endTime) < 0);

        return slots;
    }

    public View getViewById(int id) {
        // The cache is created lazily on first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        // A null result is stored but reads like a miss, so it is searched for again on the next
        // call.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before a view exists or after it is destroyed, null is returned and nothing is
                // cached.
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onLoadContent() {
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Public static forwarders give other classes access to this fragment's package-visible and
     * protected members.
     */
    public static final void submitUserSlot(NewSlotFragment fragment) {
        fragment.submitUserSlot();
    }

    public static final void submitSlots(NewSlotFragment fragment) {
        fragment.submitSlots();
    }

    public static final boolean isForMe(NewSlotFragment fragment) {
        return fragment.forMe;
    }

    public static final StringResolver getStringResolver(NewSlotFragment fragment) {
        return fragment.stringResolver;
    }
}
