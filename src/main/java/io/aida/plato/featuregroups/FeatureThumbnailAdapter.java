package io.aida.plato.featuregroups;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.NotificationsLoader;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

/**
 * Shows the features of a group as tappable thumbnails, each with a notification badge.
 */
public class FeatureThumbnailAdapter extends RecyclerView.Adapter<FeatureThumbnailAdapter.ThumbnailViewHolder> {

    private SiteFeatureList features;
    private final LayoutInflater inflater;
    private OrganisationKey level;
    private final ThemeStyler themer;
    /**
     * feature is assigned on every bind, so a click always opens the feature currently shown by a
     * recycled holder.
     */
    public class ThumbnailViewHolder extends BaseViewHolder implements View.OnClickListener {

        public SiteFeature feature;
        public ImageView thumbnail;
        public TextView title;
        public View badge;
        public View rootView;

        public ThumbnailViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            thumbnail = (ImageView) this.rootView.findViewById(org.rics.india.R.id.image);
            title = (TextView) this.rootView.findViewById(org.rics.india.R.id.title);
            badge = this.rootView.findViewById(R.id.badge);
            rootView.setOnClickListener(this);
        }

        public void applyTheme() {
            themer.applyCardAndTexts(rootView, new ArrayList(), Arrays.asList(new TextView[]{title}));
            ((GradientDrawable)badge.getBackground()).setColor(themer.textOnPrimaryColor());
        }

        @Override
        public void onClick(View view) {
            // Uses the adapter's context to start the activity. A non-activity context may need
            // extra intent flags.
            Intent intent = FeatureScreenFactory.createFeatureIntent(context, level, feature);
            context.startActivity(intent);
        }
    }

    private Context context;

    public FeatureThumbnailAdapter(Context context, OrganisationKey level, SiteFeatureList features) {
        this.level = level;
        this.features = features;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.themer = new ThemeStyler(context, this.level);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        holder.feature = this.features.get(position);

        Bitmap icon = FeatureScreenFactory.loadTabIcon(context, themer, holder.feature, true);
        holder.thumbnail.setImageBitmap(icon);
        holder.title.setText(holder.feature.getTitle());
        holder.applyTheme();

        // Visibility is set in both branches because recycled holders keep whatever the previous
        // item left. The badge state is read again on every bind.
        if (new NotificationsLoader(context, holder.feature.getId(),level).getCached().isUnread()) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.feature_thumbnail, parent, false);
        ThumbnailViewHolder holder = new ThumbnailViewHolder(view);
        return  holder;
    }

    @Override
    public int getItemCount() {
        // Reads the list live, so changes to features show only after a notify call.
        return features.size();
    }
}
