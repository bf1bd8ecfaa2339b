/*
 * Adapts a SponsorCategoryList to a RecyclerView with sticky section headers. Rows are sponsors
 * taken by a flat index across all categories, and a row's header is the title of the category
 * that index falls in. Each row uses one of two card layouts, chosen by whether the sponsor has
 * cover images, and loads its images with Picasso, falling back to the cached organisation's
 * branding logo. Row holders keep the bound sponsor so SponsorClickListener can open the detail
 * modal, and both holder types apply the level's theme once when they are created.
 */
package io.aida.plato.activities.sponsors;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.SponsorCategory;
import io.aida.plato.model.SponsorCategoryList;
import io.aida.plato.model.Site;
import io.aida.plato.model.Sponsor;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

/**
 * Lists sponsors grouped by section, with one header per section. Positions are flat item indexes
 * across all sections of the SponsorCategoryList.
 */
public class SponsorsAdapter extends PagedCollectionAdapter<SponsorCategory, SponsorsAdapter.SponsorViewHolder> implements ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter<SponsorsAdapter.HeaderViewHolder> {

    /**
     * Package-private so SponsorClickListener can forward it as the "level" extra.
     */
    final OrganisationKey organisationKey;

    private final LayoutInflater inflater;
    private final ThemeStyler themeHelper;
    /**
     * Read once from the cache when the adapter is built. It supplies the fallback logo URL for
     * sponsors whose getCompanyWebsite() is empty.
     */
    private final Site settings;
    private final String featureId;
    /**
     * Used by SponsorClickListener to start SponsorModalActivity, and here to build the
     * ImageViewTarget fallbacks.
     */
    Context context;

    public SponsorsAdapter(Context context, SponsorCategoryList sections, EndlessScrollListener scrollListener, View emptyView, OrganisationKey organisationKey, String featureId) {
        super(context, organisationKey, sections, scrollListener, emptyView);
        this.organisationKey = organisationKey;
        this.featureId = featureId;
        inflater = LayoutInflater.from(context);
        this.context = context;
        themeHelper = new ThemeStyler(context, organisationKey);
        OrganisationRepository organisationRepository = new OrganisationRepository(context, organisationKey);
        settings = organisationRepository.getCachedOrganisation();
    }

    @Override
    public SponsorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SponsorViewHolder(inflater.inflate(R.layout.sponsor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SponsorViewHolder holder, int position) {
        // getVisibleItems must return a SponsorCategoryList, or this cast and the ones below fail.
        SponsorCategoryList sponsors = (SponsorCategoryList) getVisibleItems();
        Sponsor sponsor = sponsors.getItem(position);
        // Stored first so that a tap on a recycled row opens the sponsor it now shows, not the one
        // bound before.
        holder.sponsor = sponsor;
        boolean hasCover = sponsor.getCompanyCover().getItems().size() > 0;
        // Both branches set the visibility of both cards, because a recycled holder may still show
        // the other layout from its previous position. For example, a holder that showed a sponsor
        // with a cover and is rebound to one with zero cover items switches to noCoverCard.
        if (hasCover) {
            holder.coverCard.setVisibility(View.VISIBLE);
            holder.noCoverCard.setVisibility(View.GONE);
            // Only the first cover URL is shown in the list, and the placeholder stays until
            // Picasso delivers the image.
            String url = sponsor.getCompanyCover().getItems().get(0);
            RequestCreator rc = Picasso.get().load(url);
            rc.placeholder(R.drawable.image_loading_placeholder);
            rc.into(holder.coverImage);
            if (StringUtils.isNotEmpty(sponsor.getCompanyWebsite())) {
                RequestCreator load = Picasso.get().load(sponsor.getCompanyWebsite());
                load.placeholder(R.drawable.image_loading_placeholder);
                load.into(holder.logoImage);
            } else {
                Picasso.get().load(settings.getBranding().getLogoUrl()).into(new ImageViewTarget(context, holder.logoImage, false));
            }
            holder.title.setText(holder.sponsor.getCompanyLocation());
        } else {
            holder.coverCard.setVisibility(View.GONE);
            holder.noCoverCard.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(sponsor.getCompanyWebsite())) {
                RequestCreator load = Picasso.get().load(sponsor.getCompanyWebsite());
                load.placeholder(R.drawable.image_loading_placeholder);
                load.into(holder.logoImageNoCover);
            } else {
                Picasso.get().load(settings.getBranding().getLogoUrl()).into(new ImageViewTarget(context, holder.logoImageNoCover, false));
            }
            holder.titleNoCover.setText(holder.sponsor.getCompanyLocation());
        }
    }

    // Header id: index of the section the item at this position belongs to.
    @Override
    public long getHeaderId(int position) {
        SponsorCategoryList data = (SponsorCategoryList) getVisibleItems();
        // Every row in the same section returns the same id, and that shared id is what lets the
        // decoration group those rows under a single header.
        return data.getSectionIndex(position);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.text_header_item, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        SponsorCategoryList data = (SponsorCategoryList) getVisibleItems();
        // position is a row index, so it is first turned into a section index. The section itself
        // is then read from the category list returned by getVisibleItems().
        SponsorCategory section = getVisibleItems().get(data.getSectionIndex(position));
        holder.titleView.setText(section.getTitle());
    }

    @Override
    public int getItemCount() {
        SponsorCategoryList data = (SponsorCategoryList) getVisibleItems();
        // Counts sponsor rows across all sections, not the sections. Headers are drawn by the
        // decoration and add no rows.
        return data.getTotalItemCount();
    }

    public class SponsorViewHolder extends BaseViewHolder {

        public Sponsor sponsor;

        private final RelativeLayout coverCard;
        private final RelativeLayout noCoverCard;
        public final TextView title;
        private final TextView titleNoCover;
        private final RelativeLayout logoContainer;
        public final ImageView logoImage;
        public final ImageView coverImage;
        private final ImageView logoImageNoCover;
        private final RelativeLayout titleCard;
        private final View separator;

        public SponsorViewHolder(View itemView) {
            super(itemView);
            coverCard = (RelativeLayout)
                    itemView.findViewById(R.id.card_with_cover);
            logoContainer = (RelativeLayout) itemView.findViewById(R.id.logo_container);
            title = (TextView)
                    itemView.findViewById(org.rics.india.R.id.title);
            coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
            logoImage = (ImageView) itemView.findViewById(R.id.logo_image);
            noCoverCard = (RelativeLayout) itemView.findViewById(R.id.card_with_no_cover);
            titleNoCover = (TextView) itemView.findViewById(R.id.title_no_cover);
            logoImageNoCover = (ImageView) itemView.findViewById(R.id.logo_image_no_cover);
            titleCard = (RelativeLayout) itemView.findViewById(R.id.title_card);
            separator = itemView.findViewById(R.id.separator);
            // One listener per holder, created here and not on each bind. It reads holder.sponsor
            // when the row is tapped.
            itemView.setOnClickListener(new SponsorClickListener(this, SponsorsAdapter.this));
            // Theming runs only when the holder is created, not on each bind.
            applyTheme();
        }

        public void applyTheme() {
            themeHelper.applyCardAndTexts(coverCard,
                    new ArrayList<>(), Arrays.asList(new TextView[]{title})
            );
            themeHelper.applyCardAndTexts(noCoverCard,
                    new ArrayList<>(), Arrays.asList(new TextView[]{titleNoCover})
            );
            themeHelper.applyCardColor(logoContainer);
            // Called after applyCardAndTexts, so this colour replaces any text colour that call
            // gave title.
            title.setTextColor(themeHelper.fallbackColor9());
            separator.setBackgroundColor(themeHelper.textOnCardColor());
            // The separator uses the text-on-card colour at 30% opacity.
            separator.setAlpha(0.3f);
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{themeHelper.fallbackColor3(), themeHelper.fallbackColor4()});
            // A zero radius gives the title card's top-to-bottom gradient square corners.
            float radius = 0f;
            gradientDrawable.setCornerRadius(radius);
            titleCard.setBackground(gradientDrawable);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {

        public final TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            applyHeaderTheme();
        }

        public void applyHeaderTheme() {
            // Headers use the primary card style, while rows use the plain card style.
            themeHelper.applyPrimaryCardAndTexts(itemView,
                    new ArrayList<>(), Arrays.asList(new TextView[]{titleView})
            );
        }
    }

}
