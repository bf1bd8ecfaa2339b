/*
 * Lists challenges as cards, each with a title and an optional cover, and routes a tap on a card
 * to ChallengeCardClickListener. That listener and its ChallengeModalCallback read the
 * package-private context, level and featureId fields. Each bind stores the row's Challenge on the
 * holder, so the callback sends the challenge actually shown on that card.
 */
package io.aida.plato.activities.challenges;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeList;
import io.aida.plato.components.aspectviews.CoverImageView;

import org.rics.india.R;

public class ChallengesAdapter extends RecyclerView.Adapter<ChallengesAdapter.ChallengeViewHolder>{

    private final ChallengeList items;
    private final LayoutInflater inflater;
    OrganisationKey level;
    String featureId;
    Context context;
    private final ThemeStyler theme;
    private final StringResolver localizer;

    public ChallengesAdapter(Context context, ChallengeList items, OrganisationKey level, String featureId) {
        this.items = items;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.featureId = featureId;
        this.theme = new ThemeStyler(context, level);
        this.localizer = new StringResolver(context, level);
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
        Challenge item = items.get(position);
        String title = item.getTitle();
        holder.titleView.setText(title);
        // This must be set on every bind, because a recycled holder's click path reads this field.
        holder.challenge = item;

        // A challenge without a cover collapses the cover view with GONE. The visible state is
        // restored explicitly, because a recycled row may have been collapsed before.
        if (!item.hasCover()) {
            holder.coverView.setVisibility(View.GONE);
        } else {
            holder.coverView.setVisibility(View.VISIBLE);
            holder.coverView.setCover(item.getCover());
        }
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChallengeViewHolder(inflater.inflate(R.layout.challenges_card, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ChallengeViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final View titleCard;
        public final CoverImageView coverView;
        private final View card;

        public Challenge challenge;

        /**
         * The click listener and card styling are set once per holder, since neither depends on
         * the bound challenge and the theme is fixed for the adapter.
         */
        public ChallengeViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.titleCard = itemView.findViewById(R.id.title_card);
            this.card = itemView.findViewById(R.id.card);
            this.coverView = itemView.findViewById(R.id.cover);
            itemView.setOnClickListener(new ChallengeCardClickListener(this, ChallengesAdapter.this));
            applyCardStyle();
        }

        public void applyCardStyle() {
            ChallengesAdapter.this.theme.applyCardColor(card);
            titleView.setTextColor(ChallengesAdapter.this.theme.fallbackColor9());

            // The title background fades from fallbackColor3 at the bottom to fallbackColor4 at
            // the top, with square corners.
            final GradientDrawable titleCardBackground = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[] {
                            ChallengesAdapter.this.theme.fallbackColor3(),
                            ChallengesAdapter.this.theme.fallbackColor4()
                    });
            titleCardBackground.setCornerRadius(0f);
            titleCard.setBackground(titleCardBackground);
        }

    }

}
