/*
 * Feeds a paged list of Update items to a RecyclerView as presentation rows. The constructor
 * builds, once per adapter, everything the rows share: a LikeStore for the feature and like, liked
 * and comment icons tinted with the theme's secondary color. onCreateViewHolder inflates
 * presentation_item and hands those shared objects to each new PresentationViewHolder.
 * onBindViewHolder then passes the Update at a position to that holder's bind.
 */
package io.aida.plato.activities.presentations;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.LikeStore;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Feature;
import io.aida.plato.model.Update;
import io.aida.plato.util.ImageUtils;

import org.rics.india.R;

public class PresentationAdapter extends PagedCollectionAdapter<Update, PresentationViewHolder> {

    private final OrganisationKey appState;
    private final String featureId;
    private final LayoutInflater inflater;
    private Context context;
    private final LikeStore likeStore;
    private final ThemeStyler theme;
    private final Bitmap unlikedBitmap;
    private final Bitmap commentIcon;
    private final Bitmap likedBitmap;
    protected StringResolver labels;

    public PresentationAdapter(Context context, Feature feature,
                               EndlessScrollListener scrollListener,
                               View loading, OrganisationKey appState, String featureId,
                               ThemeStyler theme, StringResolver labels) {
        super(context, appState, feature, scrollListener, loading);
        this.appState = appState;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // One LikeStore is shared by all rows of this feature.
        this.likeStore = new LikeStore(context, appState, featureId);
        this.theme = theme;
        this.labels = labels;
        // Tinting happens once here rather than per row, so every holder reuses the same three
        // bitmaps instead of decoding and tinting its own.
        unlikedBitmap = ImageUtils.tintedBitmap(context, R.drawable.like, theme.secondaryColor());
        commentIcon = ImageUtils.tintedBitmap(context, R.drawable.comments, theme.secondaryColor());
        likedBitmap = ImageUtils.tintedBitmap(context, R.drawable.like_filled, theme.secondaryColor());
    }

    @Override public void onBindViewHolder(PresentationViewHolder viewHolder, int position) {
        // Positions index getVisibleItems() from PagedCollectionAdapter, not any other list the
        // base class may hold.
        viewHolder.bind(getVisibleItems().get(position));
    }

    @Override
    public PresentationViewHolder onCreateViewHolder(ViewGroup group, int type) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; group is
        // passed only so the layout params resolve.
        final View view = inflater.inflate(R.layout.presentation_item, group, false);
        // The two trailing true values turn likes and comments on for every row this adapter
        // creates.
        return new PresentationViewHolder(view, context, appState, featureId, likeStore, theme, labels,
                unlikedBitmap, commentIcon, likedBitmap, true, true);
    }
}
