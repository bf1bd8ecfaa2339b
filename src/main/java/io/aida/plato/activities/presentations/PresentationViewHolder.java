/*
 * Shows one presentation Update as a card row and wires its actions. The constructor looks up
 * every view once, sets the starting icons and hidden sections, and creates a PrettyTime formatter
 * in the app's locale. It then attaches click listeners for opening the item, its comments, liking
 * and the author image, and applies theme colors. bind fills the row from an Update and resets
 * each visibility it touches, because rows are recycled; setHeading and hideTime change a row
 * after bind. The LikeStore and tinted bitmaps come from the adapter and are shared across
 * holders.
 */
package io.aida.plato.activities.presentations;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.api.LikeStore;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Presentation;
import io.aida.plato.model.Standing;
import io.aida.plato.model.Update;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;

import org.rics.india.R;

import java.util.ArrayList;
import java.util.Arrays;

public class PresentationViewHolder extends BaseViewHolder {

    /**
     * Current Update shown by this row; it is replaced on every bind and the listeners can reach
     * it, since they are given the holder itself.
     */
    public Update presentation;

    private final ThemeStyler theme;
    private final Context context;
    private final OrganisationKey appState;
    final LikeStore likeStore;
    private final Bitmap unlikedBitmap;
    private final Bitmap likedBitmap;
    /**
     * Fixed at construction; read only by updateCountersVisibility.
     */
    private final Boolean likesEnabled;
    private final Boolean commentsEnabled;

    public View itemView;
    public View container;
    private final TextView authorName;
    public TextView time;
    private final TextView heading;
    private final ImageView authorImage;
    private final CoverImageView coverImage;
    private final RelativeLayout slideCountContainer;
    private final TextView slideCount;
    private final RelativeLayout titleCard;
    private final RelativeLayout header;
    public TextView title;
    public TextView description;
    final ImageView likeButton;
    private final TextView likeCount;
    private final ImageView commentButton;
    private final TextView commentsCount;
    private StringResolver labels;
    private org.ocpsoft.prettytime.PrettyTime dateFormatter;
    private View standingImageCard;
    private RelativeLayout standingContainer;
    private ImageView standingImage;
    private TextView standingTitle;

    public PresentationViewHolder(final View itemView, final Context context,
                                  final OrganisationKey appState,
                                  final String featureId,
                                  final LikeStore likeStore, ThemeStyler theme, StringResolver labels,
                                  Bitmap unlikedIcon, Bitmap commentIcon,
                                  Bitmap likedBitmap, Boolean likesEnabled, Boolean commentsEnabled) {
        super(itemView);
        this.itemView = itemView;
        this.labels = labels;
        this.context = context;
        this.appState = appState;
        this.theme = theme;
        this.likeStore = likeStore;
        this.unlikedBitmap = unlikedIcon;
        this.likedBitmap = likedBitmap;
        this.likesEnabled = likesEnabled;
        this.commentsEnabled = commentsEnabled;
        container = itemView.findViewById(R.id.container);
        authorName = (TextView) itemView.findViewById(R.id.author_name);
        // time and title are looked up by ids from org.rics.india.R, so the item layout must declare
        // them under those ids.
        time = (TextView) itemView.findViewById(org.rics.india.R.id.time);
        heading = (TextView) itemView.findViewById(R.id.heading);
        authorImage = (ImageView) itemView.findViewById(R.id.author_image);
        coverImage = (CoverImageView) itemView.findViewById(R.id.cover_image);
        slideCountContainer = (RelativeLayout) itemView.findViewById(R.id.slide_count_container);
        slideCount = (TextView) itemView.findViewById(R.id.slide_count);
        titleCard = (RelativeLayout) itemView.findViewById(R.id.title_card);
        header = (RelativeLayout) itemView.findViewById(R.id.header);
        title = (TextView) itemView.findViewById(org.rics.india.R.id.title);
        description = (TextView) itemView.findViewById(R.id.description);
        // The cover starts hidden; bind shows it only for items that have a cover.
        coverImage.setVisibility(View.GONE);
        likeButton = (ImageView) itemView.findViewById(R.id.like);
        likeCount = (TextView) itemView.findViewById(R.id.like_count);
        commentButton = (ImageView) itemView.findViewById(R.id.comment);
        commentsCount = (TextView) itemView.findViewById(R.id.comments_count);
        commentButton.setImageBitmap(commentIcon);
        likeButton.setImageBitmap(unlikedIcon);
        standingImageCard = itemView.findViewById(R.id.standing_image_card);
        standingContainer = (RelativeLayout) itemView.findViewById(R.id.standing_container);
        standingImage = (ImageView) itemView.findViewById(R.id.standing_image);
        standingTitle = (TextView) itemView.findViewById(R.id.standing_title);
        // Hidden until bindStandingCard finds both standings enabled and a standing on the author.
        standingContainer.setVisibility(View.GONE);
        dateFormatter = new org.ocpsoft.prettytime.PrettyTime();
        dateFormatter.setLocale(AppConfig.INSTANCE.getLocale(context, appState));
        // Each listener receives this holder rather than one item, so the listeners are attached
        // once here and bind only swaps the presentation field across recycled items.
        itemView.setOnClickListener(new FragmentOpenListener(this, context, appState, featureId));
        commentButton.setOnClickListener(new CommentsOpenListener(this, context, appState, featureId));
        likeButton.setOnClickListener(new ItemLikeClickListener(this, context, appState, likeStore, labels));
        authorImage.setOnClickListener(new LinkClickListener(this));
        applyTheme();
    }

    /**
     * Swaps the like icon between the shared liked and unliked bitmaps; the holder keeps no like
     * flag, so callers decide which icon applies.
     */
    final void showLikedIcon() {
        likeButton.setImageBitmap(likedBitmap);
    }

    final void showUnlikedIcon() {
        likeButton.setImageBitmap(unlikedBitmap);
    }

    /**
     * INVISIBLE keeps the time's space in the layout; bind sets it back to VISIBLE, so call this
     * after bind.
     */
    public void hideTime() {
        time.setVisibility(View.INVISIBLE);
    }

    public void updateCountersVisibility() {
        // GONE removes the counter and its button from the layout so the row closes the gap,
        // unlike INVISIBLE.
        int visibility = commentsEnabled ? View.VISIBLE : View.GONE;
        commentsCount.setVisibility(visibility);
        commentButton.setVisibility(visibility);

        visibility = likesEnabled ? View.VISIBLE : View.GONE;
        likeCount.setVisibility(visibility);
        likeButton.setVisibility(visibility);
    }

    public void applyTheme() {
        // Card and text colors go through the theme first; the explicit setTextColor calls below
        // run afterward, so slideCount and title end up in fallbackColor9.
        theme.applyCardAndTexts(container,
                Arrays.asList(authorName, time, likeCount, commentsCount, slideCount, title, description, heading),
                new ArrayList<>());

        int[] colors = new int[] { theme.fallbackColor3(), theme.fallbackColor4()};
        // BOTTOM_TOP puts fallbackColor3 at the bottom of the title card, fading to fallbackColor4
        // at the top.
        GradientDrawable layerDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        layerDrawable.setCornerRadius(0f);
        titleCard.setBackground(layerDrawable);
        // The slide count container, standing image card and standing container need
        // GradientDrawable backgrounds in the layout, or these casts throw ClassCastException.
        GradientDrawable roundDrawable = (GradientDrawable)slideCountContainer.getBackground();
        roundDrawable.setColor(theme.fallbackColor3());
        slideCount.setTextColor(theme.fallbackColor9());
        title.setTextColor(theme.fallbackColor9());
        GradientDrawable standingImageCardDrawable = (GradientDrawable) standingImageCard.getBackground();
        standingImageCardDrawable.setColor(theme.fallbackColor9());
        // At alpha 0.2 the standing card's fallbackColor9 fill shows only as a faint tint.
        standingImageCard.setAlpha(0.2f);
        standingTitle.setTextColor(theme.fallbackColor9());
        heading.setBackgroundColor(theme.fallbackColor8());
    }

    void openUserModal(Attendee user) {
        Intent intent = new Intent(context, UserModalActivity.class);
        // The level goes under "level" and the user as its toString() form under "user", which is
        // how UserModalActivity receives both.
        IntentBuilder builder = new IntentBuilder(intent)
                .put("level", appState)
                .put("user", user.toString());
        builder.apply();
        context.startActivity(intent);
    }

    public void bind(Update update) {
        presentation = update;
        Presentation info = presentation.getSlideshow();
        title.setText(info.getTitle());
        // The heading is hidden on every bind so a recycled row drops an earlier heading;
        // setHeading must run after bind to show one.
        heading.setVisibility(View.GONE);
        if(info.hasCover()) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCover(info.getCover());
        }
        else {
            coverImage.setVisibility(View.GONE);
        }

        Attendee user = info.getUser();
        if(user != null) {
            header.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(user.getPhotoUrl())) {
                // A blank or missing photo URL falls back to the bundled default profile picture,
                // so a reused ImageView gets a new image either way.
                Picasso.get().load(user.getPhotoUrl()).into(authorImage);
            } else {
                Picasso.get().load(R.drawable.profile_default).into(authorImage);
            }
            authorName.setText(user.getFullName());
        }
        else {
            header.setVisibility(View.GONE);
        }
        // The count is formatted in front of the localized label, so 12 slides with a label of
        // "slides" reads "12 slides".
        slideCount.setText(String.format("%d " + labels.getString("presentation.labels.slides"), info.getSlideCount()));
        // Restores the time in case hideTime made it INVISIBLE for this row's previous item.
        time.setVisibility(View.VISIBLE);
        time.setText(dateFormatter.format(presentation.getTime()));
        // Zero counts render as empty text through formatCount, so a row with no comments shows
        // only the icon.
        commentsCount.setText(formatCount(presentation.getCommentCount2()));
        likeCount.setText(formatCount(presentation.getLikeCount()));
        bindStandingCard(user);
        // The like state is resolved through AccessChecker with an ItemLikeStateUpdater for this
        // update rather than set directly here.
        AccessChecker.checkAccess(context, appState, new ItemLikeStateUpdater(this, presentation));
        if(StringUtils.isNotEmpty(info.getDescription())) {
            description.setVisibility(View.VISIBLE);
            description.setText(info.getDescription());
        }
        else {
            description.setVisibility(View.GONE);
        }
    }

    public void setHeading(String text) {
        heading.setVisibility(View.VISIBLE);
        heading.setText(text);
    }

    private void bindStandingCard(Attendee attendee) {
        Standing standing = attendee != null ? attendee.getStanding() : null;
        // The standings setting is read from a store created on every bind. The card shows only
        // when that setting is on and the author has a standing, so a null attendee always hides
        // it.
        if(appState.createStore(context).getConfig().getSettings().isStandingsEnabled() && standing != null) {
            standingContainer.setVisibility(View.VISIBLE);
            Picasso.get().load(standing.getImageUrl()).into(standingImage);
            standingTitle.setText(standing.getTitle());
            GradientDrawable orientation = (GradientDrawable) standingContainer.getBackground();
            // The container's background is recolored with the standing's own color, parsed by the
            // theme.
            orientation.setColor(theme.parseColor(standing.getColor()));
        }
        else {
            standingContainer.setVisibility(View.GONE);
        }
    }

    private String formatCount(Integer count) {
        // Expects a non-null count: 0 becomes an empty string and any other value its decimal
        // text, so 7 gives "7".
        return count.intValue() == 0? "" : String.valueOf(count);
    }
}
