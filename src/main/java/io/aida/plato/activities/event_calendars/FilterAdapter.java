/*
 * RecyclerView adapter that shows categories first and locations second as one flat list. It
 * implements StickyHeaderAdapter so each group gets its own header. Categories are the visits'
 * distinct specialists and locations are the visits' locations. Each group shows at most four rows
 * until its "more" row is tapped, which calls expandCategories or expandLocations. The selections
 * live in categoryFilter and locationFilter: ItemSelectListener edits them in place, and
 * getCategoryFilter and getLocationFilter give them to the apply action. A position below
 * categoryCount maps to that category; any other position maps to location index position minus
 * categoryCount.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.DocumentList;
import io.aida.plato.model.Place;
import io.aida.plato.model.PlaceList;
import io.aida.plato.model.Titled;
import io.aida.plato.model.VisitList;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemHolder> implements ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter<FilterAdapter.HeaderHolder> {
    private final StringResolver labels;

    /**
     * The selected categories. This is the same list object passed in by the fragment until
     * resetFilters swaps in a new empty one.
     */
    DocumentList categoryFilter;

    PlaceList locationFilter;

    /**
     * Only ever set to true, so once a group is expanded it stays expanded for the life of the
     * adapter.
     */
    private boolean categoriesExpanded;

    private boolean locationsExpanded;

    private final ThemeStyler theme;

    private final DocumentList categories;

    private final LayoutInflater inflater;

    private final PlaceList locations;

    private Context context;

    // Only the first four categories are listed until the list is expanded.
    private int categoryCount() {
        int size = this.categories.size();
        if (!this.categoriesExpanded && size > 4) {
            size = 4;
        }

        return size;
    }

    /**
     * Applies to locations the same four-row cap that categoryCount applies to categories.
     */
    private int locationCount() {
        int size = this.locations.size();
        if (!this.locationsExpanded && size > 4) {
            size = 4;
        }

        return size;
    }

    public DocumentList getCategoryFilter() {
        return this.categoryFilter;
    }

    public PlaceList getLocationFilter() {
        return this.locationFilter;
    }

    public void expandCategories() {
        this.categoriesExpanded = true;
        this.notifyDataSetChanged();
    }

    public void expandLocations() {
        this.locationsExpanded = true;
        this.notifyDataSetChanged();
    }

    /**
     * The lists are replaced rather than cleared. Any reference taken earlier, such as the
     * fragment's own filter fields, still holds the old selections.
     */
    public void resetFilters() {
        this.locationFilter = new PlaceList();
        this.categoryFilter = new DocumentList();
        this.notifyDataSetChanged();
    }

    @Override
    public FilterAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterAdapter.ItemHolder(this.inflater.inflate(R.layout.event_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterAdapter.ItemHolder holder, int i) {
        // Example with 6 categories and 3 locations, both collapsed: categoryCount is 4 and
        // locationCount is 3, so getItemCount is 7. Positions 0 to 3 are categories, and position
        // 5 maps to location 5 − 4 = 1.
        int categoryCount = this.categoryCount();
        // Holders are recycled, so the more row is hidden first. It is shown again only on the
        // last visible row of a group that has been cut short.
        holder.moreView.setVisibility(View.GONE);
        if (i < categoryCount) {
            Titled category = this.categories.get(i);
            holder.titleView.setText(category.getTitle());
            holder.category = category;
            // The other field is cleared so that ItemSelectListener and MoreClickListener, which
            // branch on which field is non-null, act on the right group.
            holder.location = null;
            if (this.categoryFilter.contains(category)) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            // With 6 categories collapsed, position 3 (4 − 1) is the last row shown, and 4 differs
            // from 6, so that row carries the more link. With exactly 4 categories, no link
            // appears.
            if (!this.categoriesExpanded && i == categoryCount - 1 && categoryCount != this.categories.size()) {
                holder.moreView.setVisibility(View.VISIBLE);
            }
        } else {
            Place location = this.locations.get(i - categoryCount);
            holder.titleView.setText(location.getTitle());
            holder.location = location;
            holder.category = null;
            if (this.locationFilter.contains(location)) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            int locationCount = this.locationCount();
            // The last location row is at categoryCount + locationCount − 1. For example, with 4
            // categories shown and 4 of 9 locations shown it is 4 + 4 − 1 = 7.
            if (!this.locationsExpanded && i == categoryCount + locationCount - 1 && locationCount != this.locations.size()) {
                holder.moreView.setVisibility(View.VISIBLE);
            }
        }

        holder.bindView();
    }

    @Override
    public long getHeaderId(int position) {
        // Every category position gets header id 1 and every location position gets 2, so the
        // decoration draws one header per group. The boundary moves when categories are expanded.
        return position < this.categoryCount() ? 1L : 2L;
    }

    @Override
    public FilterAdapter.HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new FilterAdapter.HeaderHolder(this.inflater.inflate(R.layout.text_header_item, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(FilterAdapter.HeaderHolder holder, int position) {
        if (position < this.categoryCount()) {
            holder.titleView.setText(this.labels.getString("agenda_filter.labels.categories"));
        } else {
            holder.titleView.setText(this.labels.getString("agenda_filter.labels.locations"));
        }

        holder.bindView();
    }

    @Override
    public int getItemCount() {
        return this.categoryCount() + this.locationCount();
    }

    public FilterAdapter(Context context, VisitList visits, OrganisationKey level, String featureId, PlaceList locationFilter, DocumentList categoryFilter) {
        this.locationFilter = new PlaceList();
        this.context = context;
        // The category and location lists are fixed at construction; only the filters and the
        // expanded flags change afterwards.
        this.categories = visits.getDistinctSpecialists();
        this.categoryFilter = categoryFilter;
        this.locations = visits.getLocations();
        this.locationFilter = locationFilter;
        this.inflater = LayoutInflater.from(context);
        this.theme = new ThemeStyler(context, level);
        this.labels = new StringResolver(context, level);
    }

    public class HeaderHolder extends BaseViewHolder {
        public final TextView titleView;

        public void bindView() {
            // The header card and title get the primary theme styling on every bind.
            FilterAdapter.this.theme.applyPrimaryCardAndTexts(this.itemView, Arrays.asList(new TextView[]{this.titleView}), new ArrayList());
        }

        public HeaderHolder(View view) {
            super(view);
            View childView = view.findViewById(org.rics.india.R.id.title);
            this.titleView = (TextView)childView;
        }
    }

    public class ItemHolder extends BaseViewHolder {
        public Place location;

        public Titled category;

        private final View cardSeparator;

        private final View card;

        public final TextView titleView;

        private final TextView moreView;

        public ImageView selectedIcon;

        public void bindView() {
            // The theme styling and the tinted tick bitmap are recomputed on every bind of the
            // row.
            FilterAdapter.this.theme.applyCardAndTexts(this.card, Arrays.asList(new TextView[]{this.titleView}), new ArrayList());
            FilterAdapter.this.theme.applyCardAndTexts(this.moreView, Arrays.asList(new TextView[]{this.moreView}), new ArrayList());
            Bitmap selectedBitmap = ImageUtils.tintedBitmap(FilterAdapter.this.context, R.drawable.modal_ok, FilterAdapter.this.theme.textOnCardColor());
            this.cardSeparator.setBackgroundColor(FilterAdapter.this.theme.textOnCardColor());
            this.selectedIcon.setImageBitmap(selectedBitmap);
        }

        public ItemHolder(View view) {
            super(view);
            View childView = view.findViewById(org.rics.india.R.id.title);
            this.titleView = (TextView)childView;
            childView = view.findViewById(R.id.more);
            this.moreView = (TextView)childView;
            this.card = view.findViewById(R.id.card);
            childView = view.findViewById(R.id.selected);
            this.selectedIcon = (ImageView)childView;
            this.cardSeparator = view.findViewById(R.id.card_separator);
            this.moreView.setVisibility(View.GONE);
            // Each listener is attached once per holder. It reads holder.category or
            // holder.location at click time, so it acts on whichever row the holder is currently
            // bound to.
            view.setOnClickListener(new ItemSelectListener(this, FilterAdapter.this));
            this.moreView.setOnClickListener(new MoreClickListener(this, FilterAdapter.this));
        }
    }
}
