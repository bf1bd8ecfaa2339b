/*
 * Shows the items of one album as thumbnail cards and opens an image pager when a card is tapped.
 * The adapter holds the album, the organisation key and a theme styler built from them. Its view
 * holder is an inner class so it can reach those fields. Binding stores the row's content item on
 * the holder and starts an asynchronous Picasso load into that holder's image view. The click
 * handler later reads the same stored item to build the pager intent.
 */
package io.aida.plato.activities.exhibitors;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.galleries.ImagesPagerModalActivity;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.model.Album;
import io.aida.plato.model.ContentItem;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.IntentBuilder;

import org.rics.india.R;

public class ExhibitorGalleryAdapter extends RecyclerView.Adapter<ExhibitorGalleryAdapter.ThumbnailViewHolder> {
    private Album albums;
    private OrganisationKey level;
    private final LayoutInflater inflater;
    private Context context;
    private final ThemeStyler themeHelper;


    /**
     * The theme styler is built once here from the context and level, so every card created later
     * shares the same colours.
     */
    public ExhibitorGalleryAdapter(Context context, Album albums, OrganisationKey level) {
        this.albums = albums;
        this.level = level;
        inflater = LayoutInflater.from(context);
        this.context = context;
        themeHelper = new ThemeStyler(context, level);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder thumbnailViewHolder, int i) {
        // The item is kept on the holder because onClick runs later and has no position to look it
        // up by. When a holder is recycled it is rebound here, so it points at the row currently
        // shown.
        thumbnailViewHolder.item = albums.getItems().get(i);
        String imageUrl = thumbnailViewHolder.item.getImageUrl();
        Uri uri = Uri.parse(imageUrl);
        Picasso picasso = Picasso.get();

        // The load is asynchronous, and the image reaches the thumbnail through ImageViewTarget
        // rather than being set on the view directly.
        picasso.load(uri).into(new ImageViewTarget(context, thumbnailViewHolder.thumbnail, true));
    }


    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = inflater.inflate(R.layout.product_thumbnail, parent, false);
        ThumbnailViewHolder thumbnailViewHolder = new ThumbnailViewHolder(view);
        return thumbnailViewHolder;
    }


    @Override
    public int getItemCount() {
        return albums.getItems().size();
    }


    public class ThumbnailViewHolder extends BaseViewHolder implements View.OnClickListener {

        private final RelativeLayout titleCard;
        public View itemView;
        public ImageView thumbnail;
        public ContentItem item;


        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            thumbnail = this.itemView.findViewById(org.rics.india.R.id.image);
            titleCard = (RelativeLayout) this.itemView.findViewById(R.id.title_card);

            itemView.setOnClickListener(this);

            applyTheme();
        }

        public void applyTheme() {
            // The colour is set once when the holder is created, not on each bind, so it stays the
            // same as holders are recycled.
            itemView.setBackgroundColor(themeHelper.cardColor());

            int[] cardGradientBkg = {themeHelper.fallbackColor5(), themeHelper.fallbackColor5()};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, cardGradientBkg);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ImagesPagerModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            // The album id is sent under both album_id and feature_id, and the tapped item travels
            // as its toString text.
            intentBuilder.put("level", level);
            intentBuilder.put("album_id", albums.getId());
            intentBuilder.put("album_title", albums.getTitle());
            intentBuilder.put("feature_id", albums.getId());
            intentBuilder.put("gallery_item", item.toString());
            intentBuilder.apply();
            context.startActivity(intent);
        }
    }


}
