/*
 * Lists the videos of an album as rows with a YouTube thumbnail, title, relative time and an
 * optional share button. The constructor prepares what all rows share: the theme, two tinted
 * icons, a locale-aware PrettyTime and this feature's gallery options. Each bind shows a spinning
 * wheel in place of the thumbnail and starts initializing the thumbnail view with the API key,
 * passing the holder to the init and loader listeners. Taps on a row go to PlayClickListener, and
 * taps on share go to ShareClickListener.
 */
package io.aida.plato.activities.galleries;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.OrganisationKey;
import io.aida.plato.AppConfig;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.model.Album;
import io.aida.plato.model.ContentItem;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;
import org.ocpsoft.prettytime.PrettyTime;

import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class YouTubeThumbnailAdapter extends RecyclerView.Adapter<YouTubeThumbnailAdapter.ThumbnailViewHolder> {
    private final LayoutInflater inflater;
    Activity activity;
    OrganisationKey level;
    /**
     * Row count and row content both come from items.getItems(), indexed by adapter position.
     */
    Album items;
    private final Bitmap videoCallIcon;
    private final PrettyTime textFormatter;
    private final ThemeStyler theme;
    /**
     * Built from the cached organisation's attributes for featureId; decides whether rows show a
     * share button.
     */
    private final GalleryOptions accessGate;
    private Bitmap shareIcon;
    String featureId;
    protected StringResolver tracker;


    public YouTubeThumbnailAdapter(Activity activity, Album items,
                                   OrganisationKey level, String featureId) {
        this.items = items;
        this.level = level;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.featureId = featureId;

        theme = new ThemeStyler(activity, level);
        shareIcon = ImageUtils.tintedBitmap(activity, R.drawable.share, theme.textOnCardColor());
        videoCallIcon = ImageUtils.tintedBitmap(activity, R.drawable.video_call_filled, theme.fallbackColor9());
        // PrettyTime turns an item's time into a phrase relative to now, such as 3 days ago, in
        // the app locale for this level.
        PrettyTime tf = new PrettyTime();
        tf.setLocale(AppConfig.INSTANCE.getLocale(activity, level));
        textFormatter = tf;
        tracker = new StringResolver(activity, level);


        // Needs a cached organisation that contains a feature with featureId by the time the
        // adapter is built.
        accessGate = new GalleryOptions(new OrganisationRepository(activity, level).getCachedOrganisation().getFeature(featureId).getAttributes());
    }


    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.youtube_thumbnail, parent, false);
        ThumbnailViewHolder holder = new ThumbnailViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, int position) {
        // Every bind first resets the row to its loading state: spinner on, and thumbnail, video
        // icon and its container hidden, since a recycled row may still show the previous video.
        // Both listeners are created fresh for each bind and given this holder.
        holder.item = items.getItems().get(position);
        holder.progressWheel.setVisibility(View.VISIBLE);
        holder.thumbnailView.setVisibility(View.GONE);
        holder.progressWheel.spin();
        holder.videoContainer.setVisibility(View.GONE);
        holder.videoImageView.setVisibility(View.GONE);
        holder.timeView.setText(textFormatter.format(holder.item.getTime()));
        ThumbnailLoaderListener listener = new ThumbnailLoaderListener(this, holder);
        // The thumbnail view is initialized again on each bind with the API key from string
        // resources.
        holder.thumbnailView.initialize(activity.getString(R.string.youtube_api_key), new ThumbnailInitListener(this, listener, holder));
        holder.titleView.setText(holder.item.getTitle());

    }

    @Override
    public int getItemCount() {
        return items.getItems().size();
    }

    public class ThumbnailViewHolder extends BaseViewHolder {
        public View itemView;
        public YouTubeThumbnailView thumbnailView;
        final ProgressWheel progressWheel;
        private final ImageView shareButton;
        public ContentItem item;
        public TextView titleView;
        private final TextView timeView;
        final ImageView videoImageView;
        final RelativeLayout videoContainer;
        // The loader of this row's latest bind; released when the row is bound again.
        YouTubeThumbnailLoader loader;


        /**
         * The wheel starts hidden, and onBindViewHolder turns it on. The share button's visibility
         * is fixed here from accessGate, once per holder, not per bind.
         */
        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            thumbnailView = (YouTubeThumbnailView) super.itemView.findViewById(R.id.youtube_thumbnail);
            progressWheel = (ProgressWheel) super.itemView.findViewById(R.id.progress_wheel);
            shareButton = (ImageView) super.itemView.findViewById(R.id.share);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            videoContainer = (RelativeLayout) itemView.findViewById(R.id.video_image_view);
            videoImageView = (ImageView) itemView.findViewById(R.id.video_image);
            progressWheel.setVisibility(View.GONE);
            itemView.setOnClickListener(new PlayClickListener(this, YouTubeThumbnailAdapter.this));
            shareButton.setOnClickListener(new ShareClickListener(this, YouTubeThumbnailAdapter.this));
            shareButton.setVisibility(accessGate.showShare() ? View.VISIBLE : View.GONE);

            applyTheme();
        }

        /**
         * Colors both texts for the card, the row background, the wheel and the video icon
         * container from the theme, and sets the pre-tinted icons built in the constructor.
         */
        public void applyTheme() {
            List<TextView> textViews = Arrays.asList(titleView, timeView);

            theme.applyCardTextColors(textViews);
            itemView.setBackgroundColor(theme.cardColor());
            progressWheel.setBarColor(theme.textOnCardColor());
            videoContainer.setBackgroundColor(theme.fallbackColor3());
            videoImageView.setImageBitmap(videoCallIcon);
            shareButton.setImageBitmap(shareIcon);

        }

    }
}
