/*
 * Renders one feed item of any of several kinds (profile, timeline post, private message, local
 * image, notification, poll, quiz, Instagram, Twitter) onto a single shared card layout. The
 * constructor looks up every view, tints the icon bitmaps, builds the string, time and repository
 * helpers, wires click listeners and applies the theme. For each item, bindItem fills the shared
 * header fields, stores the item, then dispatches on item.type() to a type-specific bind method.
 * Most bind methods end by handing this holder to AccessChecker with a type-specific callback.
 * Most bind steps only make views visible, so hidden state comes from resetViews, which clears the
 * layout back to a known baseline. One ExoPlayer instance at a time lives in the player field:
 * playVideo creates it and stopVideo or resetViews releases it.
 */
package io.aida.plato.components.feed;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.activities.posts.TimelineItemModalActivity;
import io.aida.plato.activities.timeline.TimelineSettings;
import io.aida.plato.api.Callback;
import io.aida.plato.api.CommentRepository;
import io.aida.plato.api.NotificationApi;
import io.aida.plato.api.PostRepository;
import io.aida.plato.api.PrivateMessageCommentRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Comment;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Feedable;
import io.aida.plato.model.InstagramPost;
import io.aida.plato.model.LocalUserImage;
import io.aida.plato.model.NotificationItem;
import io.aida.plato.model.ParsedUri;
import io.aida.plato.model.Poll;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.model.PrivateMessage;
import io.aida.plato.model.Quiz;
import io.aida.plato.model.Standing;
import io.aida.plato.model.Site;
import io.aida.plato.model.Speaker;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;

import org.rics.india.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * View holder reused for every feed item kind; the generic T is the item type stored in item and
 * handed back to publish callbacks. It serves as both the click and long-click listener for the
 * whole card when items are expandable.
 */
public class FeedCardViewHolder <T extends FeedItem> extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final OrganisationKey session;
    private final boolean showComments;
    private final boolean showLikes;
    final Context context;
    final BottomSheetLayout bottomSheetLayout;
    public final View rootView;
    public final View cardView;
    public final TextView sourceName;
    public final TextView createdTime;
    public final TextView tagText;
    public final TextView topDescription;
    public final TextView readMore;
    public final Button actionButton;
    public final Button publishButton;
    public final ImageView sourceImage;
    public final AvatarView sourceImageProfile;
    public final ImageView sourceBadgeImage;
    public final AspectImageView contentImage;
    private final RelativeLayout logoContainer;
    public final ImageView videoImage;
    public final ImageView playImage;
    public final View playImageContainer;
    private final Bitmap likeBitmap;
    private final Bitmap shareBitmap;
    private final Bitmap commentBitmap;
    public final ImageView likeButton;
    public final ImageView shareButton;
    public final ImageView deleteButton;
    public final RelativeLayout tagCard;
    public final View profileCard;
    public final TextView profileName;
    public final TextView profilePoints;
    public final TextView profileStatus;
    public final TextView likersText;
    public final AvatarView profileImage;
    private final ImageView badgeImage;
    private final ImageView pinImage;
    private final View standingImageCard;
    private final RelativeLayout standingContainer;
    private final ImageView standingImage;
    private final TextView standingTitle;
    private final RelativeLayout standingContainerProfileCard;
    private final ImageView standingImageProfileCard;
    private final TextView standingTitleProfileCard;
    private final View standingImageCardProfileCard;
    /**
     * Tinted with the on-card text colour in the constructor and left package-visible rather than
     * private.
     */
    Bitmap deleteBitmap;
    Bitmap checkedBitmap;
    private Bitmap checkedFilledBitmap;
    private final Bitmap pinBitmap;
    private final Bitmap playBitmap;
    private final Bitmap likeFilledBitmap;
    private Bitmap pollsBitmap;
    private final Bitmap quizBitmap;
    public final View bottomBar;
    public final View bottomSeparator;
    public final View publishSeparator;
    public final TextView likeCount;
    public final TextView commentsCount;
    public final ImageView commentButton;
    final StringResolver strings;
    /**
     * Adapter position of the current item, set by bindItem; bindPost reads it so that only the
     * first card starts its video automatically.
     */
    public int position = 0;
    /**
     * Set back to false by resetViews; nothing in this class sets it to true.
     */
    public boolean bound = false;
    /**
     * Current item, assigned inside bindItem before the type dispatch; the click handlers, video
     * methods and getPostRepository all cast this field to a concrete type chosen from
     * item.type().
     */
    public T item;
    /**
     * Set only by playVideo; stopVideo and resetViews release it and set it back to null, so a
     * non-null value means a video is playing or prepared on this card.
     */
    com.google.android.exoplayer2.SimpleExoPlayer player;
    private final org.ocpsoft.prettytime.PrettyTime timeFormatter;
    final NotificationApi notificationRenderer;
    final PrivateMessageCommentRepository postRenderer;
    private final ThemeStyler theme;
    private final boolean showDescriptionLines;
    private final boolean showShare;
    /**
     * Reset to false by resetViews whenever descriptions are limited to five lines.
     */
    boolean descriptionExpanded = false;
    /**
     * Organisation data read once from the session's cached store in the constructor; used for
     * feature lookups, branding logo and the standings switch, so later changes to the cache are
     * not seen by an existing holder.
     */
    private Site features;
    /**
     * Switched on only by setPublishListener; resetViews reads it to decide whether the publish
     * button and its separator are shown.
     */
    private boolean publishEnabled;
    private PlayerView videoPlayer;
    private RelativeLayout videoContainer;
    /**
     * Replaced by a new AvatarLoader on every avatar load, so it only holds the most recent one.
     */
    private AvatarLoader avatarLoader;

    /**
     * Binds a poll card: tag colour from the poll's feature, the polls icon, a tag label, an
     * optional question image and a closed label.
     */
    private void bindPoll() {
        final Poll poll = (Poll)item;
        SiteFeature feature = features.getFeature(poll.getFeatureId());
        // A feature with its own colour tints the tag card directly; otherwise the tag card falls
        // back to the theme's card and text colours.
        if (StringUtils.isNotEmpty(feature.getColor()))
            tagCard.setBackgroundColor(theme.parseColor(feature.getColor()));
        else
            theme.applyCardAndTexts(tagCard,Arrays.asList(tagText),new ArrayList<>());

        // Guarded by a null check before the icon is shown, so a missing tinted bitmap leaves the
        // source image hidden.
        if (pollsBitmap != null) {
            sourceImage.setVisibility(View.VISIBLE);
            sourceImage.setImageBitmap(pollsBitmap);
        }
        tagCard.setVisibility(View.VISIBLE);
        tagText.setText(Poll.Companion.getTypeName());
        if (StringUtils.isNotEmpty(poll.getQuestionImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(poll.getQuestionImageUrl());
        }

        // Runs after the type name was written to the tag, so a closed poll shows the closed label
        // instead of the type name.
        if (poll.isClosed()) {
            tagText.setText(strings.getString("polls.labels.closed"));
        }

        // The rest of the poll binding is passed to PollAccessCallback together with this holder,
        // the poll and its feature.
        AccessChecker.checkAccess(context, session, new PollAccessCallback(this,poll,feature));

    }

    /**
     * Swaps the normal card for the profile card and fills it from the signed-in attendee, or
     * shows a login placeholder when there is no attendee identity.
     */
    private void bindProfile() {
        profileCard.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);

        if (AppPreferences.hasAttendeeIdentity(context, session)) {
            Attendee attendee = getCurrentUser();
            profileName.setText(attendee.getFullName());
            // profilePoints was hidden in the constructor and nothing here makes it visible, so
            // this text is set but not shown.
            profilePoints.setText(attendee.getPoints());
            if (StringUtils.isNotEmpty(attendee.getStatus())) {
                profileStatus.setVisibility(View.VISIBLE);
                profileStatus.setText(attendee.getStatus());
            } else {
                profileStatus.setVisibility(View.GONE);
            }

            avatarLoader = new AvatarLoader();
            avatarLoader.load(profileImage, attendee.getPhotoUrl(), attendee.getFullName());

            // Badge priority: the attendee's speaker badge image first, otherwise the first
            // sponsor's image; with neither, badgeImage keeps the visibility resetViews gave it.
            Speaker speaker = attendee.getBadge();
            if (speaker != null) {
                loadBadgeImage(speaker.getImageUrl());
            } else if (attendee.getSponsors().size() != 0) {
                loadBadgeImage(attendee.getSponsors().get(0).getImageUrl());
            }

            Standing standing = attendee.getStanding();
            // The standing row needs both the organisation-wide standings switch and a standing on
            // the attendee; either missing hides it.
            if (features.getSettings().isStandingsEnabled() && standing != null) {
                standingContainerProfileCard.setVisibility(View.VISIBLE);
                Picasso.get().load(standing.getImageUrl()).into(standingImageProfileCard);
                standingTitleProfileCard.setText(standing.getTitle());

                ((GradientDrawable) standingContainerProfileCard.getBackground()).setColor(theme.parseColor(standing.getColor()));
            } else {
                standingContainerProfileCard.setVisibility(View.GONE);
            }

        } else {
            // Signed-out state: no standing or badge, the default profile drawable, and a fixed
            // "Login" label with empty points and status.
            standingContainerProfileCard.setVisibility(View.GONE);
            badgeImage.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.profile_default).into(profileImage);
            profileName.setText("Login");
            profilePoints.setText("");
            profileStatus.setText("");
        }
    }

    /**
     * Builds a new UserService on each call, so every caller gets a fresh lookup of the current
     * user.
     */
    final Attendee getCurrentUser() {
        return new UserService(context, session).getCurrentUser();
    }

    /**
     * Casts the current item to TimelinePost, so it must only be called while a post is bound; the
     * repository is scoped to the post's feature selection id.
     */
    final PostRepository getPostRepository() {
        return new PostRepository(context, session, ((TimelinePost)item).getFeatureSelectionId());
    }

    /**
     * Binds a quiz card the same way as a poll: feature colour, quiz icon, cover image and a
     * closed label.
     */
    private void bindQuiz() {
        final Quiz quiz = (Quiz)item;
        SiteFeature feature = features.getFeature(quiz.getFeatureId());
        if (StringUtils.isNotEmpty(feature.getColor()))
            tagCard.setBackgroundColor(theme.parseColor(feature.getColor()));
        else
            theme.applyCardAndTexts(tagCard,Arrays.asList(tagText),new ArrayList<>());

        if (quizBitmap != null) {
            sourceImage.setVisibility(View.VISIBLE);
            sourceImage.setImageBitmap(quizBitmap);
        }
        if (StringUtils.isNotEmpty(quiz.getCover())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(quiz.getCover());
        }

        // Unlike polls, the tag card is shown only for a closed quiz; an open quiz keeps the tag
        // hidden after resetViews.
        if (quiz.isClosed()) {
            tagCard.setVisibility(View.VISIBLE);
            tagText.setText(strings.getString("quizzes.labels.closed"));
        }

        // Remaining quiz binding is left to QuizAccessCallback with this holder, the quiz and its
        // feature.
        AccessChecker.checkAccess(context, session, new QuizAccessCallback(this,quiz,feature));
    }

    /**
     * Hides the bottom bar and each of its controls; the bottom separator is left as it is.
     */
    private void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
        likeButton.setVisibility(View.GONE);
        likeCount.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        commentsCount.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Opens the organisation's feature of type "Profile" in a modal; if no such feature exists,
     * nothing happens.
     */
    final void openProfile() {
        SiteFeature feature = features.getFeatureByType("Profile");
        if (feature != null) {
            Intent intent = new Intent(context, FeatureModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level",session);
            builder.put("feature_id",feature.getId());
            builder.apply();
            context.startActivity(intent);
        }
    }

    /**
     * Opens the current item in a modal, passing the item as its toString() text plus its type and
     * the three visibility flags; only posts also carry their feature selection id.
     */
    private void openTimelineItem() {
        Intent intent = new Intent(context, TimelineItemModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level",session);
        builder.put("data",item.toString());
        builder.put("type",item.type());
        builder.put("show_likes",showLikes);
        builder.put("show_comments",showComments);
        builder.put("show_share",showShare);
        if (item.type().equals("Post")) {
            builder.put("feature_id",((TimelinePost)item).getFeatureSelectionId());
        }
        builder.apply();
        context.startActivity(intent);
    }

    /**
     * Shows the separator, bar and like, comment and share controls, while always hiding delete;
     * callers then hide individual controls per their own settings.
     */
    private void showBottomBar() {
        bottomSeparator.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        likeButton.setVisibility(View.VISIBLE);
        likeCount.setVisibility(View.VISIBLE);
        commentButton.setVisibility(View.VISIBLE);
        commentsCount.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Only acts on posts with a live player: stops and releases it, then brings back the poster
     * and play overlay so the card looks as before playback.
     */
    public void stopVideo() {
        if (item.type().equals("Post")) {
            final TimelinePost post = (TimelinePost)item;
            if (player != null) {
                // stop(true) also resets the player's position and media; release frees its
                // resources, and clearing the field lets playVideo build a new player next time.
                player.stop(true);
                player.release();
                player = null;
                videoImage.setVisibility(View.VISIBLE);
                playImageContainer.setVisibility(View.VISIBLE);
                videoPlayer.setPlayer(null);

                // The post's image is reloaded into contentImage after playback stops.
                if (StringUtils.isNotEmpty(post.getImageUrl())) {
                    loadContentImage(post.getImageUrl());
                }
            }
        }
    }

    /**
     * Starts looping playback of the bound post's video inside the card and returns true; returns
     * false without side effects for non-posts or posts with no video URL.
     */
    public boolean playVideo() {
        if (item.type().equals("Post")) {
            final TimelinePost post = (TimelinePost)item;
            if (StringUtils.isNotEmpty(post.getVideoUrl())) {

                Uri uri = Uri.parse(post.getVideoUrl());
                com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
                com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                        new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
                com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
                        new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);

                // Any previous player on this card is released first, so one card never holds two
                // players.
                if (this.player != null) {
                    stopVideo();
                }
                // The adaptive track selector and bandwidth meter built above are attached here,
                // letting the player choose tracks against measured bandwidth.
                player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
                // The poster and play overlay are hidden so the PlayerView surface is what the
                // user sees.
                videoImage.setVisibility(View.GONE);
                playImageContainer.setVisibility(View.GONE);
                videoPlayer.setPlayer(player);

                // HTTP data source with "plato" as its user agent string; ProgressiveMediaSource
                // plays a single media file from the parsed URI rather than a segmented stream.
                com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory("plato");
                com.google.android.exoplayer2.source.ProgressiveMediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);

                // Order matters: the media is prepared first, the repeat mode set, and
                // setPlayWhenReady(true) makes playback begin once buffering allows.
                player.prepare(mediaSource);
                player.setRepeatMode(2);
                player.setPlayWhenReady(true);

                return true;
            }
        }
        return false;
    }

    /**
     * Returns every optional view to its default before a new bind, because the bind methods
     * mostly only turn views on.
     */
    public void resetViews() {
        bound = false;
        badgeImage.setVisibility(View.GONE);
        sourceImage.setVisibility(View.GONE);
        sourceImageProfile.setVisibility(View.GONE);
        sourceBadgeImage.setVisibility(View.GONE);
        profileCard.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        contentImage.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        bottomSeparator.setVisibility(View.GONE);
        tagCard.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        readMore.setVisibility(View.GONE);
        topDescription.setVisibility(View.VISIBLE);
        pinImage.setVisibility(View.GONE);
        hideBottomBar();
        standingContainerProfileCard.setVisibility(View.GONE);
        standingContainer.setVisibility(View.GONE);
        likersText.setText("");
        likersText.setVisibility(View.GONE);

        // Reads the player from the PlayerView rather than the field, so a player attached to the
        // view is released even if the field was already cleared.
        com.google.android.exoplayer2.Player playerState = videoPlayer.getPlayer();
        if (playerState != null) {
            playerState.stop();
            playerState.release();
            videoPlayer.setPlayer(null);
            player = null;
        }

        // With expandable descriptions the text starts clamped at five lines and collapsed;
        // otherwise it is unlimited.
        if (showDescriptionLines) {
            topDescription.setMaxLines(5);
            descriptionExpanded = false;
        } else {
            topDescription.setMaxLines(Integer.MAX_VALUE);
        }

        // The publish button appears only after setPublishListener has been called and a later
        // resetViews has run.
        if (publishEnabled) {
            publishSeparator.setVisibility(View.VISIBLE);
            publishButton.setVisibility(View.VISIBLE);
        } else {
            publishSeparator.setVisibility(View.GONE);
            publishButton.setVisibility(View.GONE);
        }

        // These flags were given to the constructor and give the default for share, comment and
        // like controls; bindPost and bindNotification may override them per item.
        if (showShare) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        if (showComments) {
            commentsCount.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
        } else {
            commentsCount.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
        }

        if (showLikes) {
            likeButton.setVisibility(View.VISIBLE);
            likeCount.setVisibility(View.VISIBLE);
        } else {
            likeButton.setVisibility(View.GONE);
            likeCount.setVisibility(View.GONE);
        }

    }

    /**
     * Switches the like icon to the filled bitmap tinted in the constructor.
     */
    public void showLiked() {
        likeButton.setImageBitmap(likeFilledBitmap);
    }

    /**
     * Switches the like icon back to the outline bitmap.
     */
    public void showNotLiked() {
        likeButton.setImageBitmap(likeBitmap);
    }

    /**
     * Applies theme colours to the cards, texts, buttons and separators; run once at the end of
     * the constructor after every view is found.
     */
    public void applyTheme() {
        bottomSeparator.setBackgroundColor(theme.secondaryColor());
        publishSeparator.setBackgroundColor(theme.secondaryColor());
        theme.applyCardAndTexts(cardView,Arrays.asList(createdTime,topDescription,likeCount,readMore,commentsCount,likersText),Arrays.asList(sourceName));
        theme.applyCardAndTexts(tagCard,Arrays.asList(tagText),new ArrayList<>());
        theme.applyPrimaryButtons(Arrays.asList(actionButton,publishButton));
        theme.applyCardAndTexts(profileCard,Arrays.asList(profileStatus,profileName,profilePoints),new ArrayList<>());
        // Overrides the card colour applied just above with the theme card colour at 85% opacity.
        profileCard.setBackgroundColor(ImageUtils.withAlpha(theme.cardColor(),0.85f));
        standingTitle.setTextColor(theme.secondaryColor());
        standingTitleProfileCard.setTextColor(theme.secondaryColor());
        readMore.setText(strings.getString("global.labels.read_more"));
        // The play overlay uses the primary colour at half opacity so the poster stays visible
        // beneath it.
        playImageContainer.setBackgroundColor(ImageUtils.withAlpha(theme.primaryColor(), 0.5f));

        ((GradientDrawable) standingImageCard.getBackground()).setColor(theme.secondaryColor());
        // Both standing icon backgrounds are cast to GradientDrawable, so their layouts must give
        // them shape backgrounds, and they are drawn at 20% opacity.
        standingImageCard.setAlpha(0.2f);
        ((GradientDrawable) standingImageCardProfileCard.getBackground()).setColor(theme.secondaryColor());
        standingImageCardProfileCard.setAlpha(0.2f);
    }

    /**
     * Card tap handler, registered only when items are expandable; it chooses a destination by
     * item type, and item kinds not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        if (item.type().equals("Profile")) {
            AccessChecker.checkAccess(context, session, new ReloadAction(this) );
        }else if (item.type().equals(Poll.Companion.getTypeName())) {
            // Polls open by their own id, while quizzes below use getItemId, both together with
            // their feature id.
            Poll poll = (Poll)item;
            Intent intent = new Intent(context, FeatureItemModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level",session);
            builder.put("feature_id",poll.getFeatureId());
            builder.put("item_id",poll.getId());
            builder.apply();
            context.startActivity(intent);
        }  else if (item.type().equals("Quiz")) {
            Quiz quiz = (Quiz)item;
            Intent intent = new Intent(context, FeatureItemModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level",session);
            builder.put("feature_id",quiz.getFeatureId());
            builder.put("item_id",quiz.getItemId());
            builder.apply();
            context.startActivity(intent);
        }  else if (item.type().equals("Post")) {
            openTimelineItem();
        }  else if (item.type().equals("Notification")) {
            // A notification with a parsed action opens the intent built from it; a missing action
            // or an intent that cannot be built falls back to the timeline item modal.
            NotificationItem noficicationItem = (NotificationItem)item;
            ParsedUri parsedUri = noficicationItem.getAction();
            if (parsedUri != null) {
                Intent intent = NotificationItem.createIntent(context, parsedUri, session, noficicationItem.getId(), false);
                if (intent != null) {
                    context.startActivity(intent);
                } else {
                    openTimelineItem();
                }
            } else {
                openTimelineItem();
            }
        }
    }

    /**
     * Always returns true, marking the long press as consumed so Android does not also deliver a
     * click; the real handling waits on LongClickAccessCallback.
     */
    @Override
    public boolean onLongClick(View v) {
        AccessChecker.checkAccess(context, session, new LongClickAccessCallback(this));
        return true;
    }

    /**
     * Shows the badge view and loads the URL, or the generic sponsors drawable when the URL is
     * empty.
     */
    private void loadBadgeImage(String url) {
        badgeImage.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(url)) {
            Picasso.get().load(url).into(badgeImage);
        } else {
            Picasso.get().load(R.drawable.sponsors).into(badgeImage);
        }
    }

    /**
     * Loads into contentImage with a loading placeholder shown until the download finishes.
     */
    private void loadContentImage(String url) {
        RequestCreator picassoRequest = Picasso.get().load(url);
        picassoRequest.placeholder(R.drawable.image_loading_placeholder);
        picassoRequest.into(contentImage);
    }

    /**
     * Same as loadBadgeImage but for the small badge next to the source avatar.
     */
    private void loadSourceBadgeImage(String url) {
        sourceBadgeImage.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(url)) {
            Picasso.get().load(url).into(sourceBadgeImage);
        } else {
            Picasso.get().load(R.drawable.sponsors).into(sourceBadgeImage);
        }
    }


    /**
     * Loads the video poster into videoImage with the same loading placeholder as content images.
     */
    private void loadVideoImage(String url) {
        RequestCreator picassoRequest = Picasso.get().load(url);
        picassoRequest.placeholder(R.drawable.image_loading_placeholder);
        picassoRequest.into(videoImage);
    }

    /**
     * Builds the holder once per recycled view: it looks up every view, prepares tinted icons,
     * creates helpers, then wires listeners and applies the theme in that order.
     */
    public FeedCardViewHolder(View view, OrganisationKey session, final Context context, final ThemeStyler theme, boolean itemExpandable, boolean canExpandDescriptionlines, boolean showComments, boolean showLikes, boolean showShare, BottomSheetLayout bottomSheetLayout) {
        super(view);
        this.rootView = view;
        this.session = session;
        this.showComments = showComments;
        this.showLikes = showLikes;
        this.bottomSheetLayout = bottomSheetLayout;
        // Organisation data is loaded before any bind, since every bind method reads features.
        features = session.createStore(context).getCachedOrganisation();
        this.theme = theme;
        this.showDescriptionLines = canExpandDescriptionlines;
        this.showShare = showShare;
        cardView = rootView.findViewById(R.id.card);
        sourceName = (TextView)this.rootView.findViewById(R.id.source_name);
        createdTime = (TextView)this.rootView.findViewById(R.id.created_time);
        tagText = (TextView)this.rootView.findViewById(R.id.tag);
        topDescription = (TextView)this.rootView.findViewById(R.id.top_description);
        readMore = (TextView)this.rootView.findViewById(R.id.read_more);
        actionButton = (Button)this.rootView.findViewById(R.id.action_button);
        publishButton = (Button)this.rootView.findViewById(R.id.publish_button);
        sourceImage = (ImageView)this.rootView.findViewById(R.id.source_image);
        // These three views start hidden here because the inflated layout's default is not relied
        // on for them.
        sourceImageProfile = (AvatarView)this.rootView.findViewById(R.id.source_image_profile); sourceImageProfile.setVisibility(View.GONE);
        sourceBadgeImage = (ImageView)this.rootView.findViewById(R.id.source_badge_image); sourceBadgeImage.setVisibility(View.GONE);
        logoContainer = (RelativeLayout)this.rootView.findViewById(R.id.logo_container);
        contentImage = (AspectImageView)this.rootView.findViewById(R.id.content_image);
        videoPlayer = (PlayerView)this.rootView.findViewById(R.id.video_player);
        videoContainer = (RelativeLayout)this.rootView.findViewById(R.id.video_container);
        videoImage = (ImageView)this.rootView.findViewById(R.id.video_image);
        playImage = (ImageView)this.rootView.findViewById(R.id.play_image);
        playImageContainer = this.rootView.findViewById(R.id.play_image_container);
        likeButton = (ImageView)this.rootView.findViewById(R.id.like);
        shareButton = (ImageView)this.rootView.findViewById(R.id.share);
        deleteButton = (ImageView)this.rootView.findViewById(R.id.delete);
        likeCount = (TextView)this.rootView.findViewById(R.id.like_count);
        // The comment view is cast to AspectImageView but kept in an ImageView field.
        commentButton = (AspectImageView)this.rootView.findViewById(R.id.comment);
        commentsCount = (TextView)this.rootView.findViewById(R.id.comments_count);
        tagCard = (RelativeLayout)this.rootView.findViewById(R.id.tag_card);
        profileCard = this.rootView.findViewById(R.id.profile_card);
        bottomSeparator = this.rootView.findViewById(R.id.bottom_separator);
        publishSeparator = this.rootView.findViewById(R.id.publish_separator);
        bottomBar = this.rootView.findViewById(R.id.bottom_bar);
        profileName = (TextView)this.rootView.findViewById(R.id.profile_name);
        profilePoints = (TextView)this.rootView.findViewById(R.id.profile_points); profilePoints.setVisibility(View.GONE);
        profileStatus = (TextView)this.rootView.findViewById(R.id.profile_status);
        likersText = (TextView)this.rootView.findViewById(R.id.likers_text);
        profileImage = (AvatarView)this.rootView.findViewById(R.id.profile_image);
        badgeImage = (ImageView)this.rootView.findViewById(R.id.badge_image); badgeImage.setVisibility(View.GONE);
        pinImage = (ImageView)this.rootView.findViewById(R.id.pin_image);
        standingImageCard = this.rootView.findViewById(R.id.standing_image_card);
        standingContainerProfileCard = (RelativeLayout)this.rootView.findViewById(R.id.standing_container_profile_card);
        standingImageProfileCard = (ImageView)this.rootView.findViewById(R.id.standing_image_profile_card);
        standingTitleProfileCard = (TextView)this.rootView.findViewById(R.id.standing_title_profile_card);
        standingImageCardProfileCard = this.rootView.findViewById(R.id.standing_image_card_profile_card);
        standingContainer = (RelativeLayout)this.rootView.findViewById(R.id.standing_container);
        standingImage = (ImageView)this.rootView.findViewById(R.id.standing_image);
        standingTitle = (TextView)this.rootView.findViewById(R.id.standing_title);

        this.context = context;
        // Each icon is tinted once per holder with the theme colour, so binding never recolours
        // bitmaps; the pin uses the primary colour so it stands out from the other icons.
        likeBitmap = ImageUtils.tintedBitmap(context, R.drawable.like,theme.textOnCardColor());
        shareBitmap = ImageUtils.tintedBitmap(context, R.drawable.share,theme.textOnCardColor());
        commentBitmap = ImageUtils.tintedBitmap(context, R.drawable.comments,theme.textOnCardColor());
        deleteBitmap = ImageUtils.tintedBitmap(context, R.drawable.delete_black_filled,theme.textOnCardColor());
        checkedFilledBitmap = ImageUtils.tintedBitmap(context, R.drawable.checked_balck_filled,theme.textOnCardColor());
        checkedBitmap = ImageUtils.tintedBitmap(context, R.drawable.checked_black,theme.textOnCardColor());
        pinBitmap = ImageUtils.tintedBitmap(context, R.drawable.pin_selected,theme.primaryColor());
        playBitmap = ImageUtils.tintedBitmap(context, R.drawable.play_filled,theme.textOnCardColor());

        commentButton.setImageBitmap(commentBitmap);
        likeButton.setImageBitmap(likeBitmap);
        pinImage.setImageBitmap(pinBitmap);
        shareButton.setImageBitmap(shareBitmap);
        deleteButton.setImageBitmap(deleteBitmap);
        playImage.setImageBitmap(playBitmap);

        // The filled like icon is only swapped in by showLiked and is not assigned to a view here.
        likeFilledBitmap = ImageUtils.tintedBitmap(context, R.drawable.like_filled,theme.textOnCardColor());

        // Poll and quiz icons use the secondary colour to set them apart from the on-card icons.
        pollsBitmap = ImageUtils.tintedBitmap(context, R.drawable.polls,theme.secondaryColor());
        quizBitmap = ImageUtils.tintedBitmap(context, R.drawable.quiz,theme.secondaryColor());

        notificationRenderer = new NotificationApi(context, session);
        postRenderer = new PrivateMessageCommentRepository(context, session);
        // Relative times such as those shown in createdTime are formatted in the organisation
        // locale from AppConfig.
        org.ocpsoft.prettytime.PrettyTime formatter = new org.ocpsoft.prettytime.PrettyTime();
        formatter.setLocale(AppConfig.INSTANCE.getLocale(context,session));
        timeFormatter = formatter;
        strings = new StringResolver(context,session);

        // Listeners are attached only after all view fields are assigned, and applyTheme runs last
        // because it touches almost every view.
        setupListeners(view, session, context, itemExpandable, canExpandDescriptionlines);

        applyTheme();
    }

    /**
     * Expandable cards get this holder as the whole-card click and long-click listener; otherwise
     * only the content image is clickable, through ContentClickListener.
     */
    private void setupListeners(View view, OrganisationKey session, Context context, boolean itemExpandable, boolean canExpandDescriptionlines) {

        if (itemExpandable) {
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        } else {
            contentImage.setOnClickListener(new ContentClickListener(this,context,session));
        }
        likeButton.setOnClickListener(new LikeButtonClickListener(this,context,session));
        shareButton.setOnClickListener(new ShareButtonClickListener(this,context,session));
        likersText.setOnClickListener(new LikesClickListener(this,context,session));
        commentButton.setOnClickListener(new CommentsClickListener(this,context,session));
        logoContainer.setOnClickListener(new ShareClickListener(this,context,session));
        // Read more toggling gets the description flag so it knows whether clamping is active.
        readMore.setOnClickListener(new ExpandClickListener(this,canExpandDescriptionlines));
        deleteButton.setOnClickListener(new PostVisibilityClickListener(this,context,session));
        // Taps on the video surface go to VideoClickListener rather than the card listener.
        videoPlayer.getVideoSurfaceView().setOnClickListener(new VideoClickListener(this,context,session));
    }

    // Opens the current user's own profile, or another user's modal
    public void openUser(Attendee attendee, Context context, OrganisationKey session) {
        // The attendee id is compared with the identity stored in preferences, so only the
        // signed-in user is sent to their own profile feature.
        if (attendee.getId().equals(AppPreferences.getAttendeeIdentity(context, session))) {
            openProfile();
        } else {
            Intent intent = new Intent(context, UserModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level",session);
            builder.put("user",attendee.toString());
            builder.apply();
            context.startActivity(intent);
        }
    }

    /**
     * Returns the post repository for posts and the notification API for notifications; any other
     * item type throws a RuntimeException.
     */
    CommentRepository getCommentRepository(String itemType) {

        if ("Post".equals(itemType)) {
            return getPostRepository();
        }

        if (!"Notification".equals(itemType)) {
            throw new RuntimeException("What ??");
        }

        return notificationRenderer;
    }

    /**
     * Fills the fields common to all items, stores the item, then runs the bind method whose type
     * string matches item.type().
     */
    public void bindItem(int position, T item) {
        this.position = position;
        // Uses the item's creation time, for example rendered by PrettyTime in the organisation
        // locale.
        createdTime.setText(timeFormatter.format(item.getCreatedAt()));

        if (StringUtils.isNotEmpty(item.getAuthorName())) {
            topDescription.setVisibility(View.VISIBLE);
            topDescription.setText(item.getAuthorName());
            if (showDescriptionLines) {
                // With description clamping on, DescriptionLinesRunnable is posted to run after a
                // 10 ms delay on this thread's looper.
                new Handler().postDelayed(new DescriptionLinesRunnable(this),10);
            }
        } else {
            topDescription.setVisibility(View.GONE);
        }

        sourceName.setText(item.getText());

        sourceImage.setVisibility(View.VISIBLE);
        // An empty image URL is passed to Picasso as null.
        Picasso.get().load(StringUtils.isNotEmpty(item.getImageUrl()) ? item.getImageUrl() : null).into(sourceImage);

        // Must come before the dispatch below, because bindPoll and bindQuiz read the item field
        // rather than a parameter.
        this.item = item;

        // Each type test is a separate if, so the dispatch depends on item.type() matching one of
        // these strings; an unmatched type keeps only the common fields.
        if (item.type().equals("Profile")) {
            bindProfile();
        }

        if (item.type().equals("Post")) {
            bindPost((TimelinePost)item);
        }

        if (item.type().equals("PrivateMessage")) {
            bindPrivateMessage((PrivateMessage)item);
        }

        if (item.type().equals("LocalUserImage")) {
            bindLocalUserImage((LocalUserImage)item);
        }

        if (item.type().equals("Notification")) {
            bindNotification(position, (NotificationItem)item);
        }

        if (item.type().equals(Poll.Companion.getTypeName())) {
            bindPoll();
        }

        if (item.type().equals("Quiz")) {
            bindQuiz();
        }

        if (item.type().equals("instagram")) {
            bindInstagram(position, (InstagramPost)item);
        }

        if (item.type().equals("twitter")) {
            bindTwitter(position, (Comment)item);
        }

    }

    /**
     * Instagram cards show the user's image, a square content image and a "via Instagram" tag,
     * then defer to InstagramAccessCallback.
     */
    private void bindInstagram(int position, InstagramPost item) {

        loadSourceImage(this,position,item.getUserImageUrl());

        if (StringUtils.isNotEmpty(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            // The aspect ratio is fixed at 1:1 before loading, so the view keeps its size while
            // the image downloads.
            contentImage.setAspectRatio(1,1);
            loadContentImage(item.getImageUrl());
        }

        tagCard.setVisibility(View.VISIBLE);
        tagText.setText(strings.getString("social.labels.via_instagram"));

        AccessChecker.checkAccess(context, session, new InstagramAccessCallback(this,item));
    }

    /**
     * Same layout as Instagram with a "via Twitter" tag and TwitterAccessCallback.
     */
    private void bindTwitter(int position, Comment item) {

        loadSourceImage(this,position,item.getUserImageUrl());

        if (StringUtils.isNotEmpty(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            contentImage.setAspectRatio(1,1);
            loadContentImage(item.getImageUrl());
        }

        tagCard.setVisibility(View.VISIBLE);
        tagText.setText(strings.getString("social.labels.via_twitter"));

        AccessChecker.checkAccess(context, session, new TwitterAccessCallback(this, item));
    }

    /**
     * Shows an image from local storage as posted by the signed-in user, with their avatar, name
     * and standing.
     */
    private void bindLocalUserImage(LocalUserImage localUserImage) {
        Attendee attendee = getCurrentUser();

        loadUserAvatar(this, getCurrentUser());

        sourceName.setText(attendee.getFullName());

        File imageFile = new File(localUserImage.getFilePath());
        // Nothing is shown if the file is gone; the content image stays hidden from resetViews.
        if (imageFile.exists()) {
            contentImage.setVisibility(View.VISIBLE);
            // The holder itself is stored on the comment button under the comment id key, for code
            // that reads the button's tags.
            commentButton.setTag(R.id.comment,this);
            Picasso.get().load(imageFile).into(new ImageViewTarget(context, contentImage, true));
        }

        bindStanding(attendee.getStanding());
    }


    /**
     * Binds a notification: bottom bar by the constructor flags, badge tag, pin, optional action
     * button, counts, image and logo, then NotificationAccessCallback.
     */
    private void bindNotification(final int position, NotificationItem item) {

        tagCard.setVisibility(View.VISIBLE);
        sourceImage.setVisibility(View.VISIBLE);

        // The bar is hidden only when all three of share, likes and comments are off.
        if (!showShare && !showLikes && !showComments) {
            hideBottomBar();
        } else {
            showBottomBar();
        }

        if (showLikes) {
            likeButton.setVisibility(View.VISIBLE);
            likeCount.setVisibility(View.VISIBLE);
            likersText.setVisibility(View.VISIBLE);
        } else {
            likeButton.setVisibility(View.GONE);
            likeCount.setVisibility(View.GONE);
            likersText.setVisibility(View.GONE);
        }

        if (showShare) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        if (showComments) {
            commentsCount.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.VISIBLE);
        } else {
            commentsCount.setVisibility(View.GONE);
            commentButton.setVisibility(View.GONE);
        }

        // Likers text is shown only when likes are on and likersText returns a non-empty string.
        if (showLikes && StringUtils.isNotEmpty(likersText(item))) {
            likersText.setVisibility(View.VISIBLE);
            likersText.setText(likersText(item));
        } else {
            likersText.setVisibility(View.GONE);
        }

        // Notification badge colour and text override the theme tag colour and the default
        // notification label when present.
        if (StringUtils.isNotEmpty(item.getBadgeColor())) {
            tagCard.setBackgroundColor(theme.parseColor(item.getBadgeColor()));
        } else {
            theme.applyCardAndTexts(tagCard,Arrays.asList(tagText),new ArrayList<>());
        }

        if (StringUtils.isNotEmpty(item.getBadgeText())) {
            tagText.setText(item.getBadgeText());
        } else {
            tagText.setText(strings.getString("timeline.labels.notification"));
        }

        if (item.isPinned()) {
            pinImage.setVisibility(View.VISIBLE);
        } else {
            pinImage.setVisibility(View.GONE);
        }

        // The action button needs both a label and a URL; otherwise it keeps the hidden state from
        // resetViews.
        if (StringUtils.isNotEmpty(item.getActionText()) && StringUtils.isNotEmpty(item.getActionUrl())) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(item.getActionText());
            actionButton.setOnClickListener(new NotificationActionClickListener(this, item));
        }

        // Zero counts become empty text so no "0" appears, and the content description is cleared
        // with them.
        String comments = formatCount(item.getCommentCount2());
        commentsCount.setText(comments);

        if (StringUtils.isNotEmpty(comments)) {
            commentsCount.setContentDescription(comments + " " + "Comments");
        } else {
            commentsCount.setContentDescription("");
        }

        String likes = formatCount(item.getLikeCount());
        likeCount.setText(likes);

        if (StringUtils.isNotEmpty(likes)) {
            likeCount.setContentDescription(likes + " " + "Likes");
        } else {
            likeCount.setContentDescription("");
        }

        if (StringUtils.isNotEmpty(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        // Notifications without their own logo show the organisation branding logo instead.
        if (StringUtils.isNotEmpty(item.getLogoUrl())) {
            loadSourceImage(this,position,item.getLogoUrl());
        } else {
            Picasso.get().load(features.getBranding().getLogoUrl()).into(sourceImage);
        }

        AccessChecker.checkAccess(context, session, new NotificationAccessCallback(this,item));
    }

    /**
     * Turns a count into display text: 0 gives "", 12 gives "12".
     */
    private String formatCount(Integer count) {
        String value = "";
        if (count == 0) {
            value = "";
        } else {
            value = String.valueOf(count);
        }
        return value;
    }

    /**
     * Binds a timeline post, driving bottom-bar controls from its feature's timeline settings when
     * the feature is known, and falling back to the full bar when not.
     */
    private void bindPost(TimelinePost item) {
        String featureId = item.getFeatureSelectionId();
        SiteFeature feature = features.getFeature(featureId);
        if (feature != null) {
            final TimelineSettings settings = new TimelineSettings(feature.getAttributes());

            // The bar is shown if any one of share, likes or comments is on in the feature
            // settings.
            if (settings.isShowShare() || settings.isShowLikes() || settings.isShowComments()) {
                showBottomBar();
            } else {
                hideBottomBar();
            }

            // A post with a video shows the video container with its image as poster and the play
            // overlay.
            if (StringUtils.isNotEmpty(item.getVideoUrl())) {
                videoContainer.setVisibility(View.VISIBLE);
                videoImage.setVisibility(View.VISIBLE);
                playImageContainer.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(item.getImageUrl())) {
                    loadVideoImage(item.getImageUrl());
                }
                // Only the card at position 0 starts playing as soon as it is bound.
                if (position == 0) {
                    playVideo();
                }
            }

            if (settings.isShowShare()) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }

            if (settings.isShowLikes()) {
                likeButton.setVisibility(View.VISIBLE);
                likeCount.setVisibility(View.VISIBLE);
                likersText.setVisibility(View.VISIBLE);
            } else {
                likeButton.setVisibility(View.GONE);
                likeCount.setVisibility(View.GONE);
                likersText.setVisibility(View.GONE);
            }

            if (settings.isShowComments()) {
                commentsCount.setVisibility(View.VISIBLE);
                commentButton.setVisibility(View.VISIBLE);
            } else {
                commentsCount.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
            }

        } else {
            showBottomBar();
        }

        // Likers are shown when the feature is unknown or has likes on, and the text is non-empty.
        if ((feature == null || new TimelineSettings(feature.getAttributes()).isShowLikes()) && StringUtils.isNotEmpty(likersText(item))) {
            likersText.setVisibility(View.VISIBLE);
            likersText.setText(likersText(item));
        } else {
            likersText.setVisibility(View.GONE);
        }

        loadUserAvatar(this, item.getUser());

        // The post image goes into contentImage only when there is no video, since with a video it
        // is already the poster.
        if (StringUtils.isEmpty(item.getVideoUrl()) && StringUtils.isNotEmpty(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        String comments = formatCount(item.getCommentCount2());
        commentsCount.setText(comments);
        if (StringUtils.isNotEmpty(comments)) {
            commentsCount.setContentDescription(comments + " " + "Comments");
        } else {
            commentsCount.setContentDescription("");
        }

        String likes = formatCount(item.getLikeCount());
        likeCount.setText(likes);

        if (StringUtils.isNotEmpty(likes)) {
            likeCount.setContentDescription(likes + " " + "Likes");
        } else {
            likeCount.setContentDescription("");
        }

        // Standing comes from the post's author, not the signed-in user.
        bindStanding(item.getUser().getStanding());

        // Posts also pass PostFailureCallback alongside the access callback.
        AccessChecker.checkAccess(context, session, new PostAccessCallback(this, item), new PostFailureCallback(this));
    }

    /**
     * Shows the default profile drawable first, then hands the view to a new AvatarLoader with the
     * user's photo URL and name; the plain source image is hidden.
     */
    private void loadUserAvatar(FeedCardViewHolder holder, Attendee item) {

        Picasso.get().load(R.drawable.profile_default).into(holder.sourceImageProfile);
        sourceImageProfile.setVisibility(View.VISIBLE);
        sourceImage.setVisibility(View.GONE);

        avatarLoader = new AvatarLoader();
        avatarLoader.load(holder.sourceImageProfile,item.getPhotoUrl(),item.getFullName());

        // Same badge priority as the profile card: speaker badge first, then first sponsor.
        Speaker speaker = item.getBadge();
        if (speaker != null) {
            loadSourceBadgeImage(speaker.getImageUrl());
        } else if (item.getSponsors().size() != 0) {
            loadSourceBadgeImage(item.getSponsors().get(0).getImageUrl());
        }
    }

    /**
     * Shows the author's standing image, title and colour when standings are enabled and a
     * standing exists; otherwise hides the row.
     */
    public void bindStanding(Standing standing) {

        if (features.getSettings().isStandingsEnabled() && standing != null) {
            standingContainer.setVisibility(View.VISIBLE);
            Picasso.get().load(standing.getImageUrl()).into(standingImage);
            standingTitle.setText(standing.getTitle());

            ((GradientDrawable)standingContainer.getBackground()).setColor(theme.parseColor(standing.getColor()));
        } else {
            standingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Private messages show comments only: the bar is shown, then like and share are hidden.
     */
    private void bindPrivateMessage(PrivateMessage item) {

        showBottomBar();

        likeButton.setVisibility(View.GONE);
        likeCount.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);

        item.getUser().getPhotoUrl();
        loadUserAvatar(this,item.getUser());

        if (StringUtils.isNotEmpty(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        // Only the count text is set here; the comments content description is left as it was.
        String comments = formatCount(item.getCommentCount2());
        commentsCount.setText(comments);


        AccessChecker.checkAccess(context, session, new PrivateMessageAccessCallback(this,item));
    }

    /**
     * Puts the default profile drawable in the source image, then loads the URL if non-empty using
     * RGB_565, which stores two bytes per pixel and no alpha.
     */
    private void loadSourceImage(FeedCardViewHolder holder, int position, String url) {
        Picasso.get().load(R.drawable.profile_default).into(holder.sourceImage);
        sourceImage.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(url)) {
            RequestCreator picassoRequest = Picasso.get().load(Uri.parse(url));
            picassoRequest.config(Bitmap.Config.RGB_565);
            picassoRequest.into(holder.sourceImage);
        }
    }

    /**
     * Marks publishing as enabled and wires the publish button to report back through the
     * callback.
     */
    public void setPublishListener(Callback<T> callback) {
        publishEnabled = true;
        publishButton.setOnClickListener(new PublishClickListener(this,callback));
    }

    /**
     * Builds the likers sentence: no likers gives "", one gives "A" plus the one-liker label, two
     * likers with a like count of 2 gives "A & B" plus the two-liker label.
     */
    public String likersText(Feedable item) {

        String text = "";

        if (item.getLikers().size() == 0) {
            return text;
        }

        if (item.getLikers().size() == 1) {
            return item.getLikers().get(0).getFullName() + " " + strings.getString("like_likers.labels.one");
        }

        if (item.getLikers().size() == 2 && item.getLikeCount() == 2) {
            return item.getLikers().get(0).getFullName() + " & " + item.getLikers().get(1).getFullName() + " " + strings.getString("like_likers.labels.two");
        }

        // Other counts name the first two likers and add the rest, e.g. three likers loaded with a
        // like count of 5 gives "A, B & 3" plus the more label.
        int total = item.getLikeCount() - 2;

        return item.getLikers().get(0).getFullName() + ", " +  item.getLikers().get(1).getFullName() + " & " + total + " " + strings.getString("like_likers.labels.more");
    }
}
