/*
 * Binds forum categories into cards in a paged list, each showing the category name and an image.
 * The constructor loads the organisation once so that categories without their own image can fall
 * back to its branding logo. It also builds one ThemeStyler that every holder uses to style its
 * card and title when the holder is created. Each holder registers a CategoryClickListener, which
 * reads the adapter's context, level and featureId, plus the holder's current category, to open
 * the posts screen.
 */
package io.aida.plato.activities.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.model.ContactList;
import io.aida.plato.model.Site;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class CategoryAdapter extends PagedCollectionAdapter<CompanyCategory, CategoryAdapter.CategoryHolder> {

    private final ThemeStyler highlighter;
    private final ContactList categories;
    private final LayoutInflater inflater;
    /**
     * Loaded once in the constructor and dereferenced on every bind whose category has no image
     * URL.
     */
    private final Site organisation;
    final String featureId;
    /**
     * Package-visible, along with context and featureId, because CategoryClickListener reads them
     * when a card is tapped.
     */
    OrganisationKey level;
    Context context;

    public CategoryAdapter(Context context, ContactList categories, OrganisationKey level, EndlessScrollListener scrollListener, View view, String featureId) {
        // Super receives level before categories, the reverse of this constructor's order.
        super(context, level, categories, scrollListener, view);
        this.categories = categories;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.featureId = featureId;
        this.highlighter = new ThemeStyler(context, level);
        OrganisationRepository repository = new OrganisationRepository(context, level);
        organisation = repository.load();
    }

    public class CategoryHolder extends BaseViewHolder {
        /**
         * Set on each bind, so a recycled holder's tap opens the category it currently shows.
         */
        public CompanyCategory category;
        public final TextView title;
        private final View card;
        public final ImageView logo;

        public CategoryHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.name);
            this.card = view.findViewById(R.id.card);
            logo = (ImageView) view.findViewById(R.id.logo_image);
            // The listener keeps the holder rather than a category, so it reads whichever category
            // the holder holds at click time.
            view.setOnClickListener(new CategoryClickListener(CategoryHolder.this,CategoryAdapter.this));
            highlightCard();
        }

        public void highlightCard()
        {
            highlighter.applyCardAndTexts(card, Arrays.asList(title), new ArrayList());
        }

    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // position indexes the visible items supplied by the paged base class, not the raw
        // categories list.
        CompanyCategory category = getVisibleItems().get(position);
        String title = category.getName();
        holder.title.setText(title);
        holder.category = category;
        holder.title.setText(category.getName());
        if(StringUtils.isNotBlank(category.getImageUrl())) {
            Picasso.get().load(category.getImageUrl()).into(new ImageViewTarget(context, holder.logo, false));
        }else{
            // categories without an image show the organisation's logo
            Picasso.get().load(organisation.getBranding().getLogoUrl()).into(new ImageViewTarget(context, holder.logo, true));
        }
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent
        // only supplies layout params.
        View contactItemView = inflater.inflate(R.layout.forum_category_item, parentViewGroup, false);
        CategoryHolder contactViewHolder = new CategoryHolder(contactItemView);
        return contactViewHolder;
    }

}
