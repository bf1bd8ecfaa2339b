/*
 * Binds a paged list of personal notifications to cards in a RecyclerView. Each bind checks the
 * read-only loader for a stored record matching the notification and dims the card if one exists;
 * NotificationCardClickListener writes such records on tap. There are three notification kinds:
 * likes, comments and new posts. Each sets its own tinted icon, the first person's avatar, a
 * sentence built from the top people's names, and a full-opacity badge color. Holders keep their
 * current notification and position so that the click listener can act on them.
 */
package io.aida.plato.notifications;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.timeline.TimelineSettings;
import io.aida.plato.api.ReadOnlyLoader;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.MyNotification;
import io.aida.plato.model.NotificationList;
import io.aida.plato.model.Reaction;
import io.aida.plato.model.Site;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class NotificationsAdapter extends PagedCollectionAdapter<MyNotification, NotificationsAdapter.NotificationViewHolder> {


    private final LayoutInflater inflater;
    Context context;
    OrganisationKey session;

    /**
     * Loads avatars into AvatarView widgets from a photo URL and a first name.
     */
    private AvatarLoader dateTracker;
    private final Site config;
    private StringResolver strings;
    private final ThemeStyler themeHelper;
    private final TimelineSettings notificationsSource;
    private final Bitmap likeBitmap;
    private final Bitmap commentBitmap;
    private final Bitmap lightningBitmap;
    /**
     * Stores and finds the per-notification records that decide whether a card is dimmed; the
     * click listener writes to it as well.
     */
    final ReadOnlyLoader avatarLoader;
    final String featureId;
    private final PrettyTime htmlFormatter;

    public NotificationsAdapter(Context context,
                                OrganisationKey level,
                                String featureId,
                                NotificationList notifications,
                                EndlessScrollListener scrollListener,
                                StringResolver strings, View loadingContainer) {
        super(context, level, notifications, scrollListener, loadingContainer);

        this.session = level;
        this.featureId = featureId;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.strings = strings;
        this.themeHelper = new ThemeStyler(context, level);
        // Site settings come from the cached organisation for this level. The feature with this id
        // must exist in it, because its attributes are read on the next line.
        this.config = level.createStore(context).getCachedOrganisation();
        SiteFeature feature = this.config.getFeature(featureId);
        this.notificationsSource = new TimelineSettings(feature.getAttributes());
        this.dateTracker = new AvatarLoader();
        // The three icons are tinted once per adapter and reused on every bind, each in a theme
        // color that contrasts with its badge.
        likeBitmap = ImageUtils.tintedBitmap(context, R.drawable.like_filled, themeHelper.textOnSecondaryColor());
        commentBitmap = ImageUtils.tintedBitmap(context, R.drawable.comments_filled, themeHelper.textOnPrimaryColor());
        lightningBitmap = ImageUtils.tintedBitmap(context, R.drawable.lightningbolt_selected, themeHelper.cardColor());
        avatarLoader = new ReadOnlyLoader(context, featureId, level);
        this.htmlFormatter = new PrettyTime();
        // Relative times such as "3 minutes ago" follow the app's locale for this level instead of
        // the device default.
        this.htmlFormatter.setLocale(AppConfig.INSTANCE.getLocale(context, level));

    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int i) {

        // Position and notification are stored on the holder so its click listener acts on
        // whatever item the holder shows now.
        MyNotification notification = getVisibleItems().get(i);
        holder.position = i;
        holder.notification = notification;

        Reaction reaction = avatarLoader.findById(notification.getKindAndLink());
        // A card is dimmed only when the stored record's notification equals the bound one, so a
        // changed notification under the same key shows at full opacity again. Because rows are
        // recycled, every bind sets the alpha one way or the other.
        if(reaction != null && reaction.getNotification().equals(notification)) {
            holder.dimCard();
        } else {
            holder.undimCard();
        }

        holder.timeView.setText(htmlFormatter.format(notification.getTime()));

        // Each kind reads its first listed person for the avatar. The badge color is set at alpha
        // 1 here, overriding the 0.2 alpha that applyStyles sets when the holder is created.
        if(notification.isTypeOne()) {
            holder.iconView.setImageBitmap(likeBitmap);
            holder.nameView.setText(likesText(notification));
            Attendee attendee = notification.getTopLikers().get(0);
            dateTracker.load(holder.avatarView, attendee.getPhotoUrl(), attendee.getFirstName());
            ((GradientDrawable)holder.badgeView.getBackground()).setColor(ImageUtils.withAlpha(themeHelper.secondaryColor(),1));
        } else if(notification.isTypeTwo()) {
            holder.iconView.setImageBitmap(commentBitmap);
            Attendee attendee = notification.getTopMentioners().get(0);
            dateTracker.load(holder.avatarView, attendee.getPhotoUrl(), attendee.getFirstName());
            holder.nameView.setText(commentedText(notification));
            ((GradientDrawable)holder.badgeView.getBackground()).setColor(ImageUtils.withAlpha(themeHelper.primaryColor(),1));

        } else if(notification.isTypeThree()) {
            holder.iconView.setImageBitmap(lightningBitmap);
            Attendee attendee = notification.getTopPosters().get(0);
            dateTracker.load(holder.avatarView, attendee.getPhotoUrl(), attendee.getFirstName());
            holder.nameView.setText(commentsText(notification));
            ((GradientDrawable)holder.badgeView.getBackground()).setColor(ImageUtils.withAlpha(themeHelper.textOnCardColor(),1));
        }
    }

    /**
     * Builds the new-post sentence from the top posters list only. With one poster it is "Ana
     * <new_post> <text>."; with two or more it is "Ana, Ben & <others> <new_post> <text>.", and no
     * count is shown. An empty list gives an empty string.
     */
    private String commentsText(MyNotification notification) {
        if(notification.getTopPosters().size() == 0)
            return "";
        if(notification.getTopPosters().size() == 1 ) {
            return notification.getTopPosters().get(0).getFullName() + " " + strings.getString("my_notifications.labels.new_post") + " " + notification.getText() + ".";
        } else {
            return notification.getTopPosters().get(0).getFullName() + ", " +  notification.getTopPosters().get(1).getFullName() + " & " + strings.getString("my_notifications.labels.others") + " " + strings.getString("my_notifications.labels.new_post") + " " + notification.getText() + ".";
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated without attaching it to the parent, because the RecyclerView adds
        // it itself.
        View view = inflater.inflate(R.layout.my_notificaion_card, viewGroup, false);
        return new NotificationViewHolder(view);
    }

    /**
     * Builds the likes sentence. The text suffix is added only when the notification has text, for
     * example ` : "Hello".`. With one liker the result is "Ana <likes_one>". With exactly two
     * listed and a total count of two it is "Ana & Ben <likes_many>". Any other case names two
     * people and counts the rest.
     */
    private String likesText(MyNotification notification) {
        if(notification.getTopLikers().size() == 0)
            return "";

        String text = "";
        if(StringUtils.isNotEmpty(notification.getText())) {
            text = " : \"" + notification.getText() + "\".";
        }
        if(notification.getTopLikers().size() == 1 ) {
            return notification.getTopLikers().get(0).getFullName() + " " + strings.getString("my_notifications.labels.likes_one") + text;
        } else if (notification.getTopLikers().size() == 2 && notification.getLikersCount() == 2) {
            return notification.getTopLikers().get(0).getFullName() + " & " + notification.getTopLikers().get(1).getFullName() + " " + strings.getString("my_notifications.labels.likes_many") + text;
        } else {
            // The rest are counted from the total, not the list, so a likers count of 5 gives
            // "Ana, Ben & 3 <others> <more>". This branch also covers two listed likers whose
            // count is larger than two.
            int extra = notification.getLikersCount() - 2;
            return notification.getTopLikers().get(0).getFullName() + ", " +  notification.getTopLikers().get(1).getFullName() + " & " + extra + " " +  strings.getString("my_notifications.labels.others") + " " + strings.getString("like_likers.labels.more") +  text;
        }
    }

    /**
     * Follows the same branches as likesText, but uses the mentioners and their count, and the
     * "commented" label in every case. For example, a mentioners count of 4 gives "Ana, Ben & 2
     * <others> <commented>".
     */
    private String commentedText(MyNotification notification) {
        if(notification.getTopMentioners().size() == 0)
            return "";

        String text = "";
        if(StringUtils.isNotEmpty(notification.getText())) {
            text = " : \"" + notification.getText() + "\".";
        }

        if(notification.getTopMentioners().size() == 1 ) {
            return notification.getTopMentioners().get(0).getFullName() + " " + strings.getString("my_notifications.labels.commented") + text;
        } else if (notification.getTopMentioners().size() == 2 && notification.getMentionersCount() == 2) {
            return notification.getTopMentioners().get(0).getFullName() + " & " + notification.getTopMentioners().get(1).getFullName() + " " + strings.getString("my_notifications.labels.commented") + text;
        } else {
            int extra = notification.getMentionersCount() - 2;
            return notification.getTopMentioners().get(0).getFullName() + ", " +  notification.getTopMentioners().get(1).getFullName() + " & " + extra + " " +  strings.getString("my_notifications.labels.others") + " " + strings.getString("my_notifications.labels.commented") +  text;
        }
    }

    public class NotificationViewHolder extends BaseViewHolder {

        private final View itemView;
        public final TextView nameView;
        public final TextView timeView;
        public final AvatarView avatarView;
        private final View separatorView;
        public final ImageView iconView;
        private final View badgeView;
        /**
         * Set on every bind, and read by the click listener when the card is tapped.
         */
        public MyNotification notification;
        public int position;

        /**
         * Ids time, image and icon come from org.rics.india.R, so my_notificaion_card must define
         * them.
         */
        public NotificationViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.timeView = (TextView) itemView.findViewById(org.rics.india.R.id.time);
            this.avatarView = (AvatarView) itemView.findViewById(org.rics.india.R.id.image);
            this.separatorView = itemView.findViewById(R.id.card_separator);
            this.iconView = itemView.findViewById(org.rics.india.R.id.icon);
            this.badgeView = itemView.findViewById(R.id.badge);
            // One listener is created per holder, not per bind. It reads notification and position
            // from this holder when the tap happens.
            itemView.setOnClickListener(new NotificationCardClickListener(this, NotificationsAdapter.this));
            applyStyles();
        }

        /**
         * A read card is shown at 0.8 opacity, and undimCard brings it back to full opacity.
         */
        void dimCard() {
            itemView.setAlpha(0.8f);
        }

        void undimCard() {
            itemView.setAlpha(1.0f);
        }
        /**
         * Applies the card and text theme, the separator color, and a badge tinted with the
         * secondary color at 0.2 alpha. onBindViewHolder replaces the badge tint for each
         * notification kind.
         */
        public void applyStyles() {
            themeHelper.applyCardAndTexts(itemView, Arrays.asList(nameView, timeView), new ArrayList<>());
            separatorView.setBackgroundColor(themeHelper.textOnCardColor());
            ((GradientDrawable)badgeView.getBackground()).setColor(ImageUtils.withAlpha(themeHelper.secondaryColor(),0.2f));

        }

    }
}
