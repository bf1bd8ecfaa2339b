/*
 * Binds a paged list of blog posts to rows that show each post's title in the theme's card colors,
 * and opens a post in BlogModalActivity when its row is tapped. The view holder is an inner class,
 * so it reads the adapter's context, theme, session and feature id directly.
 */
package io.aida.plato.activities.blog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.BlogList;
import io.aida.plato.model.FeedPost;
import io.aida.plato.util.IntentBuilder;

import java.util.Arrays;

import org.rics.india.R;

public class BlogListAdapter extends PagedCollectionAdapter<FeedPost, BlogListAdapter.BlogViewHolder> {

    private final LayoutInflater inflater;

    private Context context;
    private final ThemeStyler themer;

    private final OrganisationKey session;
    private final String featureId;

    public BlogListAdapter(Context context, BlogList items, EndlessScrollListener scrollListener, View view, OrganisationKey session, String featureId) {
        super(context, session, items, scrollListener, view);
        this.session = session;
        this.featureId = featureId;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // One ThemeStyler built from the context and session is shared by every holder this
        // adapter creates.
        themer = new ThemeStyler(context, session);
    }

    @Override
    public void onBindViewHolder(BlogViewHolder viewHolder, final int position) {
        // The holder keeps the post so a later click opens whichever post the row was last bound
        // to.
        viewHolder.item = (FeedPost) getItems().get(position);
        viewHolder.titleView.setText(viewHolder.item.getTitle());
        viewHolder.applyTheme();
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup viewGroup,  int position) {
        // The second argument is RecyclerView's view type; every row inflates blog_item without
        // attaching it to the parent, as RecyclerView requires.
        return new BlogViewHolder(inflater.inflate(R.layout.blog_item, viewGroup, false), themer);
    }

    public class BlogViewHolder extends BaseViewHolder implements View.OnClickListener {

        public FeedPost item;

        public TextView titleView;

        public ImageView thumbnail;

        public View itemView;

        public BlogViewHolder(View view, ThemeStyler themer) {
            super(view);
            this.itemView = view;
            this.thumbnail = itemView.findViewById(org.rics.india.R.id.image);
            this.titleView = itemView.findViewById(org.rics.india.R.id.title);
            view.setOnClickListener(this);
        }

        public void applyTheme() {
            themer.applyCardTextColors(Arrays.asList(titleView));
            itemView.setBackgroundColor(themer.cardColor());
        }

        @Override
        public void onClick(View view) {
            // Opens BlogModalActivity with the level, the feature id, the post's string form and
            // its identity as extras; IntentBuilder.apply runs before the launch.
            Intent intent = new Intent(context, BlogModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level",session);
            intentBuilder.put("feature_id",featureId);
            intentBuilder.put("blog",item.toString());
            intentBuilder.put("blog_identity", item.getIdentity());
            intentBuilder.apply();
            context.startActivity(intent);
        }

    }


}
