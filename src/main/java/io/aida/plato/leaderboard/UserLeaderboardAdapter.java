/*
 * Binds attendees to leaderboard cards showing rank, first name and avatar. When a user has a
 * standing, the card also shows a coloured standing chip with its image, title and optional
 * points. Like the team adapter, it keeps the source list and a filtered copy that filterUsers
 * replaces. The constructor reads the show_points switch and passes a ReloadTask to
 * AccessChecker.checkAccess; that task stores the signed-in user in currentUser, which
 * onBindViewHolder compares with each row. Tapping a card opens that user's details through
 * UserClickListener.
 */
package io.aida.plato.leaderboard;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.model.Site;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Standing;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class UserLeaderboardAdapter extends RecyclerView.Adapter<UserLeaderboardAdapter.UserViewHolder> {
    /**
     * Package-visible so that UserClickListener and ReloadTask can reach the context and the
     * session.
     */
    Context context;
    /**
     * Set by ReloadTask; onBindViewHolder reads it only when AccessChecker.hasAccess returns true.
     */
    Attendee currentUser;
    private final AttendeeArrayList usersSource;
    private AttendeeArrayList users;
    private final ThemeStyler themeColors;
    private final Site dataStore;
    private final LeaderboardSettings settings;
    /**
     * The feature's show_points switch, which decides whether the points text, its shadow and the
     * separator appear.
     */
    private final boolean showPointsColumn;
    /**
     * Copied from the fragment's monthly flag; when it is true, monthly points are shown instead
     * of overall points.
     */
    private final boolean showTotalPoints;
    private final AvatarLoader imageLoader;
    private final LayoutInflater inflater;
    OrganisationKey session;

    public class UserViewHolder extends BaseViewHolder {
        public final AvatarView avatarView;
        public final TextView nameView;
        public final TextView rankView;
        private final TextView pointsView;
        private final View rootView;
        private final View pointsShadow;
        private final View cardSeparator;
        private final View separator;
        private final View standingImageCard;
        private final RelativeLayout container;
        private final TextView standingTitle;
        public Attendee user;
        private final ImageView standingImage;

        public UserViewHolder(View view) {
            super(view);
            this.rootView = view;
            nameView = (TextView) rootView.findViewById(R.id.name);
            rankView = (TextView) rootView.findViewById(R.id.rank);
            pointsView = (TextView) rootView.findViewById(R.id.points);
            avatarView = (AvatarView) rootView.findViewById(org.rics.india.R.id.image);
            pointsShadow = rootView.findViewById(R.id.points_shadow_container);
            cardSeparator = rootView.findViewById(R.id.card_separator);
            separator = rootView.findViewById(R.id.separator);
            standingImageCard = rootView.findViewById(R.id.standing_image_card);
            container = (RelativeLayout) rootView.findViewById(R.id.container);
            standingImage = (ImageView) rootView.findViewById(R.id.standing_image);
            standingTitle = (TextView) rootView.findViewById(R.id.standing_title);
            // The listener is attached once per holder and reads holder.user when clicked, so it
            // follows rebinding without being replaced.
            rootView.setOnClickListener(new UserClickListener(this, UserLeaderboardAdapter.this));
            applyTheme();
        }

        public void applyTheme() {
            themeColors.applyCardAndTexts(rootView, Arrays.asList(nameView, rankView), new ArrayList<>());
            separator.setBackgroundColor(themeColors.secondaryColor());
            cardSeparator.setBackgroundColor(themeColors.textOnCardColor());
            pointsView.setTextColor(themeColors.secondaryColor());
            ((GradientDrawable) pointsShadow.getBackground()).setColor(themeColors.secondaryColor());
            // The points shadow and the standing card use the secondary colour at 20% opacity,
            // while the points text stays fully opaque.
            pointsShadow.setAlpha(0.2f);
            ((GradientDrawable) standingImageCard.getBackground()).setColor(themeColors.secondaryColor());
            standingImageCard.setAlpha(0.2f);
            standingTitle.setTextColor(themeColors.secondaryColor());
            pointsView.setAlpha(1);
            Drawable drawable = context.getResources().getDrawable(R.drawable.circle_chip);
            container.setBackground(drawable);
        }

    }

    public UserLeaderboardAdapter(Context context, AttendeeArrayList users, OrganisationKey session, String featureId, boolean monthly) {
        this.context = context;
        this.usersSource = users;
        this.users = users.copy();
        this.session = session;
        inflater = LayoutInflater.from(context);
        showTotalPoints = monthly;
        themeColors = new ThemeStyler(context, session);
        dataStore = session.createStore(context).getSite();
        SiteFeature feature = dataStore.getFeature(featureId);
        settings = new LeaderboardSettings(feature.getAttributes());
        showPointsColumn = settings.showPoints();
        // When run, the ReloadTask given to checkAccess fills currentUser through UserService for
        // the row highlight in onBindViewHolder.
        AccessChecker.checkAccess(context, session, new ReloadTask(this));
        imageLoader = new AvatarLoader();
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, int position) {
        final Attendee user = users.get(position);
        // Highlight the signed-in user's row and restore the theme on a recycled highlighted row.
        if (AccessChecker.hasAccess(context, session)) {
            // Ids are compared rather than objects, so the highlight still matches after a reload
            // builds new Attendee instances.
            if (user.getId().equals(currentUser.getId())) {
                holder.rootView.setBackgroundColor(themeColors.textOnCardColor());
                holder.nameView.setTextColor(themeColors.cardColor());
                holder.rankView.setTextColor(themeColors.cardColor());
            } else if (holder.user != null && holder.user.getId().equals(currentUser.getId())) {
                themeColors.applyCardAndTexts(holder.rootView, Arrays.asList(holder.nameView, holder.rankView), new ArrayList<>());
            }
        }
        holder.user = user;
        Standing standing = user.getStanding();
        holder.nameView.setText(user.getFirstName());
        // As in the team adapter, rank is the position in the filtered list plus one.
        holder.rankView.setText(String.valueOf(position + 1));
        imageLoader.load(holder.avatarView, user.getPhotoUrl(), user.getFirstName());

        // For a user without a standing the chip is hidden, and the points settings below are
        // applied only when a standing exists.
        if (standing == null) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            ((GradientDrawable) holder.container.getBackground()).setColor(themeColors.parseColor(standing.getColor()));
            // Picasso loads the standing image asynchronously into this holder's image view.
            Picasso.get().load(standing.getImageUrl()).into(holder.standingImage);
            holder.standingTitle.setText(standing.getTitle());
            holder.standingTitle.setContentDescription("At Level " + standing.getTitle());

            if (showPointsColumn) {
                holder.pointsView.setVisibility(View.VISIBLE);
                holder.pointsShadow.setVisibility(View.VISIBLE);
                // On the Monthly tab the monthly flag is true, so a user shows getMonthlyPoints();
                // on the All time tab getPoints() is shown.
                if (showTotalPoints) {
                    holder.pointsView.setText(user.getMonthlyPoints());
                    holder.pointsView.setContentDescription("With " + user.getMonthlyPoints() + " points");
                } else {
                    holder.pointsView.setText(user.getPoints());
                    holder.pointsView.setContentDescription("With " + user.getPoints() + " points");
                }
                holder.separator.setVisibility(View.VISIBLE);
            } else {
                // The separator, points text and shadow are hidden together, so a recycled card
                // shows no leftover points when the column is off.
                holder.separator.setVisibility(View.GONE);
                holder.pointsView.setVisibility(View.GONE);
                holder.pointsShadow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.user_leaderboard_card, parent, false));
    }

    /**
     * An empty query restores a copy of all users; otherwise filterByName matches against the full
     * source list, so widening a query brings users back before every row is redrawn.
     */
    public void filterUsers(String query) {
        if (StringUtils.isEmpty(query)) {
            this.users = this.usersSource.copy();
        } else {
            this.users = this.usersSource.filterByName(query);
        }
        notifyDataSetChanged();
    }


}
