/*
 * Lays out a grid of meeting slots in sticky-header sections, one section per date, and sends a
 * tap on a slot to the confirm screen. The constructor groups the slot list by date once and
 * collects the slot ids that already have appointments. Section counts, item counts and binding
 * all index into that grouping through the dates list. Each bound holder keeps its slot, and its
 * click handler later reads that slot to decide whether to start a new booking or open the
 * existing appointment.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.ActivityList;
import io.aida.plato.model.Appointment;
import io.aida.plato.model.AppointmentList;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.MeetingSlot;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.rics.india.R;

public class CalendarAdapter extends StickyHeaderGridAdapter
{
    private final LayoutInflater inflater;
    protected StringResolver headerHelper;
    /**
     * Keys of slotsByDate in the TreeMap's ascending order, so section 0 is the earliest date. A
     * section index maps to a date here, then to that date's slots.
     */
    private final List<Date> dates;
    private TreeMap<Date, ActivityList> slotsByDate;
    private final ThemeStyler cardHelper;
    private OrganisationKey level;
    private Activity activity;
    private Attendee user;
    private final AppointmentList slots;
    /**
     * Slot ids taken from the appointments; a slot whose id is here counts as requested. Lookup is
     * a linear scan of the list.
     */
    private final List<String> requestedSlotIds;

    public CalendarAdapter(Activity activity_, OrganisationKey level_, Attendee user_, ActivityList slotList, AppointmentList slots_)
    {
        level = level_;
        user = user_;
        slotsByDate = slotList.groupByDate();
        // Copied after grouping so that sections follow the map's sorted date order. The map is
        // not changed afterwards, which keeps the two in step.
        dates = new ArrayList<>(slotsByDate.keySet());
        slots = slots_;
        requestedSlotIds = new ArrayList<>();
        for (Appointment slot : slots) {
            requestedSlotIds.add(slot.getSlotId());
        }
        inflater = LayoutInflater.from(activity_);
        activity = activity_;
        cardHelper = new ThemeStyler(activity, level);
        headerHelper = new StringResolver(activity, level);
    }

    @Override
    public int getSectionItemCount(int section)
    {
        return slotsByDate.get(dates.get(section)).size();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder view, int section)
    {
        DateHeaderViewHolder dateHeaderView = (DateHeaderViewHolder) view;
        String dateFormatted = DateUtils.formatDate(dates.get(section));
        dateHeaderView.titleView.setText(dateFormatted);
        // Compares formatted strings, not Date values, so any date that formats the same as the
        // current moment gets the today label.
        if (dateFormatted.equals(DateUtils.formatDate(new Date()))) {
            dateHeaderView.todayView.setVisibility(View.VISIBLE);
        } else {
            dateHeaderView.todayView.setVisibility(View.GONE);
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType)
    {
        View headerView = inflater.inflate(R.layout.event_date_item, parent, false);
        return new DateHeaderViewHolder(headerView);
    }

    @Override
    public int getSectionCount()
    {
        return dates.size();
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(final ViewGroup parent, final int slotViewType)
    {
        View slotView = inflater.inflate(R.layout.slot, parent, false);
        return new SlotViewHolder(slotView);
    }

    @Override
    public void onBindItemViewHolder(final ItemViewHolder holder, final int section, final int offset)
    {
        final SlotViewHolder holder_ = (SlotViewHolder) holder;
        // offset is the position within the section. For example, section 1, offset 2 is the third
        // slot of the second-earliest date.
        MeetingSlot slot = slotsByDate.get(dates.get(section)).get(offset);
        holder_.slot = slot;
        holder_.titleView.setText(DateUtils.formatTime(holder_.slot.getStart()));

        // Full opacity marks a slot that can be booked: one that is inactive and has no
        // appointment. Active or requested slots are dimmed to half opacity.
        if (!holder_.slot.isActive() && !requestedSlotIds.contains(holder_.slot.getId())) {
            holder_.itemView.setAlpha(1f);
            holder_.titleView.setAlpha(1f);
        } else {
            holder_.itemView.setAlpha(0.5f);
            holder_.titleView.setAlpha(0.5f);
        }
    }

    class DateHeaderViewHolder extends HeaderViewHolder
    {
        TextView titleView = (TextView) itemView.findViewById(org.rics.india.R.id.title);
        LinearLayout cardLayout = (LinearLayout) itemView.findViewById(R.id.card_layout);
        TextView todayView = (TextView) itemView.findViewById(R.id.today);

        public DateHeaderViewHolder(View view)
        {
            super(view);
            bindStyle();
        }

        public void bindStyle()
        {
            // Styling runs once, when the holder is created, not on each bind.
            cardHelper.applyPrimaryCardAndTexts(cardLayout, Arrays.asList(titleView, todayView), new ArrayList<>());
            cardLayout.setBackgroundColor(ImageUtils.withAlpha(cardHelper.primaryColor(), 0.95f));
        }
    }

    public class SlotViewHolder extends ItemViewHolder implements View.OnClickListener
    {
        private final View containerView;
        public View itemView;
        public TextView titleView;
        /**
         * Set on every bind and read by onClick, so a tap relies on the holder having been bound.
         */
        public MeetingSlot slot;


        public SlotViewHolder(View itemView)
        {

            super(itemView);
            this.itemView = itemView;
            this.titleView = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            this.containerView = (View) itemView.findViewById(R.id.container);
            itemView.setOnClickListener(this);
            bindStyle();
        }

        public void bindStyle()
        {
            cardHelper.applyCardAndTexts(containerView, Arrays.asList(titleView), new ArrayList<>());

        }

        @Override
        public void onClick(View v)
        {
            // An inactive slot not yet requested opens the confirm screen for a new booking. This
            // screen then finishes, so Back does not return to the calendar.
            if (!slot.isActive() && !requestedSlotIds.contains(slot.getId())) {
                Intent intent = new Intent(activity, ConfirmMeetingModalActivity.class);
                IntentBuilder intentbuilder = new IntentBuilder(intent);
                intentbuilder.put("level", level);
                // Model objects travel as their toString text, alongside the organisation key.
                intentbuilder.put("user", user.toString());
                intentbuilder.put("slot", slot.toString());
                intentbuilder.apply();
                activity.startActivity(intent);
                activity.finish();
                return;
            } else if (requestedSlotIds.contains(slot.getId())) {
                Intent intent = new Intent(activity, ConfirmMeetingModalActivity.class);
                IntentBuilder intentbuilder = new IntentBuilder(intent);
                intentbuilder.put("level", level);
                intentbuilder.put("user", user.toString());
                intentbuilder.put("slot_request", slots.findById(slot.getId()).toString());
                intentbuilder.apply();
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            // An active slot without an appointment ignores the tap.
            return;

        }
    }
}
