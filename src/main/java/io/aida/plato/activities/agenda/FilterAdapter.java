/*
 * Lists filter choices in two sticky-header sections, tracks first and then locations, both taken
 * from the loaded session list. Each section is cut to four rows until its "more" link calls
 * showAllTracks or showAllLocations, so every position is mapped through visibleTrackCount. Row
 * taps toggle entries in selectedTracks or selectedLocations, which the apply handler reads back.
 * reset swaps in empty lists. The nested holders apply the organisation theme on each bind.
 */
package io.aida.plato.activities.agenda;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ColorLabel;
import io.aida.plato.model.ColorLabelList;
import io.aida.plato.model.Place;
import io.aida.plato.model.PlaceList;
import io.aida.plato.model.EventSessionList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.SessionViewHolder> implements ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter<FilterAdapter.HeaderViewHolder> {
    final private LayoutInflater inflater;
    private final StringResolver stringProvider;
    private final ThemeStyler themer;
    private final PlaceList locations;
    private final ColorLabelList tracks;
    /**
     * These flags only go from false to true; nothing here collapses a section again.
     */
    private boolean allTracksShown = false;
    private boolean allLocationsShown = false;

    /**
     * Shared with FilterItemClickListener, which adds and removes entries directly, so contains()
     * must agree with the icon state that listener sets.
     */
    ColorLabelList selectedTracks = new ColorLabelList();

    PlaceList selectedLocations = new PlaceList();

    private Context context;

    public PlaceList getSelectedLocations() {
        return selectedLocations;
    }

    public ColorLabelList getSelectedTracks() {
        return selectedTracks;
    }

    public void showAllLocations() {
        allLocationsShown = true;
        notifyDataSetChanged();
    }

    public void showAllTracks() {
        allTracksShown = true;
        notifyDataSetChanged();
    }

    public void reset() {
        selectedLocations = new PlaceList();
        selectedTracks = new ColorLabelList();
        notifyDataSetChanged();
    }

    public FilterAdapter(Context context, EventSessionList items, OrganisationKey organisationKey, String featureId,
                         ColorLabelList selectedTracks, PlaceList selectedLocations){
        this.context = context;
        this.locations = items.getLocations();
        this.tracks = items.getTags();
        // The caller's lists are kept without copying, so taps change them in place until reset
        // replaces both with new empty lists.
        this.selectedTracks = selectedTracks;
        this.selectedLocations = selectedLocations;
        inflater = LayoutInflater.from(context);
        themer = new ThemeStyler(context, organisationKey);
        stringProvider = new StringResolver(context, organisationKey);
    }

    @Override
    public FilterAdapter.SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.session_filter_item, parent, false);
        return new FilterAdapter.SessionViewHolder(view);
    }

    // Until expanded, each section shows at most four entries.
    private int visibleLocationCount() {
        int visibleLocationSize = this.locations.size();
        if (!allLocationsShown && visibleLocationSize > 4) {
            visibleLocationSize = 4;
        }

        return visibleLocationSize;
    }

    private int visibleTrackCount() {
        int visibleTrackSize = this.tracks.size();
        if (!allTracksShown && visibleTrackSize > 4) {
            visibleTrackSize = 4;
        }

        return visibleTrackSize;
    }

    @Override
    public void onBindViewHolder(FilterAdapter.SessionViewHolder viewHolder, int position) {
        int visibleTrackSize = visibleTrackCount();
        // Holders are recycled, so the link is hidden first and shown again only on the last row
        // of a cut section.
        viewHolder.more.setVisibility(View.GONE);
        // Positions below the visible track count are tracks; the rest are locations offset by
        // that count. For example, 6 tracks and 3 locations, both collapsed, give 7 rows, and
        // position 4 shows location 0.
        if (position < visibleTrackSize) {
            viewHolder.indicator.setVisibility(View.VISIBLE);
            final ColorLabel track = tracks.get(position);
            viewHolder.title.setText(track.getTitle());
            viewHolder.session = track;
            // Clearing the other field is what lets the click listeners tell a track row from a
            // location row.
            viewHolder.location = null;
            // A track without a valid color string falls back to the theme's primary color.
            if (StringUtils.isValidColor(track.getColor())) {
                GradientDrawable indicatorDrawable = (GradientDrawable) viewHolder.indicator.getBackground();
                indicatorDrawable.setColor(themer.parseColor(track.getColor()));
            } else {
                GradientDrawable indicatorDrawable = (GradientDrawable) viewHolder.indicator.getBackground();
                indicatorDrawable.setColor(themer.primaryColor());
            }

            if (selectedTracks.contains(track)) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            // With 6 tracks collapsed, visibleTrackSize is 4, so only position 3 shows the link.
            // With exactly 4 tracks both sizes match, and no link is shown.
            if (!allTracksShown && position == visibleTrackSize - 1 && visibleTrackSize != this.tracks.size()) {
                viewHolder.more.setVisibility(View.VISIBLE);
            }
        } else {
            // Location rows have no color indicator.
            viewHolder.indicator.setVisibility(View.GONE);
            final Place location = locations.get(position - visibleTrackCount());
            viewHolder.title.setText(location.getTitle());
            viewHolder.location = location;
            viewHolder.session = null;

            if (selectedLocations.contains(location)) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            int visibleLocationSize = visibleLocationCount();
            // The last visible location sits at visibleTrackSize + visibleLocationSize - 1. For
            // example, 4 tracks and 6 collapsed locations put the link on position 7.
            if (!allLocationsShown && position == visibleTrackSize + visibleLocationSize - 1 && visibleLocationSize != this.locations.size()) {
                viewHolder.more.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.bind();
    }

    @Override
    public long getHeaderId(int position) {
        int visibleTrackCount = visibleTrackCount();
        if (position < visibleTrackCount) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.text_header_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(FilterAdapter.HeaderViewHolder holder, int position) {
        int visibleTrackSize = visibleTrackCount();
        if (position < visibleTrackSize) {
            holder.title.setText(stringProvider.getString("agenda_filter.labels.tracks"));
        } else {
            holder.title.setText(stringProvider.getString("agenda_filter.labels.locations"));
        }

        holder.bind();
    }


    @Override
    public int getItemCount() {
        // Only visible rows are counted, so expanding a section grows the list once
        // notifyDataSetChanged triggers a rebind.
        return visibleTrackCount() + visibleLocationCount();
    }

    /**
     * After binding, session holds the track for a track row and location holds the place for a
     * location row; the other field is null.
     */
    public class SessionViewHolder extends BaseViewHolder {
        public ColorLabel session;

        public Place location;

        public final TextView title;
        private final View card;
        public ImageView selectedIcon;
        public View indicator;
        private final TextView more;
        private final View cardSeparator;

        public SessionViewHolder(View view){
            super(view);
            title = (TextView) view.findViewById(org.rics.india.R.id.title);
            card = view.findViewById(R.id.card);
            selectedIcon = (ImageView) view.findViewById(R.id.selected);
            indicator = view.findViewById(R.id.indicator);
            more = (TextView) view.findViewById(R.id.more);
            cardSeparator = view.findViewById(R.id.card_separator);
            more.setVisibility(View.GONE);
            // The listeners are attached once per holder and read its fields at click time, so
            // they follow whatever row the holder is rebound to.
            view.setOnClickListener(new FilterItemClickListener(this, FilterAdapter.this));
            more.setOnClickListener(new ExpandClickListener(this, FilterAdapter.this));
        }

        /**
         * Re-themes the card and link, tints the check icon with the on-card text color, and
         * colors the separator. The tinted bitmap is rebuilt on every bind.
         */
        public void bind() {
            themer.applyCardAndTexts(card, Arrays.asList(title), new ArrayList<TextView>());
            Bitmap bitmap = ImageUtils.tintedBitmap(context, R.drawable.modal_ok, themer.textOnCardColor());
            selectedIcon.setImageBitmap(bitmap);
            themer.applyCardAndTexts(more, Arrays.asList(more), new ArrayList<TextView>());
            cardSeparator.setBackgroundColor(themer.textOnCardColor());
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        public final TextView title;

        public HeaderViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(org.rics.india.R.id.title);
        }

        public void bind() {
            // Headers use the primary card style rather than the plain card style of the rows.
            themer.applyPrimaryCardAndTexts(itemView, Arrays.asList(title), new ArrayList<TextView>());
        }
    }
}
