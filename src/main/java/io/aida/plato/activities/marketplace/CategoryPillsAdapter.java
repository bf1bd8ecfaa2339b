/*
 * Shows a ContactList of company categories as a RecyclerView of pill-shaped chips, one chip per
 * list entry, each bound to its CompanyCategory. The small flag picks one of two item layouts when
 * a holder is created. A shared ThemeStyler, built from the context and level, colours each
 * holder's card background and label as the holder is created. Each item's clicks go to a
 * CategoryListItemClickListener that receives both the holder and this adapter.
 */
package io.aida.plato.activities.marketplace;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.model.ContactList;

import org.rics.india.R;

public class CategoryPillsAdapter extends RecyclerView.Adapter<CategoryPillsAdapter.CategoryViewHolder> {
    /**
     * Backing data: its size and get(position) drive the item count and binding, so changes to it
     * must be reported to the adapter.
     */
    private final ContactList categories;
    Context context;
    private final LayoutInflater inflater;
    OrganisationKey level;
    private boolean small;
    private final ThemeStyler themer;;

    public CategoryPillsAdapter(Context context, ContactList categories, OrganisationKey level, boolean small) {
        this.categories = categories;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.small = small;
        this.themer = new ThemeStyler(context, level);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The flag is fixed at construction, so every holder in one adapter uses the same layout
        // and viewType is ignored.
        if(small) {
            return new CategoryViewHolder(inflater.inflate(R.layout.category_pills_item_small, parent, false));
        } else {
            return new CategoryViewHolder(inflater.inflate(R.layout.category_pills_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CompanyCategory category = categories.get(position);
        String categoryName = category.getName();
        holder.nameView.setText(categoryName);
        // The holder keeps the bound category, and it is replaced each time the holder is recycled
        // for another position.
        holder.category = category;
        holder.nameView.setText(category.getName());
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public class CategoryViewHolder extends BaseViewHolder {
        private final View card;
        public CompanyCategory category;
        public final TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.card = itemView.findViewById(R.id.card);
            itemView.setOnClickListener(new CategoryListItemClickListener(this, CategoryPillsAdapter.this));
            applyTheme();
        }

        public void applyTheme() {
            ((GradientDrawable) card.getBackground()).setColor(themer.secondaryColor());
            nameView.setTextColor(themer.textOnSecondaryColor());
        }
    }
}
