/*
 * Shows one card per place in a RecyclerView, with the place title and two counts: all check-ins
 * recorded for it and the un-synced ones. Both check-in lists are grouped by place id once, in the
 * constructor. Each bind looks up the row's place in those two maps and shows zero when a place
 * has no entry. Each holder keeps the place it last bound and styles its card and three texts when
 * it is created.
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
import io.aida.plato.model.CheckinList;
import io.aida.plato.model.Place;
import io.aida.plato.model.PlaceList;
import io.aida.plato.model.Site;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

import org.rics.india.R;

public final class TMAnalyticsAdapter extends RecyclerView.Adapter<TMAnalyticsAdapter.AnalyticsViewHolder> {
	final Context context;
    final Site organisation;
    private final PlaceList locations;
    private final CheckinList ticketLogs;
    private final CheckinList unSyncedTicketLogs;
    private final LayoutInflater inflater;
    private final ThemeStyler highlighter;
    /**
     * Keyed by place id, as looked up with location.getId() during binding. Nothing else in this
     * class reassigns these maps, so they stay as grouped at construction.
     */
    private HashMap<String, CheckinList> checkinsByLocation;
    private HashMap<String, CheckinList> unsyncedByLocation;

	public TMAnalyticsAdapter(Context context, Site organisation, PlaceList locations, CheckinList ticketLogs, CheckinList unSyncedTMTicketLogs) {
		this.context = context;
        this.organisation = organisation;
        this.locations = locations;
        this.ticketLogs = ticketLogs;
        this.unSyncedTicketLogs = unSyncedTMTicketLogs;
        this.inflater = LayoutInflater.from(this.context);
        this.highlighter = new ThemeStyler(this.context);
        this.checkinsByLocation = ticketLogs.groupByLocation();
        this.unsyncedByLocation = unSyncedTicketLogs.groupByLocation();
    }
	@Override
	public void onBindViewHolder(final AnalyticsViewHolder holder, final int position) {
		// The position indexes locations directly, so the row count and the binding both follow
		// locations, and a place with no check-ins still gets a row.
		Place location = locations.get(position);
		holder.setLocation(location);
        ((TextView) holder.itemView.findViewById(ViewIds.name)).setText(location.getTitle());

        CheckinList checkins = checkinsByLocation.get(location.getId());
        // A missing map entry means no check-ins at that place. For example, a place with three
        // logs shows "Total Checkins - 3" and one with none shows "Total Checkins - 0"; the
        // un-synced count below works the same way.
        if(checkins != null) {
            ((TextView) holder.itemView.findViewById(ViewIds.total_checkins)).setText("Total Checkins - "+checkins.size());
        } else {
            ((TextView) holder.itemView.findViewById(ViewIds.total_checkins)).setText("Total Checkins - 0");
        }
        CheckinList unSynced = unsyncedByLocation.get(location.getId());
        if(unSynced != null) {
            ((TextView) holder.itemView.findViewById(ViewIds.total_unsynced)).setText("Total Un-Synced - " + unSynced.size());
        } else {
            ((TextView) holder.itemView.findViewById(ViewIds.total_unsynced)).setText("Total Un-Synced - 0");
        }
	}

	@Override
	public AnalyticsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.tm_analytics_location_item, parent, false);
		return new AnalyticsViewHolder(view);
	}

    @Override
	public int getItemCount() {
		return locations.size();
	}

    public final class AnalyticsViewHolder extends BaseViewHolder {
        final TMAnalyticsAdapter adapter = TMAnalyticsAdapter.this;
        private final View itemView;
        private Place location;

		public AnalyticsViewHolder(final View view) {
			super(view);
			this.itemView = view;
            this.highlightViews();
            // A click anywhere on the card goes to PrimaryActionClickListener with this holder,
            // whose getLocation returns the place from the latest bind.
            itemView.setOnClickListener(new PrimaryActionClickListener(this));
        }

		public Place getLocation() {
			return this.location;
		}
		public void setLocation(final Place place) {
			location = place;
		}

        public void highlightViews() {
            highlighter.applyPrimaryCardAndTexts(itemView, CollectionsKt.listOf((TextView) itemView.findViewById(ViewIds.name), (TextView) itemView.findViewById(ViewIds.total_checkins), (TextView) itemView.findViewById(ViewIds.total_unsynced)), new ArrayList());
        }
    }
}
