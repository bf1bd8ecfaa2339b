/*
 * Shows company categories as rows, with a tick marking the selected ones. The selection lives in
 * the selectedCategories list: CategorySelectionListener adds and removes entries on click, and
 * onBindViewHolder reads it to set each tick. getSelectedCategories hands the same list to callers
 * such as SubmitCompanyClickListener.
 */
package io.aida.plato.activities.marketplace;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.model.ContactList;
import io.aida.plato.model.Place;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class SelectableCategoryAdapter extends RecyclerView.Adapter<SelectableCategoryAdapter.CategoryViewHolder> {
    private Context context;
    private final LayoutInflater inflater;
    private final ContactList categories;
    /**
     * Package-visible so CategorySelectionListener can change it. It is the same list object the
     * caller passed in, so the caller sees every toggle.
     */
    ContactList selectedCategories;
    private final ThemeStyler styler;
    private final StringResolver resolver;

    public SelectableCategoryAdapter(Context context, ContactList list, OrganisationKey organisationKey, ContactList selectedCategories) {

        this.context = context;
        this.categories = list;
        this.selectedCategories = selectedCategories;

        this.inflater = LayoutInflater.from(context);
        this.styler = new ThemeStyler(context, organisationKey);
        this.resolver = new StringResolver(context, organisationKey);
    }

    public ContactList getSelectedCategories() {
        return selectedCategories;
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Rows are recycled, so each bind resets every field the holder carries rather than only
        // the ones that changed.
        holder.moreView.setVisibility(View.GONE);
        CompanyCategory category = categories.get(position);
        holder.titleView.setText(category.getName());
        holder.item = category;
        holder.category = null;

        // Both branches are needed, because a recycled holder may still show the tick from its
        // previous category. INVISIBLE keeps the tick's space, so the title does not shift.
        if (selectedCategories.contains(category)) {
            holder.selectedView.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectedView.setVisibility(View.INVISIBLE);
        }

        holder.applyTheme();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater myInflater = inflater;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = myInflater.inflate(R.layout.event_filter_item, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Non-static so applyTheme can reach the adapter's styler and context.
     */
    public class CategoryViewHolder extends BaseViewHolder {

        public CompanyCategory item;
        public final TextView titleView;
        private final View cardView;
        public ImageView selectedView;
        private final View separatorView;
        private final TextView moreView;
        /**
         * This adapter never sets it, apart from clearing it to null on each bind.
         */
        public Place category;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The title is found with org.rics.india.R.id.title, so the title view in
            // event_filter_item must carry that id.
            titleView = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            moreView = (TextView) itemView.findViewById(R.id.more);

            cardView = itemView.findViewById(R.id.card);
            selectedView = (ImageView) itemView.findViewById(R.id.selected);
            separatorView = itemView.findViewById(R.id.card_separator);
            moreView.setVisibility(View.GONE);
            // One listener per holder, created once. It reads holder.item at click time, so it
            // follows whatever category the row is bound to then.
            itemView.setOnClickListener(new CategorySelectionListener(this, SelectableCategoryAdapter.this));
        }

        public void applyTheme() {
            styler.applyCardAndTexts(cardView, Arrays.asList(new TextView[]{titleView}), new ArrayList<>());
            styler.applyCardAndTexts(moreView, Arrays.asList(new TextView[]{moreView}), new ArrayList<>());

            // Runs on every bind, and the tick is tinted with the same text-on-card colour as the
            // separator.
            Bitmap tickIcon = ImageUtils.tintedBitmap(context, R.drawable.modal_ok, styler.textOnCardColor());
            separatorView.setBackgroundColor(styler.textOnCardColor());
            selectedView.setImageBitmap(tickIcon);
        }
    }
}
