/*
 * Feeds forum posts from a paged ForumPostList into cards. The list, scroll listener and root view
 * go to PagedCollectionAdapter. This class inflates a forum_post_card for each holder and, on each
 * bind, clears the recycled holder before filling it with the visible post at that position.
 */
package io.aida.plato.activities.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.timeline.TimelineSettings;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.Site;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.model.ForumPostList;
import io.aida.plato.model.SiteFeature;

import org.rics.india.R;

public class PostCardAdapter extends PagedCollectionAdapter<TimelinePost, PostCardViewHolder>
{
    private final LayoutInflater inflater;
    private final ThemeStyler theme;
    private final Site site;
    private Context context;
    private final TimelineSettings timelineSource;
    private final BottomSheetLayout bottomSheet;
    private OrganisationKey level;

    public PostCardAdapter(final Context context, final OrganisationKey level, final String id, final ForumPostList postListItem, final EndlessScrollListener listener, final View view, final BottomSheetLayout bottomSheet)
    {
        super(context, level, postListItem, listener, view);
        this.level = level;
        this.bottomSheet = bottomSheet;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.theme = new ThemeStyler(context, level);
        // The site comes from the level's store, and the feature with the given id supplies the
        // timeline settings.
        this.site = level.createStore(context).getSite();
        SiteFeature feature = this.site.getFeature(id);
        this.timelineSource = new TimelineSettings(feature.getAttributes());
    }

    @Override
    public void onBindViewHolder(final PostCardViewHolder holder, final int position)
    {
        TimelinePost item = getVisibleItems().get(position);
        // The reset must come first. bind shows the image only when the post has one and never
        // hides it, so without the reset a recycled card could keep the previous post's image
        // view.
        holder.resetForRecycle();
        holder.bind(position, item);
    }

    @Override
    public PostCardViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i)
    {
        View view = inflater.inflate(R.layout.forum_post_card, viewGroup, false);
        // clickable true makes the whole card open comments on tap and offer the post menu on long
        // press.
        return new PostCardViewHolder(view, level, context, theme, true, bottomSheet);
    }
}
