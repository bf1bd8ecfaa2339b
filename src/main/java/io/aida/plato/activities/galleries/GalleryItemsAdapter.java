/*
 * Shows one album's items as image thumbnails and opens the paging image viewer at the tapped
 * item. Each bind loads the item's image with Picasso, scaled to fill the thumbnail and cropped at
 * the centre. It then styles the card from a theme styler that is built once from the context and
 * level. The holder keeps the item it was last bound to, so onClick sends the album id, the title
 * and that item's string form, under the same keys ImagesPagerFragment reads.
 */
package io.aida.plato.activities.galleries;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Album;
import io.aida.plato.model.ContentItem;
import io.aida.plato.util.IntentBuilder;

import org.rics.india.R;

public class GalleryItemsAdapter extends
        RecyclerView.Adapter<GalleryItemsAdapter.GalleryItemViewHolder> {

    private final LayoutInflater inflater;
    private OrganisationKey level;
    private Album album;
    private Context context;
    private final ThemeStyler colors;
    private String featureId;

    public GalleryItemsAdapter( Context context, Album album, OrganisationKey level, String featureId) {

        this.album = album;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.featureId = featureId;
        this.colors = new ThemeStyler(context, level);

    }

    @Override
    public void onBindViewHolder(GalleryItemViewHolder holder, int position) {
        // Count and bind both read album.getItems(), so a position is directly an index into the
        // items.
        ContentItem item = album.getItems().get(position);
        holder.galleryItem = item;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        RequestCreator loader = Picasso.get().
                        load(holder.galleryItem.getImageUrl());

        // fit waits until the image view has been measured and resizes the image to its bounds;
        // centerCrop then fills those bounds and trims the overflow.
        loader.fit();
        loader.centerCrop();
        // Loading into a recycled view replaces its pending request, so a fast scroll does not
        // leave an earlier item's image in place.
        loader.into(holder.coverView);
        holder.applyStyle();

    }

    @Override
    public GalleryItemViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                    int i) {
        View itemView = inflater.inflate(
                R.layout.album_thumbnail, viewGroup, false);

        return new GalleryItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return album.getItems().size();
    }

    public class GalleryItemViewHolder extends BaseViewHolder implements View.OnClickListener {

        public View itemView;
        public ImageView coverView;
        public ContentItem galleryItem;
        private final RelativeLayout titleCard;

        public GalleryItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.coverView = (ImageView) itemView.findViewById(R.id.image);
            this.titleCard = (RelativeLayout) itemView.findViewById(R.id.title_card);


            itemView.setOnClickListener(this);
        }

        public void applyStyle() {
            itemView.setBackgroundColor(colors.cardColor());
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{colors.fallbackColor5(), colors.fallbackColor5()});
        }

        @Override
        public void onClick(View v) {
            // galleryItem's string form is parsed back into a ContentItem by
            // ImagesPagerFragment.onCreate, which uses it to choose the opening page.
            Intent intent = new Intent(context, ImagesPagerModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", level);
            builder.put("album_id", album.getId());
            builder.put("album_title", album.getTitle());
            builder.put("feature_id", featureId);
            builder.put("gallery_item", galleryItem.toString());
            builder.apply();
            context.startActivity(intent);
        }
    }


}
