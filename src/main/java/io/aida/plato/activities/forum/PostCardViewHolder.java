/*
 * Renders one forum post as a card and owns its vote icons. The constructor finds the views, tints
 * the icons once and wires the tap, long-press, comment and vote listeners. bind then fills the
 * texts, image and counts and sets post. The helper classes of this package reach back through
 * their owner field to post, context, level, bottomSheet, sharedActions and the buttons.
 * openComments, the repository factories and the vote updater all read post, so they depend on
 * bind having run first.
 */
package io.aida.plato.activities.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Site;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.api.UserService;
import io.aida.plato.api.PostVoteRepository;
import io.aida.plato.api.PostUpVoteRepository;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;

import org.rics.india.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.ocpsoft.prettytime.PrettyTime;

public class PostCardViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * position is the adapter index from the last bind; expanded is cleared by resetForRecycle.
     */
    public int position = 0;
    public boolean expanded = false;
    public final AspectImageView contentImage;
    public final View card;
    public final TextView sourceName;
    public final TextView createdTime;
    public final TextView topDescription;
    public final TextView titleText;
    public final ImageView commentButton;
    public final ImageView upvoteButton;
    public final ImageView downvoteButton;
    public final TextView commentsCount;
    public final TextView upvoteCount;
    public final TextView downvoteCount;
    public final ImageView dot;
    public final View bottomSeparator;
    public final View bottomBar;
    public final View itemView;
    final Context context;
    final OrganisationKey level;
    final BottomSheetLayout bottomSheet;
    /**
     * Set by bind and null until the first bind, so listeners that read it assume the card is
     * bound.
     */
    public TimelinePost post;
    private final Bitmap commentIcon;
    private final Bitmap upvoteIcon;
    private final Bitmap downvoteIcon;
    private final Bitmap upvoteFilledIcon;
    private final Bitmap downvoteFilledIcon;
    private final ThemeStyler theme;
    private final PrettyTime timeFormatter;
    private Site site;
    /**
     * Resolves the localized labels used by the post menu and the delete dialog.
     */
    final StringResolver sharedActions;

    public PostCardViewHolder(final View view, final OrganisationKey level, final Context context, final ThemeStyler theme, boolean clickable, BottomSheetLayout bottomSheet) {
        super(view);
        itemView = view;
        this.level = level;
        this.bottomSheet = bottomSheet;
        this.site = this.level.createStore(context).getSite();
        this.theme = theme;
        card = itemView.findViewById(R.id.card);
        sourceName = itemView.findViewById(R.id.source_name);
        createdTime = itemView.findViewById(R.id.created_time);
        topDescription = itemView.findViewById(R.id.top_description);
        titleText = itemView.findViewById(R.id.title_text);
        contentImage = itemView.findViewById(R.id.content_image);
        dot = itemView.findViewById(R.id.dot);
        commentButton = itemView.findViewById(R.id.comment);
        upvoteButton = itemView.findViewById(R.id.upvote);
        downvoteButton = itemView.findViewById(R.id.downvote);
        commentsCount = itemView.findViewById(R.id.comments_count);
        upvoteCount = itemView.findViewById(R.id.upvote_count);
        downvoteCount = itemView.findViewById(R.id.downvote_count);
        bottomSeparator = itemView.findViewById(R.id.bottom_separator);
        bottomBar = itemView.findViewById(R.id.bottom_bar);
        this.context = context;
        // Each holder tints its five action icons once with the secondary color, so switching
        // between outline and filled later only swaps bitmaps.
        commentIcon = ImageUtils.tintedBitmap(context, R.drawable.comments, theme.secondaryColor());
        commentButton.setImageBitmap(commentIcon);
        upvoteIcon = ImageUtils.tintedBitmap(context, R.drawable.upvote, theme.secondaryColor());
        downvoteIcon = ImageUtils.tintedBitmap(context, R.drawable.downvote, theme.secondaryColor());
        upvoteFilledIcon = ImageUtils.tintedBitmap(context, R.drawable.upvote_filled, theme.secondaryColor());
        downvoteFilledIcon = ImageUtils.tintedBitmap(context, R.drawable.downvote_filled, theme.secondaryColor());
        Bitmap img = ImageUtils.tintedBitmap(context, R.drawable.circle_selected, theme.textOnCardColor());
        upvoteButton.setImageBitmap(upvoteIcon);
        downvoteButton.setImageBitmap(downvoteIcon);
        dot.setImageBitmap(img);
        this.timeFormatter = new PrettyTime();
        // The relative-time locale comes from the app config for this level.
        this.timeFormatter.setLocale(AppConfig.INSTANCE.getLocale(context, level));
        this.sharedActions = new StringResolver(context, level);
        // On a clickable card the whole view opens comments and a long press opens the post menu;
        // otherwise only a tap on the content image is handled.
        if (clickable) {
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        } else {
            contentImage.setOnClickListener(new PostActionClickListener(this));
        }
        // The comment and vote buttons get their own listeners in both modes, so their taps do not
        // reach the card's own click handler.
        commentButton.setOnClickListener(new ReplyActionClickListener(this));
        upvoteButton.setOnClickListener(new CardUpvoteClickListener(this, context, level));
        downvoteButton.setOnClickListener(new DownVoteClickListener(this, context, level));
        this.applyTheme();
    }

    /**
     * A new UserService is built on each call to read the signed-in attendee for this level.
     */
    final Attendee getCurrentUser() {
        return new UserService(this.context, this.level).getCurrentUser();
    }

    /**
     * The separator is left alone here; resetForRecycle hides it itself and showActions shows it
     * again.
     */
    private void hideActions() {
        bottomBar.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        commentsCount.setVisibility(View.GONE);
    }

    final void openComments() {
        // The extra keys must match what ForumCommentsModalActivity reads. The post travels in its
        // string form, and votable is always true when opened from a card.
        Intent intent = new Intent(context, ForumCommentsModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", level);
        builder.put("identity", post.getIdentity());
        builder.put("type", post.type());
        builder.put("post", post.toString());
        builder.put("votable", true);
        builder.put("feature_id", post.getFeatureSelectionId());
        builder.apply();
        context.startActivity(intent);
    }

    private void showActions() {
        bottomSeparator.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        commentButton.setVisibility(View.VISIBLE);
        commentsCount.setVisibility(View.VISIBLE);
    }

    public void resetForRecycle() {
        // Returns the card to a blank baseline, with image, separator and actions hidden and the
        // description shown, so bind only has to turn parts on.
        expanded = false;
        card.setVisibility(View.VISIBLE);
        contentImage.setVisibility(View.GONE);
        bottomSeparator.setVisibility(View.GONE);
        topDescription.setVisibility(View.VISIBLE);
        hideActions();
    }

    /**
     * The four show methods only swap bitmaps: the Voted names set the filled icon and the plain
     * names set the outline one.
     */
    public void showDownVoted() {
        downvoteButton.setImageBitmap(downvoteFilledIcon);
    }

    public void showDownVote() {
        downvoteButton.setImageBitmap(downvoteIcon);
    }

    public void showUpVote() {
        upvoteButton.setImageBitmap(upvoteIcon);
    }

    public void applyTheme() {
        bottomSeparator.setBackgroundColor(theme.textOnCardColor());
        // Themes the card and the source, time, description and comment-count texts.
        theme.applyCardAndTexts(card, Arrays.asList(sourceName, createdTime, topDescription, commentsCount), new ArrayList<>());
    }

    public void showUpVoted() {
        upvoteButton.setImageBitmap(upvoteFilledIcon);
    }

    @Override
    public void onClick(final View v) {
        openComments();
    }

    @Override
    public boolean onLongClick(View v) {
        // The post menu is offered only to signed-in users. Returning true consumes the long
        // press, so no tap follows it.
        AccessChecker.runIfSignedIn(this.context, this.level, new ShowPostMenuAction(this));
        return true;
    }

    /**
     * Both repositories are scoped by the post's feature selection id. As VoteStateUpdater reads
     * them, this one holds the local down-vote records and createRequest holds the up-vote ones.
     */
    public PostVoteRepository createVoteRequest(Context context, OrganisationKey level) {
        return new PostVoteRepository(context, level, this.post.getFeatureSelectionId());
    }

    final PostUpVoteRepository createRequest(Context context, OrganisationKey level) {
        return new PostUpVoteRepository(context, level, this.post.getFeatureSelectionId());
    }

    public void bind(final int index, final TimelinePost item) {
        this.position = index;
        // PrettyTime renders the creation time relative to now; for example, a post from two hours
        // back reads "2 hours ago" in English.
        this.createdTime.setText(this.timeFormatter.format(item.getCreatedAt()));
        String username = item.getAuthorName();
        // A blank author name hides the description line instead of leaving it empty, and the
        // title below is handled the same way.
        if (StringUtils.isNotBlank(username)) {
            this.topDescription.setVisibility(View.VISIBLE);
            this.topDescription.setText(username);
        } else {
            this.topDescription.setVisibility(View.GONE);
        }

        String title = item.getTitle();
        if (StringUtils.isNotBlank(title)) {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(title);
        } else {
            this.titleText.setVisibility(View.GONE);
        }

        this.sourceName.setText(item.getText());
        // post is assigned before bindDetails because the vote state lookup builds its
        // repositories from this.post.
        this.post = item;
        bindDetails(item);
    }

    private void loadImage(final String imageUrl) {
        RequestCreator builder = Picasso.get().load(imageUrl);
        builder.placeholder(R.drawable.image_loading_placeholder);
        builder.into(this.contentImage);
    }

    private String formatCount(final Integer count) {
        // Zero shows as an empty label: 0 gives "" and 12 gives "12". count must not be null,
        // since the comparison unboxes it.
        return (count == 0) ? "" : String.valueOf(count);
    }

    private void bindDetails(TimelinePost item) {
        showActions();
        String imgUrl = item.getImageUrl();

        // Without a URL the image stays hidden from resetForRecycle.
        if (StringUtils.isNotBlank(imgUrl)) {
            this.contentImage.setVisibility(View.VISIBLE);
            loadImage(imgUrl);
        }

        String commentCount = formatCount(item.getCommentCount2());
        this.commentsCount.setText(commentCount);
        if (StringUtils.isNotBlank(commentCount)) {
            // Screen readers hear, for example, "12 Comments"; with no comments the description is
            // cleared.
            this.commentsCount.setContentDescription(commentCount + " Comments");
        } else {
            this.commentsCount.setContentDescription("");
        }

        // Unlike the comment count, the net vote total is shown even when it is 0.
        String upVoteCount = String.valueOf(item.getNetVotes());
        this.upvoteCount.setText(upVoteCount);
        if (StringUtils.isNotBlank(upVoteCount)) {
            this.upvoteCount.setContentDescription(upVoteCount + " Up Votes");
        } else {
            this.upvoteCount.setContentDescription("");
        }
        // Vote icons are looked up from local records only for a signed-in user.
        AccessChecker.runIfSignedIn(this.context, this.level, new VoteStateUpdater(this, item));
    }
}
