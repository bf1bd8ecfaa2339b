/*
 * Shows a fixed list of company reviews as themed cards. Each card has the company name and avatar
 * logo, the overall rating text, the written feedback, and a nested list of per-category ratings.
 * The adapter reads the ReviewList it was given for both the item count and binding, and that
 * field is final, so showing a new list means building a new adapter. Each holder is themed once
 * at creation, while category rows are inflated and themed again on every bind.
 */
package io.aida.plato.activities.marketplace;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.CategoryRating;
import io.aida.plato.model.Review;
import io.aida.plato.model.ReviewList;
import io.aida.plato.OrganisationKey;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class CompanyRatingsAdapter extends RecyclerView.Adapter<CompanyRatingsAdapter.RatingViewHolder> {

    private final LayoutInflater inflater;
    private final ThemeStyler themer;
    private final ReviewList ratings;
    /**
     * Used in onBindViewHolder to fill the avatar view from a company's logo URL and name.
     */
    private final AvatarLoader ratingFormatter;

    public CompanyRatingsAdapter(Context c, ReviewList ratings, OrganisationKey organizationKey) {
        this.ratings = ratings;
        this.inflater = LayoutInflater.from(c);
        this.themer = new ThemeStyler(c, organizationKey);
        this.ratingFormatter = new AvatarLoader();
    }

    @Override
    public void onBindViewHolder(final RatingViewHolder holder, int i){
        Review rating = ratings.get(i);
        holder.rating = rating;
        holder.nameText.setText(rating.getCompany().getName());
        holder.ratingText.setText(rating.getRatingText());

        // Empty feedback is replaced by a placeholder text, so the feedback line is never left
        // blank.
        if(StringUtils.isNotEmpty(rating.getFeedback())){
            holder.feedbackText.setText(rating.getFeedback());
        } else {
            holder.feedbackText.setText("-- No Review Written --");
        }

        this.ratingFormatter.load(holder.avatarView, rating.getCompany().getLogoUrl(), rating.getCompany().getName());

        /** Category Ratings **/
        holder.categoryRatingsContainer.removeAllViews();
        // The container was emptied just above because a recycled holder keeps its old rows. Each
        // category rating then gets one new row, so two category ratings give two rows.
        for(CategoryRating categoryRating : rating.getCategoryRatings()){
            // Inflated with a null parent, so the root layout attributes in the row's XML are
            // ignored and addView applies default layout params.
            View categoryRatingField = inflater.inflate(R.layout.category_show_rating_field, null, false);
            TextView categoryName = (TextView) categoryRatingField.findViewById(R.id.category_name);
            TextView categoryRatingText = (TextView) categoryRatingField.findViewById(R.id.rating_text);
            categoryRatingText.setBackgroundColor(themer.fallbackColor6());
            categoryRatingText.setTextColor(themer.fallbackColor9());
            // Category rows are created here on each bind, so they are themed here rather than in
            // the holder.
            themer.applyCardAndTexts(categoryRatingField, Arrays.asList(categoryName), new ArrayList<>());
            categoryName.setText(categoryRating.getCategoryName());
            categoryRatingText.setText(categoryRating.getRatingText());
            holder.categoryRatingsContainer.addView(categoryRatingField);
        }
    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RatingViewHolder(inflater.inflate(R.layout.company_rating, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // The count follows the review list given at construction.
        return ratings.size();
    }

    /**
     * Holds the views found once at creation plus the review last bound. applyTheme colours the
     * card, texts, rating badge and both separators.
     */
    public class RatingViewHolder extends BaseViewHolder {
        private final View card;
        public Review rating;
        public final TextView nameText;
        public final TextView feedbackText;
        public final TextView ratingText;
        public final AvatarView avatarView;
        private final View separator;
        private final View separator2;
        private final LinearLayout categoryRatingsContainer;

        public RatingViewHolder(View v) {
            super(v);
            this.card = v.findViewById(R.id.card);
            this.categoryRatingsContainer = (LinearLayout) v.findViewById(R.id.category_ratings_container);
            this.separator = (View) v.findViewById(R.id.sep);
            this.separator2 = (View) v.findViewById(R.id.sep2);
            this.nameText = (TextView) v.findViewById(R.id.name);
            this.feedbackText = (TextView) v.findViewById(R.id.feedback);
            this.ratingText = (TextView) v.findViewById(R.id.rating_text);
            // This id is taken from org.rics.india.R, not the app's R class.
            this.avatarView = (AvatarView) v.findViewById(org.rics.india.R.id.image);
            applyTheme();
        }

        public void applyTheme() {
            themer.applyCardAndTexts(card, Arrays.asList(nameText, feedbackText), new ArrayList<>());
            this.ratingText.setBackgroundColor(themer.fallbackColor6());
            this.ratingText.setTextColor(themer.fallbackColor9());
            // The separators use the text-on-background colour so they match the themed text.
            this.separator.setBackgroundColor(themer.textOnBackgroundColor());
            this.separator2.setBackgroundColor(themer.textOnBackgroundColor());
        }
    }
}
