/*
 * RecyclerView adapter that shows one row per feature in a SiteFeatureList, with the feature's
 * title and tab icon, styled with the level's theme. Each row is a FeatureItemViewHolder whose
 * constructor applies the theme once. onBindViewHolder records the feature on the holder and fills
 * the title and icon. The click listener attached in FeatureViewHolder reads that recorded feature
 * at click time. It then starts FeatureConfigModalActivity with the level and the feature's id as
 * "level" and "feature_id" extras.
 */
package io.aida.plato.activities.profile.settings;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

import app.ids2.ViewIds;

public final class FeaturesAdapter extends RecyclerView.Adapter<FeaturesAdapter.FeatureViewHolder> {
    private final Context context;
    private final SiteFeatureList features;
    private final ThemeStyler highlighter;
    private final LayoutInflater inflater;
    private final OrganisationKey level;

    public FeaturesAdapter(Context context, SiteFeatureList features, OrganisationKey level) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(features, "features");
        Intrinsics.checkParameterIsNotNull(level, "level");

        this.context = context;
        this.features = features;
        this.level = level;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "LayoutInflater.from(context)");
        this.inflater = layoutInflater;
        // The inflater and styler are built once per adapter from the context and level, then
        // reused for every row.
        this.highlighter = new ThemeStyler((Context) this.context, (OrganisationKey) this.level);
    }

    @Override
    public FeaturesAdapter.FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // viewType is ignored: every row uses the same layout and is always a
        // FeatureItemViewHolder, which is what makes the cast in onBindViewHolder hold.
        View itemView = this.inflater.inflate(R.layout.my_briefcase_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "inflater.inflate(R.layou\u2026case_item, parent, false)");
        return (FeaturesAdapter.FeatureViewHolder)(new FeaturesAdapter.FeatureItemViewHolder(itemView));
    }

    @Override
    public void onBindViewHolder(FeaturesAdapter.FeatureViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The feature is stored on the holder before anything else because the click listener is
        // created only once per holder. It must open whichever feature is bound now. For example,
        // a holder first bound to position 0 and recycled for position 5 opens position 5's
        // feature.
        holder.setFeature((SiteFeature)this.features.get(position));
        // Works only because onCreateViewHolder creates nothing but FeatureItemViewHolder.
        RecyclerView.ViewHolder h = (FeaturesAdapter.FeatureItemViewHolder)holder;
        View it = h.itemView;
        Intrinsics.checkExpressionValueIsNotNull(it, "h.itemView");
        TextView title = (TextView)it.findViewById(ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(title, "h.itemView.title");
        SiteFeature feature = holder.getFeature();
        if (feature != null) {
            title.setText((CharSequence)feature.getTitle());
            View imageRoot = h.itemView;
            Intrinsics.checkExpressionValueIsNotNull(imageRoot, "h.itemView");
            AspectImageView image = (AspectImageView)imageRoot.findViewById(ViewIds.image);
            // The icon is drawn with the adapter's ThemeStyler, so its colours follow the level.
            image.setImageBitmap(FeatureScreenFactory.loadTabIcon(this.context, this.highlighter, holder.getFeature(), true));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.features.size();
    }

    /**
     * Holds the feature currently bound to the row. It stays null until the first bind, and the
     * constructor below wires the row's click to open that feature's configuration screen.
     */
    public abstract class FeatureViewHolder extends BaseViewHolder {
        private SiteFeature feature;

        public final SiteFeature getFeature() {
            return this.feature;
        }

        public final void setFeature(SiteFeature feature) {
            this.feature = feature;
        }

        public FeatureViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            // Opens the configuration screen for the bound feature
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent(FeaturesAdapter.getContext(FeaturesAdapter.this), FeatureConfigModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    OrganisationKey level = FeaturesAdapter.getLevel(FeaturesAdapter.this);
                    builder.put("level", level);
                    // The bound feature is read when the click happens, not when the listener is
                    // created; featureId stays null if no feature has been bound yet.
                    SiteFeature boundFeature = FeatureViewHolder.this.getFeature();
                    String featureId;
                    if (boundFeature != null) {
                        featureId = boundFeature.getId();
                    } else {
                        featureId = null;
                    }

                    builder.put("feature_id", featureId);
                    builder.apply();
                    FeaturesAdapter.getContext(FeaturesAdapter.this).startActivity(intent);
                }
            });
        }
    }

    public final class FeatureItemViewHolder extends FeatureViewHolder {
        public void setupHighlight() {
            ThemeStyler highlighter = FeaturesAdapter.getHighlighter(FeaturesAdapter.this);
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            highlighter.applyPrimaryCardAndTexts(itemView, Arrays.asList((TextView) itemView.findViewById(ViewIds.title)), new ArrayList());
        }

        /**
         * Styling runs once per holder at creation, not on each bind, so recycled rows keep the
         * theme applied when they were first inflated.
         */
        public FeatureItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.setupHighlight();
        }
    }

    /**
     * These static accessors give the inner holder classes access to the adapter's private
     * context, level and styler.
     */
    public static final Context getContext(FeaturesAdapter adapter) {
        return adapter.context;
    }

    public static final OrganisationKey getLevel(FeaturesAdapter adapter) {
        return adapter.level;
    }

    public static final ThemeStyler getHighlighter(FeaturesAdapter adapter) {
        return adapter.highlighter;
    }
}
