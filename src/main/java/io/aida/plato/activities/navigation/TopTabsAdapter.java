/*
 * RecyclerView adapter that draws one themed tab for each site feature, with a title and an icon
 * that depends on whether the tab is selected. Selection is kept in selectedPosition, which
 * TabClickListener sets before calling notifyDataSetChanged. Binding compares each row's position
 * with it to pick the icon. Each holder keeps its bound position so its click listener can report
 * which tab was tapped.
 */
package io.aida.plato.activities.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.util.FontLoader;

import org.rics.india.R;

public class TopTabsAdapter extends RecyclerView.Adapter<TopTabsAdapter.TabViewHolder> {


    private final SiteFeatureList items;
    private final LayoutInflater inflater;
    private Context context;
    private final ThemeStyler theme;
    /**
     * Package-private so TabClickListener can set it; it starts on the first tab and is not
     * checked against the item count.
     */
    int selectedPosition = 0;

    private OrganisationKey settings;

    public TopTabsAdapter(Context context, SiteFeatureList items, OrganisationKey organisationKey) {
        this.items = items;
        this.settings = organisationKey;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Built once from the organisation key and shared by every holder for colours.
        this.theme = new ThemeStyler(context, organisationKey);
    }
    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        SiteFeature item = items.get(position);
        // Stored on the holder for TabClickListener; it is rewritten on each bind, so reused rows
        // carry their current index.
        holder.position = position;
        holder.title.setText(item.getTitle());
        boolean selected = position == selectedPosition;
        // Example: with selectedPosition at 2, row 2 gets the selected icon and every other row
        // the unselected one.
        Bitmap iconBitmap = FeatureScreenFactory.loadTabIcon(context, theme, item, selected);
        holder.icon.setImageBitmap(iconBitmap);


    }
    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches the row itself.
        View view = this.inflater.inflate(R.layout.nav_item_top_tab, parent, false);
        TabViewHolder tabViewholder = new TabViewHolder(view);
        return tabViewholder;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public class TabViewHolder extends BaseViewHolder {

        public final TextView title;
        private final ImageView icon;
        private final View badge;
        /**
         * Set in onBindViewHolder and read by TabClickListener when the row is tapped.
         */
        public int position;

        public TabViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(org.rics.india.R.id.text);
            this.icon = (ImageView) view.findViewById(org.rics.india.R.id.icon);
            this.badge = view.findViewById(R.id.badge);
            // One listener is made per holder and holds both the holder and the outer adapter.
            view.setOnClickListener(new TabClickListener(this, TopTabsAdapter.this));
            applyTheme();
        }

        /**
         * Runs once per holder from the constructor, not on each bind, so the colours come from
         * the theme as it was when the row was created.
         */
        public void applyTheme() {
            this.itemView.setBackgroundColor(theme.primaryColor());
            // The badge background must be a GradientDrawable, or this cast throws; it is tinted
            // with the text-on-primary colour, the same colour as the title.
            GradientDrawable drawable = (GradientDrawable) badge.getBackground();
            drawable.setColor(theme.textOnPrimaryColor());
            title.setTextColor(theme.textOnPrimaryColor());
            title.setTypeface(FontLoader.getTypeface(context));

        }
    }
}
