/*
 * Binds a paged, filterable exhibitor list to cards showing name, hall, stall and logo.
 * PagedCollectionAdapter holds the collection, the endless-scroll listener and the load indicator,
 * and this class supplies holders and binding. Tapping a card goes through
 * ExhibitorItemClickListener, which reads the package-visible context, config and featureId to
 * open ExhibitorModalActivity. A logo comes from the exhibitor when present, otherwise from the
 * branding of the cached organisation loaded once in the constructor.
 */
package io.aida.plato.activities.exhibitors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.Exhibitor;
import io.aida.plato.model.ExhibitorList;
import io.aida.plato.model.Site;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class ExhibitorAdapter extends PagedCollectionAdapter<Exhibitor, ExhibitorAdapter.ExhibitorViewHolder> {

    private final LayoutInflater inflater;
    /**
     * config, context and featureId are read by ExhibitorItemClickListener when it builds the
     * intent for the detail screen.
     */
    OrganisationKey config;
    Context context;
    private Site theme;
    private final ThemeStyler cardStyler;
    String featureId;

    public ExhibitorAdapter(Context context, ExhibitorList items, EndlessScrollListener listener, View loadIndicator, OrganisationKey config, String featureId) {
        super(context, config, items, listener, loadIndicator);
        this.config = config;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.featureId = featureId;
        this.cardStyler = new ThemeStyler(context,config);
        // The cached organisation is read once here and used only as the source of the fallback
        // logo.
        this.theme = new OrganisationRepository(context,config).getCachedOrganisation();
    }

    @Override
    public void onBindViewHolder(ExhibitorViewHolder holder, int position) {

        // Positions index into getVisibleItems() from the base class; the cast turns that list's
        // element into an Exhibitor.
        Exhibitor exhibitor = (Exhibitor) getVisibleItems().get(position);
        String title = exhibitor.getName();
        holder.title.setText(title);
        // The click listener reads holder.item at tap time, so it must be set on every bind or a
        // tap would open a previously shown exhibitor.
        holder.item = exhibitor;

        holder.title.setText(exhibitor.getName());

        // Both branches set visibility because holders are reused: a hall hidden for one exhibitor
        // must be shown again for the next one that has a hall.
        if(StringUtils.isNotBlank(exhibitor.getHall())){
            holder.hall.setVisibility(View.VISIBLE);
            holder.hall.setText(exhibitor.getHall());
        }else{
            holder.hall.setVisibility(View.GONE);
        }

        if(StringUtils.isNotBlank(exhibitor.getStall())){
            holder.stall.setVisibility(View.VISIBLE);
            holder.stall.setText(exhibitor.getStall());
        }else{
            holder.stall.setVisibility(View.GONE);
        }

        // Blank counts as missing, so a logo URL of only whitespace also falls back to the
        // branding logo.
        if(StringUtils.isNotBlank(exhibitor.getLogoUrl())) {
           RequestCreator request = Picasso.get().load(exhibitor.getLogoUrl());
           request.placeholder(R.drawable.image_loading_placeholder);
           request.into(holder.logo);
        }else {
            // The fallback loads through ImageViewTarget instead of straight into the ImageView,
            // and without the loading placeholder used above.
            Picasso.get().load(theme.getBranding().getLogoUrl()).into(new ImageViewTarget(this.context, holder.logo,true));
        }

    }


    @Override
    public ExhibitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExhibitorViewHolder(inflater.inflate(R.layout.exhibitor_item, parent, false));
    }

    public class ExhibitorViewHolder extends BaseViewHolder {
        public final TextView title;
        private final View card;
        public final TextView hall;
        public final TextView stall;
        public final ImageView logo;
        public Exhibitor item;
        private final View separator;

        public ExhibitorViewHolder(View itemView) {
            super(itemView);

            this.title = (TextView) itemView.findViewById(R.id.title);

            this.card = itemView.findViewById(R.id.card);

            this.hall = (TextView) itemView.findViewById(R.id.hall);
            this.stall = (TextView) itemView.findViewById(R.id.stall);

            this.logo =  (ImageView) itemView.findViewById(R.id.logo_image);

            this.separator = itemView.findViewById(R.id.separator);

            // One listener per holder, created here and not on bind; it reads the holder's current
            // item when tapped.
            itemView.setOnClickListener(new ExhibitorItemClickListener(this,ExhibitorAdapter.this));

            this.applyCardStyle();
        }


        /**
         * The separator uses the card text colour at 30% opacity, so it follows the theme without
         * being as strong as the text.
         */
        public void applyCardStyle() {
            cardStyler.applyCardAndTexts(card, Arrays.asList(title,hall,stall), new ArrayList<TextView>());
            separator.setBackgroundColor(cardStyler.textOnCardColor());
            separator.setAlpha(0.3f);
        }
    }


}
