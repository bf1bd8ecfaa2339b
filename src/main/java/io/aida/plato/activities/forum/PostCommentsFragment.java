/*
 * Shows one post with its comments, vote buttons and a comment box. onCreate parses the post and
 * picks a comment repository from the type argument. onLoadContent finds the views and builds
 * tinted icons, and onLoadStart wires the listeners. onShow binds the post card and fetches
 * comments, which are handed back through bindComments. Vote actions read post and the vote stores
 * built from it, and switch icons through the setters. While the view exists the fragment is
 * registered on the EventBus, and Comment events replace matching rows in the adapter.
 */
package io.aida.plato.activities.forum;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;
import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.posts.CommentAdapter;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.BlogInteractionRepository;
import io.aida.plato.api.CommentRepository;
import io.aida.plato.api.NotificationApi;
import io.aida.plato.api.PostRepository;
import io.aida.plato.api.PostUpVoteRepository;
import io.aida.plato.api.PostVoteRepository;
import io.aida.plato.api.LikeStore;
import io.aida.plato.api.PrivateMessageCommentRepository;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.PostComment;
import io.aida.plato.model.CommentList;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.rics.india.R;

public class PostCommentsFragment extends BaseStarterFragment {
    public TextView topDescriptionView;
    public TextView titleView;
    public AspectImageView contentImage;
    EditText commentEdit;
    ProgressWheel postingProgress;
    RecyclerView commentsList;
    View overlay;
    private ProgressWheel overlayProgress;
    private CommentAdapter commentsAdapter;
    /**
     * Parsed from the post argument and replaced by bindPost; the vote stores are built from its
     * feature selection id.
     */
    TimelinePost post;
    /**
     * Chosen in onCreate by postType and used for the comment fetch in loadComments.
     */
    CommentRepository contentLoader;
    /**
     * The four vote bitmaps are tinted in onLoadContent and swapped onto the buttons by the icon
     * setters below.
     */
    private Bitmap upvoteIcon;
    private Bitmap upvoteFilledIcon;
    private Bitmap downvoteIcon;
    private Bitmap downvoteFilledIcon;
    public ImageView downvoteView;
    public ImageView upvoteView;
    public ImageView commentView;
    private Bitmap commentsIcon;
    public ImageView dotView;
    private View editContainer;
    private TextView commentsLabel;
    public TextView createdTimeView;
    public TextView sourceNameView;
    public View bottomBar;
    public TextView commentsCountView;
    public TextView upvoteCountView;
    public TextView downvoteCountView;
    public View bottomSeparator;
    private org.ocpsoft.prettytime.PrettyTime timeFormatter;
    /**
     * Read from the votable argument, default false, and passed on to CommentAdapter.
     */
    private boolean votable;
    /**
     * Taken from the identity argument and passed to fetchComment.
     */
    String identity;
    private String featureId;
    public View postCard;
    StringResolver stringProvider;
    String postType;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_post_comments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() must be non-null here, and a null type makes the switch below throw
        // NullPointerException.
        postType = bundle.getString("type");
        JSONObject jsonObject = JsonUtils.parseObject(bundle.getString("post"));
        post = new TimelinePost(jsonObject);
        identity = bundle.getString("identity");
        featureId = bundle.getString("feature_id");
        votable = bundle.getBoolean("votable", false);

        // Any type not listed leaves contentLoader null.
        switch (postType) {
            case "Notification":
                contentLoader = new NotificationApi(getActivity(), level);
                break;
            case "Presentation":
                contentLoader = new LikeStore(getActivity(), level, featureId);
                break;
            case "Post":
                contentLoader = new PostRepository(getActivity(), level, featureId);
                break;
            case "PrivateMessage":
                contentLoader = new PrivateMessageCommentRepository(getActivity(), level);
                break;
            case "Blog":
                contentLoader = new BlogInteractionRepository(getActivity(), level, featureId);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered together with the view, so events stop arriving once the layout is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only after the view exists; onDestroyView undoes this, keeping the pair
        // balanced when the view is recreated.
        EventBus.getDefault().register(this);
    }

    public void onEvent(ContentEvent event) {
        PostComment comment= null;
        // Events of any other type leave comment null and change nothing.
        if (event.type.equals("Comment")) {
            JSONObject jsonObject = JsonUtils.parseObject(event.text);
            comment = new PostComment(jsonObject);
        }
        if ((commentsAdapter != null) && (comment != null)) {
            // Nothing happens before showComments has built the adapter.
            commentsAdapter.replaceItem(comment);
        }
    }

    @Override
    protected void setupViews() {
        showContent();
    }

    @Override
    protected void onShow() {
        // The post card is bound before the comment list is fetched.
        refreshPost();
        loadComments();
    }

    // Gives the comments callback access to the private showComments.
    static void bindComments(PostCommentsFragment fragment, CommentList comments) {
        fragment.showComments(comments);
    }

    public void showPostCard() {
        // The content image is hidden here so that bindPostCounts shows it again only when the
        // post has an image URL.
        contentImage.setVisibility(View.GONE);
        postCard.setVisibility(View.VISIBLE);
        topDescriptionView.setVisibility(View.VISIBLE);
        bottomSeparator.setVisibility(View.GONE);
    }

    /**
     * Icon setters used by the vote actions and callbacks; each only swaps the bitmap, so
     * onLoadContent must have built the bitmaps first.
     */
    public void setDownvoteFilled() {
        downvoteView.setImageBitmap(downvoteFilledIcon);
    }

    public void setDownvoteOutline() {
        downvoteView.setImageBitmap(downvoteIcon);
    }
    
    public void setUpvoteOutline() {
        upvoteView.setImageBitmap(upvoteIcon);
    }

    public void setUpvoteFilled() {
        upvoteView.setImageBitmap(upvoteFilledIcon);
    }

    @Override
    public void onRefreshContent() {
        // Styles the page, the comment box and the post card with the level's colors, and sets the
        // localized hint.
        levelHelper.applyGradientBackground(getView());
        levelHelper.applySecondaryBackground(editContainer);
        levelHelper.applyCardTextColors(Arrays.asList(new TextView[]{commentEdit}));
        postingProgress.setBarColor(levelHelper.textOnCardColor());
        commentEdit.setHint(stringProvider.getString("comment.labels.comments_hint"));
        bottomSeparator.setBackgroundColor(levelHelper.textOnCardColor());
        levelHelper.applyCardAndTexts(postCard, Arrays.asList(sourceNameView, createdTimeView, topDescriptionView, commentsCountView), new ArrayList<>());
    }

    final void loadComments() {
        commentsList.setVisibility(View.GONE);
        // The list stays hidden behind the spinning overlay while the fetch runs.
        overlay.setVisibility(View.VISIBLE);
        overlayProgress.spin();
        contentLoader.fetchComment(identity, new OverlayPostsCallback(this));
    }

    @Override
    public void onLoadContent() {
        // Every view field is assigned here, and the methods below assume they are set.
        commentsList = (RecyclerView) getView().findViewById(R.id.list);
        overlay = getView().findViewById(R.id.overlay);
        commentEdit = (EditText) getView().findViewById(R.id.comment_edit);
        postingProgress = (ProgressWheel) getView().findViewById(R.id.posting_progress);
        overlayProgress = (ProgressWheel) getView().findViewById(R.id.overlay_progress);
        editContainer = getView().findViewById(R.id.edit_container);
        commentsLabel = (TextView) getView().findViewById(R.id.comments_label);
        postCard = getView().findViewById(R.id.forum_post_card);
        sourceNameView = (TextView) getView().findViewById(R.id.source_name);
        createdTimeView = (TextView) getView().findViewById(R.id.created_time);
        topDescriptionView = (TextView) getView().findViewById(R.id.top_description);
        titleView = (TextView) getView().findViewById(R.id.title_text);
        contentImage = (AspectImageView) getView().findViewById(R.id.content_image);
        dotView = (ImageView) getView().findViewById(R.id.dot);
        commentView = (AspectImageView) getView().findViewById(R.id.comment);
        upvoteView = (AspectImageView) getView().findViewById(R.id.upvote);
        downvoteView = (AspectImageView) getView().findViewById(R.id.downvote);
        commentsCountView = (TextView) getView().findViewById(R.id.comments_count);
        upvoteCountView = (TextView) getView().findViewById(R.id.upvote_count);
        downvoteCountView = (TextView) getView().findViewById(R.id.downvote_count);
        bottomSeparator = getView().findViewById(R.id.bottom_separator);
        bottomBar = getView().findViewById(R.id.bottom_bar);
        // Icons are tinted with the secondary color; the dot uses the text-on-card color instead.
        commentsIcon = ImageUtils.tintedBitmap(getActivity(), R.drawable.comments, levelHelper.secondaryColor());
        commentView.setImageBitmap(commentsIcon);
        upvoteIcon = ImageUtils.tintedBitmap(getActivity(), R.drawable.upvote, levelHelper.secondaryColor());
        downvoteIcon = ImageUtils.tintedBitmap(getActivity(), R.drawable.downvote, levelHelper.secondaryColor());
        upvoteFilledIcon = ImageUtils.tintedBitmap(getActivity(), R.drawable.upvote_filled, levelHelper.secondaryColor());
        downvoteFilledIcon = ImageUtils.tintedBitmap(getActivity(), R.drawable.downvote_filled, levelHelper.secondaryColor());
        Bitmap icon = ImageUtils.tintedBitmap(getActivity(), R.drawable.circle_selected, levelHelper.textOnCardColor());
        // Both vote buttons start as outlines.
        upvoteView.setImageBitmap(upvoteIcon);
        downvoteView.setImageBitmap(downvoteIcon);
        dotView.setImageBitmap(icon);
        org.ocpsoft.prettytime.PrettyTime formatter = new org.ocpsoft.prettytime.PrettyTime();
        // Relative times are formatted in the app's locale for this level.
        formatter.setLocale(AppConfig.INSTANCE.getLocale(getActivity(), level));
        timeFormatter = formatter;
        // stringProvider is first set here, and both onLoadStart and onRefreshContent read it.
        stringProvider = new StringResolver(getActivity(), level);
        commentsList.setNestedScrollingEnabled(false);
    }

    void showComments(CommentList comments) {
        // The label always shows the raw size, for example 0 comments or 3 comments, unlike the
        // blanked counts on the post card.
        String commentsFormat = String.valueOf(comments.size()) + " comments";
        commentsLabel.setText(commentsFormat);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // A fresh adapter is created on each call, and onEvent updates whichever adapter is
        // current.
        commentsAdapter = new CommentAdapter(getActivity(), level, comments, featureId, votable);
        commentsList.setLayoutManager(mLayoutManager);
        commentsList.setHasFixedSize(true);
        commentsList.setAdapter(createAdapter(commentsAdapter));
    }

    public void bindPost(TimelinePost post) {
        // PrettyTime renders the creation time as a relative phrase.
        createdTimeView.setText(timeFormatter.format(post.getCreatedAt()));
        if (StringUtils.isNotBlank(post.getAuthorName())) {
            topDescriptionView.setVisibility(View.VISIBLE);
            topDescriptionView.setText(post.getAuthorName());
        } else {
            topDescriptionView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(post.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(post.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        sourceNameView.setText(post.getText());
        // The bound post replaces the field, so vote stores built later use its feature selection
        // id.
        this.post = post;
        bindPostCounts(post);
    }

    private void bindPostCounts(TimelinePost post) {
        // The image is shown only here; showPostCard hides it beforehand, so a post without a URL
        // stays imageless.
        if (StringUtils.isNotBlank(post.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadImage(post.getImageUrl());
        }
        // formatCount turns 0 into an empty string, so a post with no comments shows a blank count
        // and an empty content description; 5 gives 5 and 5 Comments.
        String commentsCount = formatCount(post.getCommentCount2());
        commentsCountView.setText(commentsCount);
        if (StringUtils.isNotBlank(commentsCount)) {
            commentsCountView.setContentDescription(commentsCount + " Comments");
        } else {
            commentsCountView.setContentDescription("");
        }

        // Net votes appear as a plain number even when zero or negative, for example -2 with the
        // description -2 Up Votes.
        String upVotesCount = String.valueOf(post.getNetVotes());
        upvoteCountView.setText(upVotesCount);
        if (StringUtils.isNotBlank(upVotesCount)) {
            upvoteCountView.setContentDescription(upVotesCount + " Up Votes");
        } else {
            upvoteCountView.setContentDescription("");
        }

        // PostVoteAction runs through the same access check as the vote clicks.
        Task action = new PostVoteAction(this, post);
        AccessChecker.checkAccess(getActivity(), level, action);
    }

    private String formatCount(Integer count) {
        // The Integer is unboxed here, and only zero is blanked.
        if (count == 0) {
            return "";
        } else {
            return String.valueOf(count);
        }
    }

    private void loadImage(String url) {
        // Picasso shows the loading placeholder until the image arrives.
        RequestCreator creator = Picasso.get().load(url);
        creator.placeholder(R.drawable.image_loading_placeholder);
        creator.into(contentImage);
    }

    final PostVoteRepository createVoteStore(Context context, OrganisationKey navigator) {
        // Needs post to be set, since the store is scoped to its feature selection id; the
        // downvote action builds a new one on every click.
        return new PostVoteRepository(context, navigator, post.getFeatureSelectionId());
    }

    @Override
    public void onLoadStart() {
        // The posting spinner starts hidden.
        postingProgress.setVisibility(View.GONE);

        commentEdit.setOnEditorActionListener(new CommentEditorActionListener(this));
        upvoteView.setOnClickListener(new UpVoteClickListener(this));
        downvoteView.setOnClickListener(new CommentsDownvoteClickListener(this));

        // Without a stored attendee identity, commenting is disabled and the hint asks the user to
        // log in.
        if (!AppPreferences.hasAttendeeIdentity(getActivity(), level)) {
            commentEdit.setEnabled(false);
            commentEdit.setHint(stringProvider.getString("comment.message.login_to_post"));
        }
    }

    final void refreshPost() {
        // showPostCard must run first so that bindPost's image check starts from a hidden image.
        showPostCard();
        bindPost(post);
    }

    final PostUpVoteRepository createUpvoteStore(Context context, OrganisationKey navigator) {
        // Scoped like createVoteStore; CommentsDownvoteAction passes it to the add callback.
        return new PostUpVoteRepository(context, navigator, post.getFeatureSelectionId());
    }

}
