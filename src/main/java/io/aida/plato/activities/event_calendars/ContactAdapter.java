/*
 * Keeps two lists: all holds every entry given to the constructor, and items is the filtered list
 * that positions, binding and headers read. applyFilters rebuilds items from all and refreshes
 * every row, while replaceItem patches one entry in both lists and refreshes only its row. Each
 * row holder is styled once from the ThemeStyler when it is created and wires its own click
 * listeners with itself and this adapter. Sticky headers are grouped by the date index that items
 * reports for each position.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.DocumentList;
import io.aida.plato.model.Entry;
import io.aida.plato.model.Event;
import io.aida.plato.model.EventList;
import io.aida.plato.model.PlaceList;
import io.aida.plato.model.Titled;
import io.aida.plato.util.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.rics.india.R;

/**
 * Lists calendar entries (events, sessions, appointments, announcements) under sticky date
 * headers. The list can be narrowed to categories and locations; a tap opens the entry, the
 * location opens its map and the category tag adds that category to the filters. With compact
 * set, rows show only the time, title and place; otherwise the full event card.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.EventItemHolder> implements StickyHeaderAdapter<ContactAdapter.HeaderHolder> {

    final Context context;

    final OrganisationKey level;

    final String featureId;

    /**
     * The location filter last passed to applyFilters. An empty list means no location filter.
     */
    PlaceList locations;

    /**
     * The category filter last passed to applyFilters. An empty list means no category filter.
     */
    DocumentList selectedCategories;

    /**
     * Never reassigned. applyFilters always starts from it, and replaceItem updates it so that a
     * later filter change still shows the new version of an entry.
     */
    private final EventList all;

    /**
     * Replaced on every applyFilters call. Every position in this adapter indexes into it.
     */
    private EventList items;

    /**
     * Chooses the row layout in onBindViewHolder and cannot change after construction.
     */
    private final boolean compact;

    private final ThemeStyler theme;

    private final LayoutInflater inflater;

    public ContactAdapter(Context context, EventList events, OrganisationKey level, String featureId, PlaceList locations, DocumentList categories, boolean compact) {
        this.context = context;
        this.level = level;
        this.featureId = featureId;
        this.all = events;
        this.compact = compact;
        this.theme = new ThemeStyler(context, level);
        this.inflater = LayoutInflater.from(context);
        // Runs last because it reads all and sets items. Calling it before all is assigned would
        // throw a NullPointerException.
        applyFilters(locations, categories);
    }

    /**
     * Rebuilds the shown list from all entries: only entries in one of the categories and at one
     * of the locations stay; an empty filter lets everything through.
     */
    public void applyFilters(PlaceList locations, DocumentList categories) {
        this.locations = locations;
        this.selectedCategories = categories;
        // Filtering starts from all each time, not from items, so loosening a filter brings back
        // entries removed earlier.
        EventList filtered = all.copy();
        // Neither argument may be null, since isEmpty is called on both. Example: no categories
        // and locations {Hall A} keep only the Hall A entries, and both empty keep every entry.
        if (!categories.isEmpty()) {
            filtered = filtered.filterByItem(categories);
        }
        if (!locations.isEmpty()) {
            filtered = filtered.filterByLocation(locations);
        }
        this.items = filtered;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a changed copy of an entry that is already listed; others are ignored.
     */
    public void replaceItem(Entry item) {
        // Entries for which indexOfEvent returns -1 in all are not stored there.
        int allIndex = all.indexOfEvent(item);
        if (allIndex != -1) {
            all.set(allIndex, item);
        }
        // An entry hidden by the filters is updated in all only, with no row refresh. A shown
        // entry is also replaced in items, and only its row is rebound.
        int index = items.indexOfEvent(item);
        if (index != -1) {
            items.set(index, item);
            notifyItemChanged(index);
        }
    }

    @Override
    public EventItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventItemHolder(inflater.inflate(R.layout.event_card, parent, false));
    }

    @Override
    public void onBindViewHolder(EventItemHolder holder, int position) {
        // Every element of items is cast to Entry, so any other element type would throw a
        // ClassCastException.
        Entry entry = (Entry) items.get(position);
        holder.item = entry;
        // Formats in the default locale, for example "9:05 AM". A new formatter is built on each
        // bind.
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
        if (compact) {
            holder.calendarLayout.setVisibility(View.VISIBLE);
            holder.eventFullLayout.setVisibility(View.GONE);
            holder.calendarStartTime.setText(timeFormat.format(entry.getStart()));
            // Compact rows show the end time only when one exists. A missing location leaves the
            // location text null.
            if (entry.getEnd() != null) {
                holder.calendarEndTime.setVisibility(View.VISIBLE);
                holder.calendarEndTime.setText(timeFormat.format(entry.getEnd()));
            } else {
                holder.calendarEndTime.setVisibility(View.GONE);
            }
            holder.calendarTitle.setText(entry.getTitle());
            holder.calendarLocation.setText(entry.getLocation() != null ? entry.getLocation().getTitle() : null);
        } else {
            holder.calendarLayout.setVisibility(View.GONE);
            holder.eventFullLayout.setVisibility(View.VISIBLE);
            // The RSVP badge is always hidden in this adapter's full layout.
            holder.rsvpBadge.setVisibility(View.GONE);
            holder.titleView.setText(entry.getTitle());
            if (entry.getEnd() != null) {
                // Example: a start of 9:00 and an end of 10:30 give "9:00 AM - 10:30 AM"; without
                // an end only "9:00 AM" is shown.
                holder.timeView.setText(String.format("%s - %s", timeFormat.format(entry.getStart()), timeFormat.format(entry.getEnd())));
            } else {
                holder.timeView.setText(timeFormat.format(entry.getStart()));
            }
            if (entry.getLocation() != null) {
                holder.locationContainer.setVisibility(View.VISIBLE);
                holder.locationTitle.setText(entry.getLocation().getTitle());
            } else {
                holder.locationContainer.setVisibility(View.GONE);
            }
            Titled category = entry.getCategory();
            if (category != null) {
                holder.categoriesView.setVisibility(View.VISIBLE);
                // The tag reads, for example, "#Workshops"; rows with no category hide it.
                holder.categoriesView.setText("#" + category.getTitle());
            } else {
                holder.categoriesView.setVisibility(View.GONE);
            }
            // Only Event entries can show a cover, and only when their cover is non-empty. Any
            // other Entry type always hides it.
            if (entry instanceof Event && !((Event) entry).getCover().isEmpty()) {
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.coverImage.setCover(((Event) entry).getCover());
            } else {
                holder.coverImage.setVisibility(View.GONE);
            }
        }
        // Past entries are dimmed.
        Date end = entry.getEnd() != null ? entry.getEnd() : entry.getStart();
        // The end time, or the start when there is no end, is compared with now. An entry ending
        // at 10:00 and viewed at 11:00 gets alpha 0.5; one ending later gets 1.
        holder.itemView.setAlpha(end.before(new Date()) ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Positions with the same date index get the same header id, so consecutive entries of one
        // day share a single sticky header.
        return items.getDateIndex(position);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(inflater.inflate(R.layout.event_date_item, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The header date comes from the position's date index, not from the entry itself.
        Date date = items.getDate2(items.getDateIndex(position));
        SimpleDateFormat format = new SimpleDateFormat("EEEE, d MMM");
        String title = format.format(date);
        holder.headerTitle.setText(title);
        // Today is found by comparing formatted text such as "Monday, 3 Mar". The pattern has no
        // year, so only the weekday, day and month have to match.
        holder.todayView.setVisibility(title.equals(format.format(new Date())) ? View.VISIBLE : View.GONE);
    }

    public class HeaderHolder extends BaseViewHolder {

        final TextView headerTitle;

        final TextView todayView;

        HeaderHolder(View itemView) {
            super(itemView);
            headerTitle = (TextView) itemView.findViewById(R.id.title);
            todayView = (TextView) itemView.findViewById(R.id.today);
            LinearLayout cardLayout = (LinearLayout) itemView.findViewById(R.id.card_layout);
            theme.applyPrimaryCardAndTexts(cardLayout, Arrays.asList(headerTitle, todayView), new ArrayList<TextView>());
            // Set after the theme call, so this primary colour at 0.9 alpha is the card background
            // that remains, whatever that call set.
            cardLayout.setBackgroundColor(ImageUtils.withAlpha(theme.primaryColor(), 0.9f));
        }
    }

    public class EventItemHolder extends BaseViewHolder {

        /**
         * Assigned on every bind, so anything that reads the holder's item sees the entry
         * currently shown, even after the holder is recycled.
         */
        Entry item;

        final View eventFullLayout;

        final View calendarLayout;

        final TextView timeView;

        final TextView titleView;

        final TextView categoriesView;

        final TextView rsvpBadge;

        final View locationContainer;

        final TextView locationTitle;

        final CoverImageView coverImage;

        final TextView calendarStartTime;

        final TextView calendarEndTime;

        final TextView calendarTitle;

        final TextView calendarLocation;

        EventItemHolder(View view) {
            super(view);
            eventFullLayout = view.findViewById(R.id.event_full_layout);
            calendarLayout = view.findViewById(R.id.calendar_layout);
            timeView = (TextView) view.findViewById(R.id.time);
            titleView = (TextView) view.findViewById(R.id.title);
            categoriesView = (TextView) view.findViewById(R.id.categories);
            rsvpBadge = (TextView) view.findViewById(R.id.rsvp_badge);
            locationContainer = view.findViewById(R.id.location_container);
            locationTitle = (TextView) view.findViewById(R.id.location_title);
            coverImage = (CoverImageView) view.findViewById(R.id.cover);
            calendarStartTime = (TextView) view.findViewById(R.id.calendar_start_time);
            calendarEndTime = (TextView) view.findViewById(R.id.calendar_end_time);
            calendarTitle = (TextView) view.findViewById(R.id.calendar_title);
            calendarLocation = (TextView) view.findViewById(R.id.calendar_location);

            // Styling runs once per holder at creation, not on each bind.
            view.findViewById(R.id.container).setBackgroundColor(theme.cardColor());
            theme.applyCardAndTexts(view, Arrays.asList(titleView, timeView, locationTitle, calendarStartTime, calendarEndTime, calendarTitle, calendarLocation), new ArrayList<TextView>());
            ((ImageView) view.findViewById(R.id.location)).setImageBitmap(ImageUtils.tintedBitmap(context, R.drawable.location_black_filled, theme.textOnCardColor()));
            categoriesView.setTextColor(theme.secondaryColor());
            view.findViewById(R.id.calendar_separator).setBackgroundColor(theme.textOnCardColor());

            // Listeners are built once per holder, with the holder itself rather than an entry.
            view.setOnClickListener(new ItemClickListener(this, ContactAdapter.this));
            locationContainer.setOnClickListener(new LocationClickListener(this, ContactAdapter.this));
            categoriesView.setOnClickListener(new AddCategoryFilterListener(this, ContactAdapter.this));
        }
    }
}
