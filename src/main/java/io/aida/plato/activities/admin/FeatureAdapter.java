/*
 * Builds the admin grid's entries from the level's stored site config, and opens the matching
 * admin screen when an entry is tapped. The list starts with a Notifications entry, which has no
 * site feature. After it comes one entry per sub-feature title for each feature whose type
 * SubFeaturesMap lists, found by walking FeatureGroup children recursively. Each entry's title is
 * the key into ActivityByNameMap for the screen to launch, and into IconByNameMap for its icon,
 * which is tinted with the theme's text-on-primary colour.
 */
package io.aida.plato.activities.admin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.rics.india.R;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {
    /**
     * Static lookup tables built once per class load. Activities and icons are keyed by entry
     * title; sub-feature titles are keyed by site feature type.
     */
    private static final Map<String, Class> activityByName = new ActivityByNameMap();
    private static final Map<String, Integer> iconByName = new IconByNameMap();
    private static final Map<String, List<String>> subFeaturesByName = new SubFeaturesMap();
    private final LayoutInflater inflater;
    private final ThemeStyler cardRenderer;
    private Context context;
    private List<FeatureItem> items;
    private OrganisationKey session;

    public FeatureAdapter(Context context, OrganisationKey session) {
        this.session = session;
        inflater = LayoutInflater.from(context);
        this.context = context;
        cardRenderer = new ThemeStyler(context, session);
        // Items are built once, from the config loaded at construction. A later config change only
        // shows up in a new adapter.
        items = buildItems(session.createStore(context).loadConfig().getFeatures());
    }

    /**
     * For a config of [Polls A, FeatureGroup [Polls B]] this yields Notifications, Polls (A),
     * Polls (B). Entries follow config order, depth first.
     */
    private List<FeatureItem> buildItems(SiteFeatureList features) {
        List<FeatureItem> items = new ArrayList<>();
        // The Notifications entry carries a null feature. The click handler gives it its own
        // branch for that reason.
        items.add(new FeatureItem("Notifications", null, iconByName.get("Notifications")));
        addFeatures(features, items);
        return items;
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeatureViewHolder(inflater.inflate(R.layout.feature_thumbnail, parent, false));
    }

    // Walks feature groups recursively and adds an admin entry for each managed sub-feature
    private void addFeatures(SiteFeatureList children, List<FeatureItem> items) {
        for (SiteFeature child : children) {
            // Each sub-feature entry keeps the feature it came from, so the click handler can
            // later send that feature's id.
            if (subFeaturesByName.keySet().contains(child.getType())) {
                for (String subFeature : subFeaturesByName.get(child.getType())) {
                    items.add(new FeatureItem(subFeature, child, iconByName.get(subFeature)));
                }
            }
            // Groups are walked through the same recursion at any depth, after any entries mapped
            // for the group's own type.
            if (child.getType().equals("FeatureGroup")) {
                addFeatures(child.getChildren(), items);
            }
        }
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        holder.item = items.get(position);
        // Every title added needs an entry in IconByNameMap. A missing one gives a null Integer,
        // and intValue() would then throw.
        Bitmap bitmap = ImageUtils.tintedBitmap(context, holder.item.iconRes.intValue(), cardRenderer.textOnPrimaryColor());
        holder.imageView.setImageBitmap(bitmap);
        holder.titleView.setText(holder.item.title);
        holder.animateTitle();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One grid entry: its title, which is also the lookup key; the site feature it came from, or
     * null for Notifications; and its icon resource.
     */
    class FeatureItem {

        String title;
        SiteFeature feature;
        Integer iconRes;

        public FeatureItem(String title, SiteFeature feature, Integer iconRes) {
            this.title = title;
            this.feature = feature;
            this.iconRes = iconRes;
        }
    }

    /**
     * Listens for clicks on the whole card and dispatches on the title of the item bound most
     * recently.
     */
    public class FeatureViewHolder extends BaseViewHolder implements View.OnClickListener {

        public View itemView;
        public FeatureItem item;
        public ImageView imageView;
        public TextView titleView;

        public FeatureViewHolder(View v) {
            super(v);
            itemView = v;
            imageView = (ImageView) itemView.findViewById(org.rics.india.R.id.image);
            titleView = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            v.setOnClickListener(this);
        }

        public void animateTitle() {
            // Only applies the theme's card and text styling, with the title as the single text
            // view. The second list passes no further views.
            cardRenderer.applyCardAndTexts(itemView, Arrays.asList(titleView), new ArrayList());
        }

        @Override
        public void onClick(View view) {
            // Branches are tested by title in this order. Any title not named falls through to the
            // last branch.
            if (item.title.equals("Preview")) {
                Intent intent = new Intent(context, FirstTimeDownloadActivity.class);
                IntentBuilder builder = new IntentBuilder(intent);
                builder.put("level", session);
                builder.put("reload", true);
                builder.apply();
                context.startActivity(intent);
            } else if (item.title.equals("Check-In")) {
                // Check-In opens nothing and only shows a toast.
                Toaster.show(context, "Coming Soon!");
            } else if (item.title.equals("Notifications")) {
                // Notifications has no feature, so it gets only the level extra. The last branch
                // would fail on its null feature.
                Intent intent = new Intent(context, activityByName.get(item.title));
                IntentBuilder builder = new IntentBuilder(intent);
                builder.put("level", session);
                builder.apply();
                context.startActivity(intent);
            } else {
                // Feature-backed entries also pass feature_id. The title must be mapped in
                // ActivityByNameMap, or no activity class is found to launch.
                Intent intent = new Intent(context, activityByName.get(item.title));
                IntentBuilder builder = new IntentBuilder(intent);
                builder.put("level", session);
                builder.put("feature_id", item.feature.getId());
                builder.apply();
                context.startActivity(intent);
            }
        }
    }
}
