/*
 * Shows a paged list of lessons as cards with a title and an optional cover image. The superclass
 * supplies the visible items and paging. This class inflates one holder per row and binds the
 * lesson at each position. Each holder opens that lesson's feature item screen when tapped. Theme
 * colours from ThemeStyler style every card, and a bottom-to-top gradient sits behind the title of
 * a lesson that has a cover.
 */
package io.aida.plato.lessons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.ContentList;
import io.aida.plato.model.Lesson;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

import org.ocpsoft.prettytime.PrettyTime;

public class LessonsAdapter extends PagedCollectionAdapter<Lesson, LessonsAdapter.LessonViewHolder> {
    /**
     * PrettyTime formatter set to the app's configured locale.
     */
    private PrettyTime dateFormatter;
    /**
     * Package-visible, like feature and context, so OpenLessonClickListener can build the intent
     * to open a lesson.
     */
    final OrganisationKey app;
    final String feature;

    Context context;
    private final ThemeStyler imageHelper;
    private final LayoutInflater inflater;
    protected StringResolver labelProvider;

    private final Bitmap likeIcon;
    private final Bitmap commentIcon;
    private final Bitmap likedIcon;


    public LessonsAdapter(Context context,
                          ContentList posts,
                          EndlessScrollListener endlessScrollListener,
                          View progressWheelContainer, OrganisationKey app, String feature) {
        super(context, app, posts, endlessScrollListener, progressWheelContainer);
        this.dateFormatter = new PrettyTime();
        this.dateFormatter.setLocale(AppConfig.INSTANCE.getLocale(context, app));
        this.app      = app;
        this.feature = feature;
        inflater  = LayoutInflater.from(context);

        this.context = context;
        imageHelper   = new ThemeStyler(context, app);
        likeIcon    = ImageUtils.tintedBitmap(context, R.drawable.like, imageHelper.secondaryColor());
        commentIcon = ImageUtils.tintedBitmap(context, R.drawable.comments, imageHelper.secondaryColor());
        likedIcon    = ImageUtils.tintedBitmap(context, R.drawable.like_filled, imageHelper.secondaryColor());
        labelProvider  = new StringResolver(context, app);

    }

    @Override
    public void onBindViewHolder(LessonViewHolder viewHolder, int position) {
        // Positions index the list returned by getVisibleItems.
        Lesson lesson = getVisibleItems().get(position);
        viewHolder.bind(lesson);
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LessonViewHolder(inflater.inflate(R.layout.lesson_item, parent, false));
    }

    public class LessonViewHolder extends BaseViewHolder {
        /**
         * One gradient per holder, running bottom to top between two theme fallback colours,
         * reused on every bind.
         */
        private final GradientDrawable cardBackground;

        private final RelativeLayout titleCard;

        public Lesson lesson;
        public View itemView;
        public View container;

        public TextView titleView;
        public TextView descriptionView;
        private final CoverImageView coverImage;

        public LessonViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.container = this.itemView.findViewById(R.id.container);
            this.coverImage = (CoverImageView) this.itemView.findViewById(R.id.cover_image);
            this.titleCard = (RelativeLayout) this.itemView.findViewById(R.id.title_card);
            this.titleView = (TextView) this.itemView.findViewById(R.id.title);
            this.descriptionView = (TextView) this.itemView.findViewById(R.id.description);
            // Hidden when the holder is created and never made visible by this class, so only the
            // title shows.
            this.descriptionView.setVisibility(View.GONE);

            cardBackground = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{imageHelper.fallbackColor3(), imageHelper.fallbackColor4()});
            cardBackground.setCornerRadius(0f);

            // The listener reads this holder's lesson field when tapped, so it opens whichever
            // lesson bind set last.
            this.itemView.setOnClickListener(new OpenLessonClickListener(this, LessonsAdapter.this));

            applyStyle();
        }

        public void applyStyle() {
            // Styles the card and both text views, passing an empty list for the third group of
            // texts.
            imageHelper.applyCardAndTexts(container, Arrays.asList(titleView, descriptionView), new ArrayList<TextView>());
            titleCard.setBackground(cardBackground);
            titleView.setTextColor(imageHelper.fallbackColor9());
        }

        public void bind(Lesson lesson) {
            this.lesson = lesson;
            this.titleView.setText(this.lesson.getTitle());

            // With a cover, the title sits on the gradient in fallbackColor9; without one, the
            // title card gets card styling instead. Each branch sets the title background itself,
            // because a recycled holder may still carry the other branch's look.
            if(lesson.hasCover()){
                this.coverImage.setVisibility(View.VISIBLE);
                this.titleCard.setBackground(cardBackground);
                this.titleView.setTextColor(imageHelper.fallbackColor9());
                this.coverImage.setCover(lesson.getCover());
            }else{
                this.coverImage.setVisibility(View.GONE);
                imageHelper.applyCardAndTexts(this.titleCard, Arrays.asList(titleView), new ArrayList<TextView>());
            }
        }
    }
}
