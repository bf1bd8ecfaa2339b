/*
 * Binds a PlaceList to route cards in a RecyclerView. Places found in selectedItems get a tinted
 * tick; the rest show a select button. Each holder owns a CheckinButtonListener, and the
 * package-visible context, host, strings and handler fields are read by that listener and the
 * location callbacks it starts. Theme colours and the tick bitmap are computed once in the
 * constructor and reused by every holder.
 */
package io.aida.plato.attendance;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Place;
import io.aida.plato.model.PlaceList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class CheckinRoutesAdapter extends RecyclerView.Adapter<CheckinRoutesAdapter.CheckinRouteHolder> {

    private final PlaceList items;
    /**
     * Used by CheckinButtonListener, LocationCheckCallback, LocationFixListener and
     * LocationTimeoutTask for permission checks, dialogs, toasts and location requests.
     */
    Context context;
    private final LayoutInflater inflater;
    OrganisationKey host;
    private final ThemeStyler themer;
    final StringResolver strings;
    private final Bitmap okBitmap;
    /**
     * May be null, in which case no card shows as selected.
     */
    private PlaceList selectedItems;
    /**
     * When true, the select button is hidden on every card, including unselected ones.
     */
    private boolean showSelectButton;
    /**
     * Null until the first confirmed check-in; set by LocationCheckCallback and cleared of pending
     * messages by LocationFixListener.
     */
    Handler handler;

    public CheckinRoutesAdapter(Context context, PlaceList items, OrganisationKey host, PlaceList selectedItems,
                                boolean showSelectButton) {
        this.items = items;
        this.host = host;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectedItems = selectedItems;
        this.showSelectButton = showSelectButton;

        themer = new ThemeStyler(context, host);
        strings = new StringResolver(context, host);
        // The tick is tinted to the card text colour once here rather than on every bind.
        okBitmap = ImageUtils.tintedBitmap(context, R.drawable.modal_ok, themer.textOnCardColor());
    }

    @Override
    public void onBindViewHolder(final CheckinRouteHolder holder, int position) {
        final Place route = items.get(position);
        // The route must be reassigned on every bind because holders are recycled, and
        // CheckinButtonListener reads holder.route only when tapped.
        holder.route = route;
        holder.titleView.setText(route.getTitle());

        // Visibility is set in both branches so a recycled holder never keeps the state left by
        // its previous place.
        if ((selectedItems != null) && selectedItems.contains(route)) {
            holder.selectedIcon.setVisibility(ImageView.VISIBLE);
            holder.selectButton.setVisibility(Button.GONE);
        } else {
            holder.selectedIcon.setVisibility(ImageView.GONE);
            holder.selectButton.setVisibility(Button.VISIBLE);
        }

        // This runs after the selection check, so it overrides the button visibility chosen there.
        if (showSelectButton) {
            holder.selectButton.setVisibility(Button.GONE);
        }
    }

    @Override
    public CheckinRouteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here; RecyclerView adds it to the parent itself.
        View listItem = this.inflater.inflate(R.layout.routes_card, parent, false);
        CheckinRouteHolder holder = new CheckinRouteHolder(listItem);
        return holder;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the card views once, hides the progress bar and attaches its own
     * CheckinButtonListener. The listener therefore stays tied to this holder while the holder's
     * route changes across binds.
     */
    public class CheckinRouteHolder extends BaseViewHolder {

        public CheckinRouteHolder(View itemView) {
            super(itemView);
            TextView titleView = itemView.findViewById(org.rics.india.R.id.title);
            this.titleView = titleView;
            selectedIcon = itemView.findViewById(R.id.selected);
            selectButton = itemView.findViewById(R.id.select);
            card = itemView.findViewById(R.id.card);
            progress = itemView.findViewById(R.id.progress);
            progress.setVisibility(ProgressBar.GONE);

            selectButton.setOnClickListener(new CheckinButtonListener(this, CheckinRoutesAdapter.this));
            bindStyles();
        }

        public void bindStyles() {
            CheckinRoutesAdapter.this.themer.applyCardAndTexts(this.card, new ArrayList(), Arrays.asList(this.titleView));
            this.selectedIcon.setImageBitmap(CheckinRoutesAdapter.this.okBitmap);
            CheckinRoutesAdapter.this.themer.applyPrimaryButtons(Arrays.asList(this.selectButton));
            this.selectButton.setText(CheckinRoutesAdapter.this.strings.getString("attendance.labels.select"));
        }

        public Place route;

        public final TextView titleView;
        public ImageView selectedIcon;
        public Button selectButton;
        private final View card;
        public ProgressBar progress;
        /**
         * Set by LocationCheckCallback when a fix is requested; LocationFixListener posts a
         * RouteLocation only while it is true.
         */
        public boolean locationActive = false;
    }
}
