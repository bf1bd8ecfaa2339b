/*
 * Binds search results to cards that each have a join button, and reads once, at construction, the
 * joined sites of the current organisation. onBindViewHolder labels each button OPEN or JOIN by
 * checking the site against that list with containsId. JoinButtonClickListener uses the same list,
 * the same repository and the search bar from this adapter to join and open a site.
 */
package io.aida.plato.myevents;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.SubOrganisationRepository;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.SiteList;
import io.aida.plato.model.Site;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class SubOrganisationsSearchAdapter extends RecyclerView.Adapter<SubOrganisationsSearchAdapter.SearchCardHolder> {
    private final SiteList organisations;
    private final LayoutInflater inflater;
    Context context;
    private final ThemeStyler cardStyle;

    /**
     * Loaded in the constructor and not reloaded by this adapter, so labels and join checks
     * reflect the sites joined at that moment.
     */
    final SiteList joinedOrganisations;

    private OrganisationKey level;
    SearchBar searchableComponent;
    private final StringResolver labels;
    SubOrganisationRepository subOrganisationsService;
    private String featureId;

    public SubOrganisationsSearchAdapter(Context context, SiteList items, OrganisationKey level, String featureId, SearchBar searchableComponent) {
        this.organisations = items;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.featureId = featureId;
        this.searchableComponent = searchableComponent;
        this.cardStyle = new ThemeStyler(context, level);
        this.labels = new StringResolver(context, level);
        // The repository is scoped to the level's organisation id, and its getAll result becomes
        // joinedOrganisations.
        this.subOrganisationsService = new SubOrganisationRepository(context, level.getOrganisationId(), level);
        joinedOrganisations = subOrganisationsService.getAll();
    }


    @Override
    public void onBindViewHolder(SubOrganisationsSearchAdapter.SearchCardHolder holder, int position) {
        Site organisation = organisations.get(position);
        Picasso.get().load(organisation.getStoreConfig().getIconUrl()).into(holder.iconView);
        holder.titleView.setText(organisation.getName());
        holder.descriptionView.setText(organisation.getStoreConfig().getShortDescription());
        holder.organisation = organisation;
        // The label is set on every bind because holders are recycled; a holder last bound to a
        // joined site would otherwise keep showing OPEN.
        if (joinedOrganisations.containsId(organisation)) {
            holder.joinButton.setText("OPEN");
        } else {
            holder.joinButton.setText("JOIN");
        }
    }

    @Override
    public SubOrganisationsSearchAdapter.SearchCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = inflater.inflate(R.layout.sub_organisation_card, parent, false);
        return new SearchCardHolder(cardView);
    }

    @Override
    public int getItemCount() {
        return organisations.size();
    }

    public class SearchCardHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final View titleCardView;
        public Button joinButton;
        private final View cardView;
        public final ImageView iconView;
        public Site organisation;

        public SearchCardHolder(View cardView) {
            super(cardView);
            titleView = cardView.findViewById(org.rics.india.R.id.title);
            descriptionView = cardView.findViewById(R.id.short_desc);
            titleCardView = cardView.findViewById(R.id.title_card);
            joinButton = cardView.findViewById(R.id.join);
            this.cardView = cardView.findViewById(R.id.card);
            iconView = cardView.findViewById(R.id.app_icon);
            // The listener is attached once per holder and reads holder.organisation on each tap,
            // so it follows any rebinding.
            this.joinButton.setOnClickListener(new JoinButtonClickListener(this, SubOrganisationsSearchAdapter.this));
            applyCardStyle();
        }

        public void applyCardStyle() {
            cardStyle.applyCardAndTexts(cardView, Arrays.asList(titleView, descriptionView), new ArrayList<>());
            // The layout must give the join button a GradientDrawable background, or this cast
            // fails; that background is then filled with the theme's primary colour.
            GradientDrawable bgShape = (GradientDrawable) joinButton.getBackground();
            bgShape.setColor(cardStyle.primaryColor());
            joinButton.setTextColor(cardStyle.textOnPrimaryColor());
            // This is only a default label; onBindViewHolder sets JOIN or OPEN for the site that
            // is bound.
            joinButton.setText("JOIN");
        }
    }
}
