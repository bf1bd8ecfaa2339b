/*
 * Lists the given places in a RecyclerView, one card per place showing only its title. Each holder
 * records the place bound to it and styles its card and name text when it is created. It also
 * hands itself to a SecondaryActionClickListener attached to the whole card, so a tap can be tied
 * to the place in that row.
 */
package io.aida.plato.activities.ticket_master;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Place;
import io.aida.plato.model.PlaceList;
import io.aida.plato.model.Site;
import io.aida.plato.util.ImageUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import org.rics.india.R;

public final class TMLocationsAdapter extends RecyclerView.Adapter<TMLocationsAdapter.LocationViewHolder> {
	final Context context;
    final Site organisation;
    private final PlaceList locations;
    private final LayoutInflater inflater;
    private final ThemeStyler highlighter;

	public TMLocationsAdapter(Context context, Site organisation, PlaceList locations) {
		this.context = context;
        this.organisation = organisation;
        this.locations = locations;
        this.inflater = LayoutInflater.from(this.context);
        this.highlighter = new ThemeStyler(this.context);
    }
	@Override
	public void onBindViewHolder(final LocationViewHolder holder, final int position) {
		// Rebinding overwrites the holder's place, so a recycled holder reports the place at its
		// current position.
		Place location = locations.get(position);
		holder.setLocation(location);
        ((TextView) holder.itemView.findViewById(ViewIds.name)).setText(location.getTitle());
	}

	@Override
	public LocationViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.tm_location_item, parent, false);
		return new LocationViewHolder(view);
	}

    @Override
	public int getItemCount() {
		return locations.size();
	}

    public final class LocationViewHolder extends BaseViewHolder {
        final TMLocationsAdapter adapter = TMLocationsAdapter.this;
        private final View itemView;
        private Place location;

		public LocationViewHolder(final View view) {
			super(view);
			this.itemView = view;
            this.highlightViews();
            // The listener is set only once per holder, but the place it can reach changes with
            // every bind, so clicks follow the recycled row's current place.
            itemView.setOnClickListener(new SecondaryActionClickListener(this));
        }

		public Place getLocation() {
			return this.location;
		}
		public void setLocation(final Place place) {
			location = place;
		}

        public void highlightViews() {
			highlighter.applyPrimaryCardAndTexts(itemView, CollectionsKt.listOf((TextView) itemView.findViewById(ViewIds.name)), new ArrayList());
            ImageUtils.withAlpha(highlighter.textOnCardColor(), 0.2f);
        }
    }
}
