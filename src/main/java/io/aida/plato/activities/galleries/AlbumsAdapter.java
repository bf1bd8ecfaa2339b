/*
 * Binds a list of albums into a recycler list, one thumbnail card per album showing its cover
 * images and title, and opens the album's modal screen when a card is tapped. The constructor
 * builds one theme styler from the context and organisation level. Each view holder reads that
 * styler, along with the level and feature id, through the adapter that created it. Binding sets
 * the holder's album first, because both styling and the click handler act on whichever album the
 * holder last received.
 */
package io.aida.plato.activities.galleries;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.Album;
import io.aida.plato.model.AlbumList;
import io.aida.plato.util.IntentBuilder;

import org.rics.india.R;

public class AlbumsAdapter
        extends RecyclerView.Adapter<AlbumsAdapter.AlbumViewHolder> {

    /**
     * Every bind reads from this list by position and every count query reads its size; the
     * adapter keeps the reference it was given.
     */
    private final AlbumList albums;
    private final LayoutInflater inflater;
    private OrganisationKey level;
    private Context context;
    private final ThemeStyler colors;
    private String featureId;

    public AlbumsAdapter(Context context, AlbumList albums, OrganisationKey level, String featureId) {

        this.albums = albums;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.featureId = featureId;
        this.colors = new ThemeStyler(context, level);

    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        // Storing the album on the holder lets onClick send the right album after the holder has
        // been recycled for another position.
        holder.album = albums.get(position);
        holder.coverView.setCover(holder.album.getCoverImages());
        holder.titleView.setText(holder.album.getTitle());
        holder.applyStyle();

    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the recycler attaches item views itself.
        View itemView = inflater.inflate(R.layout.gallery_item_thumbnail, viewGroup, false);
        return new AlbumViewHolder(itemView);
    }

    public class AlbumViewHolder extends BaseViewHolder
            implements View.OnClickListener {

        public View itemView;
        public CoverImageView coverView;
        public TextView titleView;
        private final RelativeLayout titleCard;
        private final RelativeLayout captionCard;
        public Album album;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.coverView = (CoverImageView) itemView.findViewById(R.id.image);
            this.titleCard = (RelativeLayout) itemView.findViewById(R.id.title_card);
            this.captionCard = (RelativeLayout) itemView.findViewById(R.id.caption_card);
            // The caption strip of the thumbnail layout is hidden for every album, so only the
            // title card shows.
            this.captionCard.setVisibility(View.GONE);
            this.titleView = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        public void applyStyle() {
            itemView.setBackgroundColor(colors.cardColor());
            // The gradient runs from fallback colour 3 at the bottom to fallback colour 4 at the
            // top, behind the title.
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{colors.fallbackColor3(), colors.fallbackColor4()});

            titleCard.setBackground(gd);
            titleView.setTextColor(colors.fallbackColor9());
        }

        @Override
        public void onClick(View v) {
            // The album travels as its string form under "album", together with the same level and
            // feature id this adapter was built with.
            Intent intent = new Intent(context, AlbumModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", level);
            builder.put("album", album.toString());
            builder.put("feature_id", featureId);
            builder.apply();
            context.startActivity(intent);
        }
    }


}
