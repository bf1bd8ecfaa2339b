/*
 * Shows company categories from a paged collection as cells with a name and an image, and opens a
 * category's companies when a cell is tapped. The constructor passes the contact list, level and
 * scroll listener to the paged base adapter. It also builds one theme styler and reads the cached
 * organisation once, so every bind reuses both. onCreateViewHolder inflates a cell and gives its
 * holder a click listener and the theme. onBindViewHolder then fills the holder and stores the
 * category on it for that listener to read.
 */
package io.aida.plato.activities.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.model.ContactList;
import io.aida.plato.model.Site;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class CategoryAdapter extends PagedCollectionAdapter<CompanyCategory, CategoryAdapter.CategoryViewHolder> {
    private final ContactList contactList;
    /**
     * Package-visible, like context below, because CategoryItemClickListener reads both to build
     * its intent.
     */
    OrganisationKey level;
    private final LayoutInflater inflater;
    Context context;
    private final ThemeStyler themer;
    private final Site site;

    public CategoryAdapter(Context context, ContactList contactList, OrganisationKey level, EndlessScrollListener scrollListener, View recyclerView) {
        super(context, level, contactList, scrollListener, recyclerView);
        this.contactList = contactList;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.themer = new ThemeStyler(context, level);
        // Read once here; onBindViewHolder uses its branding logo for any category that has no
        // image URL.
        this.site = new OrganisationRepository(context, level).getCachedOrganisation();
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, int position) {
        // The position indexes the visible items of the paged collection, not the whole contact
        // list.
        CompanyCategory category = (CompanyCategory) this.getVisibleItems().get(position);
        String name = category.getName();
        holder.nameView.setText(name);
        // Stored so the holder's click listener can pass this category to the next screen when
        // tapped.
        holder.category = category;
        holder.nameView.setText(category.getName());
        // When the category has no image URL, the site's logo is loaded instead, so every cell
        // gets an image request.
        if (StringUtils.isNotEmpty(category.getImageUrl())) {
            Picasso picasso = Picasso.get();
            picasso.load(category.getImageUrl()).into(new ImageViewTarget(this.context, holder.logoView, false));
        } else {
            Picasso picasso = Picasso.get();
            picasso.load(this.site.getBranding().getLogoUrl()).into(new ImageViewTarget(this.context, holder.logoView, false));
        }

    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * An inner class rather than a static one, so applyTheme can reach the adapter's themer.
     */
    public class CategoryViewHolder extends BaseViewHolder {
        public CompanyCategory category;
        public final TextView nameView;
        private final View card;
        public final ImageView logoView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.card = itemView.findViewById(R.id.card);
            this.logoView = (ImageView) itemView.findViewById(R.id.logo_image);
            // Each holder gets one listener, which reads holder.category at click time and so
            // follows every rebind of a recycled holder.
            itemView.setOnClickListener(new CategoryItemClickListener(this, CategoryAdapter.this));
            this.applyTheme();
        }

        public void applyTheme() {
            // Only the card and the name text are themed; the third list passed is empty.
            CategoryAdapter.this.themer.applyCardAndTexts(this.card, Arrays.asList(new TextView[]{this.nameView}), new ArrayList());
        }
    }
}
