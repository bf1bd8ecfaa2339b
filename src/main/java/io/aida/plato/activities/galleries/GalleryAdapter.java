/*
 * Lists an album's audio items in a RecyclerView, one themed card per item, and marks the card of
 * the selected item with a tinted wave icon. The constructor builds the theming helpers and a
 * relative-time formatter in the session's locale. It also tints the wave bitmap once, so every
 * holder reuses the same bitmap. Rows and the item count both come from the album's item list, so
 * they stay in step. Each holder's click listener gets both the holder and the adapter. The
 * holder's select method stores the chosen item in the adapter and redraws every row, so rows
 * whose item equals it show the icon.
 */
package io.aida.plato.activities.galleries;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.jcplayer.JcPlayerView;
import io.aida.plato.model.Album;
import io.aida.plato.model.ContentItem;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.AudioViewHolder> {

    private final LayoutInflater inflater;
    private final ThemeStyler themer;
    private final org.ocpsoft.prettytime.PrettyTime textFormatter;
    /**
     * Tinted once here with the card text colour; applyTheme puts this same bitmap on every
     * holder's now-playing view.
     */
    private final Bitmap waveBitmap;
    protected StringResolver styler;
    List<ContentItem> items = new ArrayList<>();
    /**
     * Item whose row shows the now-playing icon; null means no row shows it. Only
     * AudioViewHolder.select changes it.
     */
    private ContentItem selectedItem;

    Album gallery;
    String featureId;
    Activity activity;
    JcPlayerView playerView;
    final OrganisationKey session;

    public GalleryAdapter(final Activity activity, final OrganisationKey session, final String featureId, Album gallery, JcPlayerView playerView) {
        this.gallery = gallery;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.playerView = playerView;
        this.featureId = featureId;
        this.themer = new ThemeStyler(activity, session);

        org.ocpsoft.prettytime.PrettyTime formatter = new org.ocpsoft.prettytime.PrettyTime();
        // The formatter's locale comes from AppConfig for this session, so relative times such as
        // "3 hours ago" render in that locale.
        formatter.setLocale(AppConfig.INSTANCE.getLocale(activity, session));

        textFormatter = formatter;
        styler = new StringResolver(activity, session);
        waveBitmap = ImageUtils.tintedBitmap(activity, R.drawable.audio_wave, themer.textOnCardColor());
        this.session = session;
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.audio_thumbnail, parent, false);
        return new AudioViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        // The row's item is read from the album's list by position, the same list getItemCount
        // sizes.
        holder.item = gallery.getItems().get(position);
        holder.timeView.setText(textFormatter.format(holder.item.getTime()));
        holder.titleView.setText(holder.item.getTitle());
        // Thumbnail source order: the item's own image URL if it is non-empty, else the album's
        // first image, else no load is started and the ImageView is left as it was.
        if(StringUtils.isNotEmpty(holder.item.getImageUrl())) {
            Picasso.get().load(holder.item.getImageUrl()).into(holder.thumbnailView);
        } else if(!gallery.getImages().isEmpty()) {
            // fall back to the album's first image
            Picasso.get().load((String) gallery.getImages().get(0)).into(holder.thumbnailView);
        }

        // Both branches set visibility because holders are recycled; without the GONE branch a row
        // bound earlier to the selected item would keep the icon.
        if(selectedItem != null && selectedItem.equals(holder.item)) {
            holder.nowPlayingView.setVisibility(View.VISIBLE);
        } else {
            holder.nowPlayingView.setVisibility(View.GONE);
        }
    }

    public class AudioViewHolder extends BaseViewHolder {
        /** The adapter this holder belongs to; read by the adapter's listener classes. */
        final GalleryAdapter adapter = GalleryAdapter.this;

        public ContentItem item;
        public TextView titleView;
        public View itemView;
        private final TextView timeView;
        private final ImageView thumbnailView;
        private final ImageView nowPlayingView;

        public AudioViewHolder(final View v) {
            super(v);

            itemView = v;
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            thumbnailView = (ImageView) itemView.findViewById(R.id.image_thumbnail);
            nowPlayingView = (ImageView) itemView.findViewById(R.id.now_playing);
            // The listener receives this holder and the adapter, so a tap can read the row's item
            // and reach the adapter's player and selection.
            itemView.setOnClickListener(new io.aida.plato.activities.galleries.PlayButtonClickListener(this, GalleryAdapter.this));
            applyTheme();
        }

        public void applyTheme() {
            // Called once from the constructor, so a holder's colours and wave bitmap are fixed
            // when it is created.
            themer.applyCardTextColors(Arrays.asList(titleView, timeView));
            itemView.setBackgroundColor(themer.cardColor());
            nowPlayingView.setImageBitmap(waveBitmap);
        }

        /**
         * Storing the item and calling notifyDataSetChanged rebinds all visible rows, which both
         * shows the icon on the new row and clears it from the previous one.
         */
        void select(final ContentItem item) {
            selectedItem = item;
            GalleryAdapter.this.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return gallery.getItems().size();
    }
}
