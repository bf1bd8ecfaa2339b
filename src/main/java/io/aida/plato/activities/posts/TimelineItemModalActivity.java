/*
 * Modal screen showing one timeline post or notification as a single feed card. onCreate reads the
 * intent extras and builds the item directly when a JSON payload is present. A Post given only by
 * item_id is fetched by reload through PostRepository, using the loading and retry overlays that
 * onLoadContent looks up. onLoadStart chooses between binding the card at once and loading it. The
 * onEvent handlers refresh the like and comment counts or close the screen, and the card's video
 * follows onResume and onPause.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.api.PostRepository;
import io.aida.plato.components.feed.FeedCardViewHolder;
import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.model.Feedable;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.NotificationItem;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.ViewUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class TimelineItemModalActivity extends ModalActivity {
    /**
     * Null when only item_id was supplied; onLoadStart uses this to choose between setupPager and
     * reload.
     */
    Identifiable item;
    private String type;
    private String itemId;
    private String featureId;
    /**
     * Only created when type is Post, which is the only case where a load by item_id can be
     * needed.
     */
    private PostRepository postRepository;
    View container;
    protected View loadingOverlay;
    private View loadingContainer;
    private TextView loadingText;
    private ProgressWheel progressWheel;
    protected View retryOverlay;
    private View retryContainer;
    private TextView retryText;
    protected Button retryButton;
    /**
     * Null until setupPager runs. onResume and onPause check it before touching video.
     */
    private FeedCardViewHolder<FeedItem> pager;
    private boolean showLikes;
    private boolean showComments;
    private boolean showShare;
    private TabLayout tabs;

    @Override
    protected String getScreenTitle() {
        return "";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.timeline_item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras bundle and the type extra must be present, because both are dereferenced
        // below.
        Bundle extras = getIntent().getExtras();
        String data = extras.getString("data");
        itemId = extras.getString("item_id");
        featureId = extras.getString("feature_id");
        showLikes = extras.getBoolean("show_likes");
        showComments = extras.getBoolean("show_comments");
        showShare = extras.getBoolean("show_share");
        type = extras.getString("type");

        // Example: type Post with no data but an item_id leaves item null, so onLoadStart calls
        // reload. With neither data nor item_id, a RuntimeException is thrown here.
        if (type.equals("Post")) {
            postRepository = new PostRepository(this, level, featureId);

            if (data != null) {
                item = new TimelinePost(JsonUtils.parseObject(data));
            } else if (itemId == null) {
                throw new RuntimeException("Either data or item_id should be present");
            }
        } else {
            // Any type other than Post is parsed from data as a NotificationItem.
            item = new NotificationItem(JsonUtils.parseObject(data));
        }

        hideActionButton();
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens before super.onDestroy, so no event is delivered to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(ContentEvent event) {
        Feedable feedable = null;
        if (type.equals("Post")) {
            // The event text is parsed as the same kind of item this screen shows. A type other
            // than Post or Notification leaves feedable null, and the counts stay unchanged.
            feedable = new TimelinePost(JsonUtils.parseObject(event.text));
        }

        if (type.equals("Notification")) {
            feedable = new NotificationItem(JsonUtils.parseObject(event.text));
        }

        if (feedable != null) {
            pager.likeCount.setText(formatCount(feedable.getLikeCount()));
            pager.commentsCount.setText(formatCount(feedable.getCommentCount2()));
        }
    }

    private String formatCount(Integer count) {
        // Zero gives an empty label, so 0 shows as "" and 12 shows as "12".
        return count == 0 ? "" : String.valueOf(count);
    }

    protected void reload(boolean refresh) {
        // Content and retry are hidden and the spinner is shown before loading itemId;
        // TimelineItemLoadCallback receives the result.
        container.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        progressWheel.spin();

        postRepository.loadPost(itemId, new TimelineItemLoadCallback(this));
    }

    @Override
    public void onLoadContent() {
        container = findViewById(R.id.container);
        tabs = findViewById(R.id.tabs);

        loadingOverlay = findViewById(R.id.loading_overlay);
        loadingContainer = findViewById(R.id.loading_container);
        loadingText = findViewById(R.id.loading_text);
        progressWheel = findViewById(R.id.progress_wheel);

        retryOverlay = findViewById(R.id.retry_overlay);
        retryContainer = findViewById(R.id.retry_container);
        retryText = findViewById(R.id.retry_text);
        retryButton = findViewById(R.id.retry);

        // Both overlays start hidden, and reload shows the loading overlay only when a fetch is
        // needed.
        loadingOverlay.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);

        // The retry button is wired to TimelineItemClickListener.
        retryButton.setOnClickListener(new TimelineItemClickListener(this));

        ViewUtils.setupAppBar((ViewGroup) findViewById(R.id.appbarlayout));
    }

    /**
     * Closes the screen when a Post event carries a post equal to the one shown, as decided by
     * TimelinePost.equals. It has no effect while item is still null.
     */
    public void onEvent(ItemEvent event) {
        // The cheaper type and null checks run first, so the event text is parsed only when a
        // comparison is possible.
        if (event.type.equals("Post") && type.equals("Post") && item  != null && new TimelinePost(JsonUtils.parseObject(event.text)).equals(item)) {
            closeScreen();
        }
    }

    @Override
    public void onLoadStart() {
        if (item != null) {
            setupPager();
        } else {
            reload(true);
        }
    }

    final void setupPager() {
        // showComments, showLikes and showShare come straight from the intent extras. The other
        // arguments are passed as fixed values.
        pager = new FeedCardViewHolder<>(container, level, this, levelHelper, false,false,
                showComments, showLikes, showShare, null);
        pager.resetViews();
        // The holder shows a single item here, so it is bound at position 0.
        pager.bindItem(0, item);
        // The image is forced to a square ratio with content pinned to the start. requestLayout
        // makes the new ratio take effect.
        pager.contentImage.setAspectRatio(1, 1);
        pager.contentImage.setScaleType(ImageView.ScaleType.FIT_START);
        pager.contentImage.requestLayout();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    public void onRefreshContent() {
        // The background, the tabs, the retry and loading cards and the spinner are colored from
        // levelHelper's primary and secondary colors.
        levelHelper.applyGradientBackground(container);

        tabs.setBackgroundColor(levelHelper.primaryColor());
        tabs.setSelectedTabIndicatorColor(levelHelper.secondaryColor());

        levelHelper.applyPrimaryButtons(Arrays.asList(retryButton));
        levelHelper.applyCardAndTexts(retryContainer, Arrays.asList(retryText), new ArrayList<>());
        levelHelper.applyCardAndTexts(loadingContainer, Arrays.asList(loadingText), new ArrayList<>());

        progressWheel.setBarColor(levelHelper.primaryColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pager != null) {
            // Video resumes only once a card exists.
            pager.playVideo();
        }
    }

    @Override
    protected void onPause() {
        if (pager != null) {
            // Video stops before super.onPause, while the card is still in its active state.
            pager.stopVideo();
        }
        super.onPause();
    }
}
