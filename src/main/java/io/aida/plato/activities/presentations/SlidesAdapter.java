/*
 * Lists the slides of one presentation as cards and opens the slide viewer at a tapped card. The
 * constructor takes the slide list from the Presentation data and tints two placeholder bitmaps
 * once with the theme colours. Each holder is themed and given its click listener when created,
 * and bindSlide fills it for each position. Video slides use a YouTube thumbnail fetched by
 * Picasso and image slides their image URL, each falling back to a placeholder bitmap when its id
 * or URL is blank.
 */
package io.aida.plato.activities.presentations;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Presentation;
import io.aida.plato.model.Slide;
import io.aida.plato.model.SlideList;
import io.aida.plato.model.Update;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class SlidesAdapter extends RecyclerView.Adapter<SlidesAdapter.SlideViewHolder> {

    private final LayoutInflater inflater;
    private final SlideList slides;
    private final ThemeStyler theme;

    private final Bitmap placeholderBitmap;
    private final Bitmap videoPlaceholderBitmap;
    private final Presentation data;

    /**
     * The presentation as an Update; OpenSlidesClickListener passes its string form to the viewer.
     */
    final Update presentation;
    String featureId;
    OrganisationKey level;

    /**
     * Also used by OpenSlidesClickListener to build and start the viewer intent.
     */
    Context context;

    public SlidesAdapter(Context context,
                         OrganisationKey level,
                         String featureId,
                         Update presentation,
                         Presentation data) {
        this.featureId = featureId;
        this.slides = data.getSlides();
        this.data = data;
        this.presentation = presentation;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.theme = new ThemeStyler(context, level);
        // Tinted once here and shared by all holders, instead of being tinted on each bind.
        placeholderBitmap = ImageUtils.tintedBitmap(context, R.drawable.gallery_selected, theme.secondaryColor());
        videoPlaceholderBitmap = ImageUtils.tintedBitmap(context, R.drawable.video_call_filled, theme.textOnCardColor());
    }

    @Override
    public void onBindViewHolder(SlideViewHolder holder, int position) {
        holder.bindSlide(slides.get(position));
        // The position is stored so that the click listener created with the holder knows which
        // slide to open.
        holder.position = position;
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlideViewHolder(inflater.inflate(R.layout.slides_card, parent, false));
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    public class SlideViewHolder extends BaseViewHolder {

        public View itemView;
        public View separator;
        public Slide slide;

        /**
         * Set by onBindViewHolder and read by OpenSlidesClickListener as the starting slide.
         */
        int position;

        private final View container;
        private final TextView titleView;

        private final ImageView slideImage;
        private final ImageView videoImage;

        private final RelativeLayout videoImageView;
        private final TextView subtextView;

        public SlideViewHolder(View view) {
            super(view);
            this.itemView = view;
            container = itemView.findViewById(R.id.container);
            videoImageView = (RelativeLayout)itemView.findViewById(R.id.video_image_view);
            videoImage = (ImageView)itemView.findViewById(R.id.video_image);
            slideImage = (ImageView)itemView.findViewById(R.id.slide_image);
            titleView = (TextView)itemView.findViewById(R.id.name);
            subtextView = (TextView)itemView.findViewById(R.id.subtext);
            separator = itemView.findViewById(R.id.card_separator);
            applyTheme();
            // One listener per holder; it reads position at click time, so it stays correct after
            // the holder is rebound.
            itemView.setOnClickListener(new OpenSlidesClickListener(this, SlidesAdapter.this));
        }

        public void applyTheme() {
            // Theme colours are applied once per holder at creation, not on each bind.
            theme.applyCardAndTexts(container, Arrays.asList(titleView, subtextView), new ArrayList<>());
            separator.setBackgroundColor(theme.secondaryColor());
            videoImageView.setBackgroundColor(theme.cardColor());
        }

        public void bindSlide(Slide vd) {
            slide = vd;
            titleView.setText(vd.getTitle());
            // Reset to hidden on each bind because holders are recycled; only a video slide with
            // an id shows it again.
            videoImageView.setVisibility(View.GONE);
            subtextView.setText(vd.getSubtext());
            if (vd.isVideoSlide()) {
                if (StringUtils.isNotBlank(vd.getVideoId())) {
                    videoImageView.setVisibility(View.VISIBLE);
                    videoImage.setImageBitmap(videoPlaceholderBitmap);
                    // The thumbnail comes from YouTube's image host, addressed by the video id.
                    String thumbnailUrl = "https://img.youtube.com/vi/" + vd.getVideoId() + "/0.jpg";
                    Picasso.get().load(thumbnailUrl).into(new ImageViewTarget(context, slideImage, false));
                } else {
                    // Without a video id the placeholder goes into the slide image itself, and the
                    // video overlay stays hidden.
                    slideImage.setImageBitmap(videoPlaceholderBitmap);
                }
            } else if (vd.isImageSlide()) {
                if (StringUtils.isNotBlank(vd.getImageUrl())) {
                    Picasso.get().load(vd.getImageUrl()).into(new ImageViewTarget(context, slideImage, false));
                } else {
                    slideImage.setImageBitmap(placeholderBitmap);
                }
            }
        }
    }

}
