/*
 * Renders a paged list of companies as themed cards, each with a name, rating text, logo and a row
 * of category pills. The paging parent supplies the visible items and receives the scroll listener
 * and progress view. This class inflates the rows, binds each company into its holder, and
 * attaches a click listener that reads the package-visible editable, level and context fields.
 * When a company has no logo URL, the cached organisation's branding logo is loaded instead.
 */
package io.aida.plato.activities.marketplace;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.model.Company;
import io.aida.plato.model.CompanyList;
import io.aida.plato.model.Site;
import io.aida.plato.OrganisationKey;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class CompanyListAdapter extends PagedCollectionAdapter<Company, CompanyListAdapter.CompanyViewHolder> {

    private final LayoutInflater inflater;
    private final ThemeStyler themer;
    private final Site site;
    boolean editable;
    OrganisationKey level;
    Context context;

    public CompanyListAdapter(Context c, CompanyList companies, OrganisationKey level, boolean editable, EndlessScrollListener scrollListener, View progressView) {
        // level goes to the parent and is also kept here, because CompanyItemClickListener reads
        // it from this adapter.
        super(c, level, companies, scrollListener, progressView);
        this.level = level;
        this.inflater = LayoutInflater.from(c);
        this.context = c;
        this.editable = editable;
        this.themer = new ThemeStyler(c, level);
        // The organisation is read from cache once, at construction; its branding logo is the
        // fallback image in onBindViewHolder.
        this.site = new OrganisationRepository(c, level).getCachedOrganisation();
    }

    @Override
    public void onBindViewHolder(final CompanyViewHolder holder, int i){
        // Rows are read from getVisibleItems, so position i refers to what the paging parent
        // currently exposes.
        Company company = this.getVisibleItems().get(i);
        String name = company.getName();
        holder.nameText.setText(name);

        // Stored on the holder so the row's click listener opens the company this row shows now.
        holder.company = company;
        holder.nameText.setText(company.getName());
        holder.ratingText.setText(company.getRatingText());

        // Without a company logo URL, the site branding logo is used; both paths load
        // asynchronously into the row's image view.
        if (StringUtils.isNotEmpty(company.getLogoUrl())) {
            Picasso.get().load(company.getLogoUrl()).into(new ImageViewTarget(context, holder.logoImage, false));
        } else {
            Picasso.get().load(site.getBranding().getLogoUrl()).into(new ImageViewTarget(context, holder.logoImage, false));
        }

        // With no categories, the pill row is hidden so it does not show pills from a company
        // bound to this holder earlier.
        if (company.getCategories().size() == 0) {
            holder.categoriesList.setVisibility(View.GONE);
        } else {
            holder.categoriesList.setVisibility(View.VISIBLE);
            // A recycled holder still holds its earlier company's pills, so they are removed
            // first; three categories then give exactly three pills.
            holder.categoriesList.removeAllViews();
            for (CompanyCategory category : company.getCategories()) {
                View categoryView = this.inflater.inflate(R.layout.category_pills_item_small, null, false);
                TextView categoryName = (TextView) categoryView.findViewById(R.id.name);
                View categoryCard = categoryView.findViewById(R.id.card);
                ((GradientDrawable)categoryCard.getBackground()).setColor(themer.secondaryColor());
                categoryName.setTextColor(themer.textOnSecondaryColor());
                categoryName.setText(category.getName());
                holder.categoriesList.addView(categoryView);
            }
        }

    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CompanyViewHolder(inflater.inflate(R.layout.company_item, viewGroup, false));
    }

    /**
     * Holds one row's views, found once at creation, plus the company last bound to it. Theming
     * and the click listener are set up once here, not on every bind.
     */
    public class CompanyViewHolder  extends BaseViewHolder {
        private final View card;
        public final TextView nameText;
        public final TextView ratingText;
        public final ImageView logoImage;
        public Company company;
        private final FlexboxLayout categoriesList;

        public CompanyViewHolder(View v) {
            super(v);
            this.nameText = (TextView) v.findViewById(R.id.name);
            this.ratingText = (TextView) v.findViewById(R.id.rating_text);
            this.card = (View) v.findViewById(R.id.card);
            this.logoImage = (ImageView) v.findViewById(R.id.logo_image);
            this.categoriesList = (FlexboxLayout) v.findViewById(R.id.categories_list);
            // The listener keeps this holder rather than a company, so it reads the company at
            // click time.
            v.setOnClickListener(new CompanyItemClickListener(this, CompanyListAdapter.this));
            applyTheme();
        }

        public void applyTheme() {
            themer.applyCardAndTexts(card, Arrays.asList(nameText), new ArrayList<>());
            this.ratingText.setBackgroundColor(themer.fallbackColor6());
            this.ratingText.setTextColor(themer.fallbackColor9());
        }
    }
}
