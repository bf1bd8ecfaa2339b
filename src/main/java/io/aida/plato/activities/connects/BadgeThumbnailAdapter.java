/*
 * Shows a FeatureList of Speaker badges as image-only thumbnails in a RecyclerView, inflating
 * badge_thumbnail_item for each. Each holder tints its profile card with the event theme once,
 * when it is created. Each bind then loads only the badge image, using the bundled sponsors
 * drawable when the badge has an empty image URL.
 */
package io.aida.plato.activities.connects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.FeatureList;
import io.aida.plato.model.Speaker;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;

import org.rics.india.R;

public class BadgeThumbnailAdapter extends RecyclerView.Adapter<BadgeThumbnailAdapter.BadgeThumbnailViewHolder> {
    private final LayoutInflater inflater;
    private final FeatureList badges;
    private OrganisationKey eventId;
    private Context context;
    private final ThemeStyler viewHelper;

    public BadgeThumbnailAdapter(final Context context, final FeatureList badges, final OrganisationKey eventId) {
        this.context = context;
        this.badges = badges;
        this.eventId = eventId;
        this.inflater = LayoutInflater.from(context);
        this.viewHelper = new ThemeStyler(context,eventId);
    }

    @Override
    public void onBindViewHolder(BadgeThumbnailViewHolder holder, int position) {
        holder.badge = badges.get(position);
        // Loading into badgeImage in both branches replaces any image left from an earlier badge
        // when the holder is recycled.
        if (StringUtils.isNotEmpty(holder.badge.getImageUrl())) {
            com.squareup.picasso.Picasso
                    .get()
                    .load(holder.badge.getImageUrl())
                    .into(holder.badgeImage);
        } else {
            com.squareup.picasso.Picasso
                    .get()
                    .load(R.drawable.sponsors)
                    .into(holder.badgeImage);
        }
    }

    @Override
    public BadgeThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.badge_thumbnail_item, parent, false);
        return new BadgeThumbnailViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so an empty FeatureList shows no items.
        return badges.size();
    }

    public class BadgeThumbnailViewHolder extends BaseViewHolder {
        public Speaker badge;
        private final View itemView;
        public final ImageView badgeImage;
        private final RelativeLayout profileCard;

        public BadgeThumbnailViewHolder(View v) {
            super(v);
            this.itemView = v;
            this.badgeImage = (ImageView) this.itemView.findViewById(org.rics.india.R.id.image);
            this.profileCard = (RelativeLayout) this.itemView.findViewById(R.id.profile_card);
            // The card colour does not depend on the badge, so it is applied once per holder here
            // and not again on each bind.
            bindProfileCard();
        }


        public void bindProfileCard() {
            viewHelper.applyCardColor(profileCard);
        }
    }

}
