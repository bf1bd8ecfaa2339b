/*
 * Binds paged blog posts to card views, each with cover, author, time, HTML content, location and
 * like, comment and share controls. The constructor prepares shared resources once: theme-tinted
 * icons, a locale-aware relative time formatter, string labels and the blog feature's visibility
 * settings from the cached organisation. Each BlogViewHolder sets up its views and click listeners
 * once at creation, and bind fills them for one post when the view is recycled. The listeners and
 * callbacks in this package reach the adapter's context, level, featureId, labels and postLoader
 * through the holder.
 */
package io.aida.plato.activities.blog;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.api.BlogInteractionRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.BlogList;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Feedable;
import io.aida.plato.model.FeedPost;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class BlogAdapter extends PagedCollectionAdapter<FeedPost, BlogAdapter.BlogViewHolder> {

  /**
   * Used by LikeStateCallback to look up whether the current user has liked a post.
   */
  final BlogInteractionRepository postLoader;
  final OrganisationKey level;
  final String featureId;
  Context context;
  final private LayoutInflater inflater;
  /**
   * Formats post times relative to now, in the locale configured for this level.
   */
  private org.ocpsoft.prettytime.PrettyTime timeFormatter;
  /**
   * Icons are tinted once with the theme's secondary colour and shared by every holder instead of
   * being made per row.
   */
  final private Bitmap likeIcon;
  final private Bitmap shareIcon;
  final private Bitmap commentIcon;
  final private Bitmap likedIcon;
  final private ThemeStyler colors;
  final private Bitmap locationIcon;
  final private AvatarLoader avatarLoader;
  /**
   * Per-feature switches that decide whether share, like and comment controls are shown for every
   * post.
   */
  private final BlogFeatureConfig visibility;
  private final BottomSheetLayout bottomSheet;
  protected StringResolver labels;

  public BlogAdapter(Context context, BlogList posts, EndlessScrollListener _scrollListener, View headerView, OrganisationKey level, String featureId, BottomSheetLayout bottomSheet) {
    super(context, level, posts , _scrollListener, headerView);
    this.timeFormatter = new org.ocpsoft.prettytime.PrettyTime();
    this.timeFormatter.setLocale(AppConfig.INSTANCE.getLocale(context, level));
    this.level = level;
    this.featureId = featureId;
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.bottomSheet = bottomSheet;
    this.colors = new ThemeStyler(context, level);
    this.likeIcon = ImageUtils.tintedBitmap(context, R.drawable.like, colors.secondaryColor());
    this.shareIcon = ImageUtils.tintedBitmap(context, R.drawable.share, colors.secondaryColor());
    this.commentIcon = ImageUtils.tintedBitmap(context, R.drawable.comments, colors.secondaryColor());
    this.likedIcon = ImageUtils.tintedBitmap(context, R.drawable.like_filled, colors.secondaryColor());
    this.locationIcon = ImageUtils.tintedBitmap(context, R.drawable.location_black_filled, colors.secondaryColor());
    this.postLoader = new BlogInteractionRepository(context, level,featureId);
    labels = new StringResolver(context, level);
    this.avatarLoader = new AvatarLoader();
    OrganisationRepository organisationLoader = new OrganisationRepository(this.context, level);
    // The cached organisation must already contain the feature with this featureId, otherwise
    // reading its attributes fails.
    SiteFeature blogFeature = organisationLoader.getCachedOrganisation().getFeature(this.featureId);
    this.visibility = new BlogFeatureConfig(blogFeature.getAttributes());
  }

  @Override
  public void onBindViewHolder(BlogViewHolder holder, int position) {
    // Reads from the visible items, so position counts within the currently shown list.
    FeedPost post = this.getVisibleItems().get(position);
    holder.bind(post);
  }

  @Override
  public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = this.inflater.inflate(R.layout.blog_item, parent, false);
    return new BlogViewHolder(view, this.bottomSheet);
  }

  public class BlogViewHolder extends BaseViewHolder  implements View.OnLongClickListener {
    // enclosing adapter, reached by the listeners and callbacks of this item
    final BlogAdapter adapter = BlogAdapter.this;
    public FeedPost post;
    public View itemView;
    public CoverImageView cover;
    public TextView title;
    public TextView name;
    public TextView time;
    public AvatarView author;
    private final TextView likersText;
    private final ImageView shareButton;
    private final TextView commentsCount;
    public View container;
    private final ImageView locationIcon;
    private final View locationContainer;
    private final TextView locationTitle;
    private final TextView likeCount;
    final ImageView likeButton;
    private final ImageView commentButton;
    private final TextView content;
    BottomSheetLayout bottomSheet;
    public View bottomSeparator;

    /**
     * Looks up every child view, fixes static icons, listeners and theming, and hides controls
     * switched off for the feature. All of this is done once per holder, so bind only has to fill
     * in post data.
     */
    public BlogViewHolder(View view, BottomSheetLayout bottomSheet) {
      super(view);
      itemView = view;
      this.bottomSheet = bottomSheet;
      this.container = itemView.findViewById(R.id.container);
      this.cover = itemView.findViewById(org.rics.india.R.id.image);
      this.title = itemView.findViewById(org.rics.india.R.id.title);
      this.name = itemView.findViewById(R.id.name);
      this.time = itemView.findViewById(org.rics.india.R.id.time);
      this.author = itemView.findViewById(R.id.author);
      this.shareButton = itemView.findViewById(R.id.share);
      this.likeButton = itemView.findViewById(R.id.like);
      this.likeCount = itemView.findViewById(R.id.like_count);
      this.commentButton = itemView.findViewById(R.id.comment);
      this.commentsCount = itemView.findViewById(R.id.comments_count);
      this.likersText = itemView.findViewById(R.id.likers_text);
      this.locationIcon = itemView.findViewById(R.id.location);
      this.locationContainer = itemView.findViewById(R.id.location_container);
      this.locationTitle = itemView.findViewById(R.id.location_title);
      this.content = itemView.findViewById(R.id.content);
      this.bottomSeparator = itemView.findViewById(R.id.bottom_separator);

      this.commentButton.setImageBitmap(commentIcon);
      this.likeButton.setImageBitmap(likeIcon);
      this.shareButton.setImageBitmap(shareIcon);
      this.locationIcon.setImageBitmap(BlogAdapter.this.locationIcon);

      // Hidden by default; bind shows it only for posts that have a cover.
      this.cover.setVisibility(View.GONE);

      itemView.setOnClickListener(new BlogPostClickListener(this,BlogAdapter.this));

      itemView.setOnLongClickListener(this);

      applyTheme();

      this.commentButton.setOnClickListener(new BlogCommentClickListener(this, BlogAdapter.this));

      this.shareButton.setOnClickListener(new BlogShareClickListener(this, BlogAdapter.this));

      this.likeButton.setOnClickListener(new BlogItemClickListener(this ,BlogAdapter.this));

      // Visibility flags are adapter-wide, so they are applied once here and not again in bind.
      if(!visibility.showShare()) {
        this.shareButton.setVisibility(View.GONE);
      }
      if(!visibility.showLikes()) {
        this.likeButton.setVisibility(View.GONE);
        this.likeCount.setVisibility(View.GONE);
        this.likersText.setVisibility(View.GONE);
      }

      if(!visibility.showComments()) {
        this.commentButton.setVisibility(View.GONE);
        this.commentsCount.setVisibility(View.GONE);
      }

      // The separator sits above the action row and is only hidden when share, likes and comments
      // are all turned off.
      if(!visibility.showLikes() && !visibility.showComments() && !visibility.showShare()) {
        this.bottomSeparator.setVisibility(View.GONE);
      }

      this.author.setOnClickListener(new BlogPreviewClickListener(this, BlogAdapter.this));
      this.locationContainer.setOnClickListener(new BlogLocationClickListener(this, BlogAdapter.this));
      this.likersText.setOnClickListener(new BlogLikesClickListener(this, BlogAdapter.this));
    }

    /**
     * A new UserService is made on each call, so the user is read fresh each time, for example
     * when the long-press menu checks admin rights.
     */
    final Attendee currentUser() {
      UserService userService = new UserService(context, level);
      return userService.getCurrentUser();
    }

    public void showLiked() {
      likeButton.setImageBitmap(likedIcon);
    }

    public void showUnliked() {
      likeButton.setImageBitmap(likeIcon);
    }

    public void applyTheme() {
      List<TextView> views = Arrays.asList(title, name, time, likeCount, commentsCount, locationTitle, content, likersText);
      colors.applyCardAndTexts(container, views, new ArrayList<>());
      bottomSeparator.setBackgroundColor(colors.textOnCardColor());
    }

    /**
     * Opens the post options menu only when the user is signed in, and always returns true so the
     * long press is consumed.
     */
    @Override
    public boolean onLongClick(View v) {
      AccessChecker.runIfSignedIn(context, level, new PostMenuCallback(this));
      return true;
    }

    /**
     * Fills the holder with one post. Every optional view is set to VISIBLE or GONE on each call,
     * because a recycled holder still shows the previous post's state.
     */
    public void bind(FeedPost post) {
      this.post  = post;
      this.title.setText(post.getTitle());

      if(post.hasCover()) {
        this.cover.setVisibility(View.VISIBLE);
        cover.setCover(post.getCover());
      } else {
        this.cover.setVisibility(View.GONE);
      }

      // The likers line needs likes enabled and a non-empty summary; a post with no likers gives
      // "" and the line is hidden.
      if(visibility.showLikes() && StringUtils.isNotEmpty(buildLikersText(post))) {
        this.likersText.setVisibility(View.VISIBLE);
        this.likersText.setText(buildLikersText(post));
      } else {
        this.likersText.setVisibility(View.GONE);
      }

      Attendee creator = post.getFirstCreator();

      // Without a creator, name and avatar are not changed.
      if(creator != null) {
        this.name.setText(creator.getFullName());
        avatarLoader.load(this.author, creator.getPhotoUrl(), creator.getFirstName());
      }

      this.time.setText(timeFormatter.format(post.getTime()));
      // A zero count becomes an empty string, so no "0" is shown and the accessibility description
      // is cleared as well. For example, 5 gives the text "5" and the description "5 Comments".
      String commentCount = formatCount(post.getCommentCount2());
      this.commentsCount.setText(commentCount);

      if(StringUtils.isNotEmpty(commentCount)) {
        this.commentsCount.setContentDescription(commentCount + " Comments");
      } else {
        this.commentsCount.setContentDescription("");
      }
      String likeCount = formatCount(post.getLikeCount());
      this.likeCount.setText(likeCount);
      if(StringUtils.isNotEmpty(likeCount)) {
        this.likeCount.setContentDescription(likeCount + " Likes");
      } else {
        this.likeCount.setContentDescription("");
      }

      // The like icon is chosen only for signed-in users, through LikeStateCallback checking
      // postLoader for a stored like.
      AccessChecker.runIfSignedIn(context, level, new LikeStateCallback(this, post));

      if(post.getLocation() != null) {
        this.locationContainer.setVisibility(View.VISIBLE);
        this.locationTitle.setText(post.getLocation().getTitle());
      } else {
        this.locationContainer.setVisibility(View.GONE);
      }


      // Content is rendered as HTML, with inline images loaded into the TextView by
      // HtmlImageGetter and list tags handled by ListTagHandler. It is ellipsized at the end when
      // it overflows.
      if(StringUtils.isNotEmpty(post.getContent())) {
        this.content.setVisibility(View.VISIBLE);
        HtmlImageGetter imageGetter = new HtmlImageGetter(this.content, context);
        this.content.setText(Html.fromHtml(post.getContent(), imageGetter, new ListTagHandler()));
        this.content.setEllipsize(TextUtils.TruncateAt.END);
      } else {
        this.content.setVisibility(View.GONE);
      }
    }

    /**
     * Opens the user's modal profile, passing the level and the user serialized with toString.
     */
    public void openUserProfile(Attendee user) {
      Intent intent = new Intent(context , UserModalActivity.class);
      IntentBuilder builder = new IntentBuilder(intent);
      builder.put("level", level);
      builder.put("user", user.toString());
      builder.apply();
      context.startActivity(intent);
    }

    /**
     * The Integer is unboxed by the comparison, so the count must be non-null.
     */
    private String formatCount(Integer _count) {
      if(_count == 0) {
        return "";
      }
      return String.valueOf(_count);
    }
  }
  /**
   * Builds the "who liked this" sentence from the likers list and the total like count. For
   * example, 0 likers gives ""; 1 gives "A" plus the "one" label; 2 likers with a count of 2 gives
   * "A & B" plus the "two" label; 2 or more likers with a count of 5 gives "A, B & 3" plus the
   * "more" label.
   */
  public String buildLikersText(Feedable _feedable) {
    if(_feedable.getLikers().size() == 0) {
      return "";
    }
    if(_feedable.getLikers().size() == 1) {
      return _feedable.getLikers().get(0).getFullName() + " " + labels.getString("like_likers.labels.one");
    }

    // Both conditions are needed: two listed likers with a higher total fall through to the "more"
    // form. For example, a total of 3 gives "A, B & 1".
    if(_feedable.getLikers().size() == 2 && _feedable.getLikeCount() == 2) {
      return _feedable.getLikers().get(0).getFullName() + " & " + _feedable.getLikers().get(1).getFullName() + " " + labels.getString("like_likers.labels.two");
    }

    Integer count = _feedable.getLikeCount();
    // The two named likers are subtracted from the total to give the number of others.
    count = count - 2;

    return _feedable.getLikers().get(0).getFullName() + ", " + _feedable.getLikers().get(1).getFullName() + " & " + count   + " " + labels.getString("like_likers.labels.more");

  }
}
