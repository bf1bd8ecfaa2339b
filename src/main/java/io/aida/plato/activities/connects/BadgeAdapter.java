/*
 * Binds a FeatureList of Speaker badges into a RecyclerView of themed cards, each showing the
 * badge image and title. onCreateViewHolder inflates badge_item and builds a BadgeViewHolder, and
 * onBindViewHolder fills it from the list entry at that position. In search-only mode with a
 * current user, each card gets a BadgeAssignClickListener. That listener reads the adapter's
 * context, helper, viewHelper and currentUser to open an assignment dialog.
 */
package io.aida.plato.activities.connects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.FeatureList;
import io.aida.plato.model.Speaker;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder> {
    private final LayoutInflater inflater;
    private FeatureList badges;
    OrganisationKey eventId;
    Context context;
    final ThemeStyler viewHelper;
    private final UserService userService;
    final StringResolver helper;
    Attendee currentUser;

    private boolean searchOnly;

    /**
     * Plain display mode: searchOnly is false and currentUser is null, so no card gets a click
     * listener.
     */
    public BadgeAdapter(final Context context, final FeatureList badges, final OrganisationKey eventId) {
        helper = new StringResolver(context, eventId);
        this.badges = badges;
        this.eventId = eventId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.viewHelper = new ThemeStyler(context, eventId);
        this.userService = new UserService(context, eventId);
        this.searchOnly = false;
        this.currentUser = null;
    }

    /**
     * Runs the three-argument constructor first, then turns on search-only mode. currentUser is
     * the person named in the assignment dialog, so callers should pass one whenever searchOnly is
     * true.
     */
    public BadgeAdapter(final Context context, final FeatureList badges, final OrganisationKey eventId, boolean searchOnly, Attendee currentUser) {
        this(context, badges, eventId);
        this.searchOnly = searchOnly;
        this.currentUser = currentUser;

    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {
        // position comes from RecyclerView and lies in 0..getItemCount()-1, that is
        // 0..badges.size()-1.
        final Speaker badge = badges.get(position);
        holder.badge = badge;
        // Both branches load into badgeImage, so a recycled holder never keeps the image of the
        // badge it showed before. An empty URL falls back to the bundled sponsors drawable.
        if (StringUtils.isNotEmpty(holder.badge.getImageUrl())) {
            com.squareup.picasso.Picasso
                    .get()
                    .load(holder.badge.getImageUrl())
                    .into(holder.badgeImage);
        } else {
            com.squareup.picasso.Picasso
                    .get()
                    .load(R.drawable.sponsors)
                    .into(holder.badgeImage);
        }

        holder.titleView.setText(holder.badge.getTitle());
        holder.bindTitle();

    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = inflater.inflate(R.layout.badge_item, parent, false);
        return new BadgeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    public class BadgeViewHolder extends BaseViewHolder {
        /** The adapter this holder belongs to; read by the adapter's listener classes. */
        final BadgeAdapter outer = BadgeAdapter.this;
        public Speaker badge;
        public View itemView;
        private final ImageView badgeImage;
        private final TextView titleView;

        public BadgeViewHolder(View v) {
            super(v);
            itemView = v;
            this.badgeImage = (ImageView) itemView.findViewById(R.id.badge_image);
            this.titleView = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            // searchOnly is read when the holder is created, not when it is bound, so only holders
            // made by a search-only adapter get the click listener.
            if (searchOnly) {
                itemView.setOnClickListener(new BadgeAssignClickListener(this, BadgeAdapter.this));
            }
        }

        /**
         * Styles the card with the event theme, passing the title as the only entry of the first
         * text list and an empty second list.
         */
        public void bindTitle() {
            List<TextView> titleLabels = Arrays.<TextView>asList(this.titleView);
            viewHelper.applyCardAndTexts(this.itemView, titleLabels, new ArrayList<TextView>());
        }
    }
}
