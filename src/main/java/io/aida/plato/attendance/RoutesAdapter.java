/*
 * Binds a CategoryItemList of routes to cards. The route whose id matches selectedRoute shows a
 * tick; every other route shows a select button. Tapping a select button posts a
 * RouteSelectedEvent. selectedRoute is set only in the constructor, so the tick moves only when an
 * adapter is built with another selection.
 */
package io.aida.plato.attendance;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.CategoryItem;
import io.aida.plato.model.CategoryItemList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class RoutesAdapter extends RecyclerView.Adapter<RoutesAdapter.RouteHolder> {

    /**
     * Indexed by position in onBindViewHolder and sized in getItemCount.
     */
    private final CategoryItemList routes;

    private Context context;
    private final LayoutInflater inflater;
    private OrganisationKey host;
    private final ThemeStyler themer;
    private final StringResolver strings;
    private final Bitmap okBitmap;
    /**
     * May be null, in which case no card shows the tick.
     */
    private CategoryItem selectedRoute;

    public RoutesAdapter(Context context, CategoryItemList routes, OrganisationKey host, CategoryItem selectedRoute) {
        this.routes = routes;
        this.host = host;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectedRoute = selectedRoute;
        themer = new ThemeStyler(context, host);
        strings = new StringResolver(context, host);
        // The tick is tinted to the card text colour once and shared by every holder.
        okBitmap = ImageUtils.tintedBitmap(context, R.drawable.modal_ok, themer.textOnCardColor());
    }

    @Override
    public void onBindViewHolder(RouteHolder holder, int position) {
        CategoryItem route = routes.get(position);
        holder.route = route;
        holder.titleView.setText(route.getName());
        // Selection is matched by id with equals rather than by identity, so a route object
        // rebuilt from fresh data still shows as selected.
        if (selectedRoute != null && route.getId().equals(selectedRoute.getId())) {
            holder.selectedIcon.setVisibility(ImageView.VISIBLE);
            holder.selectButton.setVisibility(Button.GONE);
        }
        else {
            // Both branches set visibility so a recycled holder does not keep the tick or hidden
            // button of its previous route.
            holder.selectedIcon.setVisibility(ImageView.GONE);
            holder.selectButton.setVisibility(Button.VISIBLE);
        }
    }

    @Override
    public RouteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here; RecyclerView adds it to the parent itself.
        View listItem = inflater.inflate(R.layout.routes_card, parent, false);
        RouteHolder holder = new RouteHolder(listItem);
        return holder;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     */
    @Override
    public int getItemCount() {
        return routes.size();
    }

    /**
     * Finds the card views once, hides the progress bar and binds a RouteSelectListener that reads
     * route at tap time.
     */
    public class RouteHolder extends BaseViewHolder {
        public RouteHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            selectedIcon = (ImageView) itemView.findViewById(R.id.selected);
            selectButton = (Button) itemView.findViewById(R.id.select);
            card = itemView.findViewById(R.id.card);
            progress = itemView.findViewById(R.id.progress);
            progress.setVisibility(ProgressBar.GONE);
            selectButton.setOnClickListener(new RouteSelectListener(this, RoutesAdapter.this));
            bindStyles();
        }

        /**
         * Applies the adapter's theme to the card, title, tick and button, and sets the button
         * label from the resolved strings; it is called from the constructor.
         */
        public void bindStyles() {
            themer.applyCardAndTexts(card, new ArrayList(), Arrays.asList(titleView));
            selectedIcon.setImageBitmap(okBitmap);
            themer.applyPrimaryButtons(Arrays.asList(selectButton));
            selectButton.setText(strings.getString("attendance.labels.select"));
        }

        /**
         * Replaced on every bind; RouteSelectListener reads it when the button is tapped.
         */
        public CategoryItem route;

        public final TextView titleView;
        public ImageView selectedIcon;
        public Button selectButton;
        private final View card;
        public ProgressBar progress;
    }

}
