/*
 * Loads one post by id and shows it in a single feed card built from the timeline_item layout.
 * onCreate reads the ids from the extras and builds the repository for the feature. onLoadContent
 * finds the views and wires the retry button. onLoadStart makes the first request through
 * loadItem, which hands a PostLoadCallback to the repository. setupContent binds the post held in
 * item into a new card. onPause stops any video playing in that card.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;

import org.rics.india.R;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.api.PostRepository;
import io.aida.plato.components.feed.FeedCardViewHolder;
import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.model.TimelinePost;

/**
 * One post opened from a link ("feature_id", "item_id"): loaded from the server and shown in a
 * single feed card, with a retry overlay when loading fails.
 */
public class PostModalActivity extends ModalActivity {
    /**
     * The post bound by setupContent; it is read there without a null check, so it must be
     * assigned before setupContent runs.
     */
    TimelinePost item;
    private String itemId;
    private PostRepository repository;
    View container;
    View loadingOverlay;
    View retryOverlay;
    private Button retryButton;
    private ProgressWheel progressWheel;
    private FeedCardViewHolder<FeedItem> card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = extras.getString("item_id");
        // The repository is scoped to the feature id from the extras, and each loadPost call
        // passes the itemId read just above.
        repository = new PostRepository(this, level, extras.getString("feature_id"));
        hideActionButton();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.timeline_item;
    }

    @Override
    protected String getScreenTitle() {
        return "";
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    public void onLoadContent() {
        container = findViewById(R.id.container);
        loadingOverlay = findViewById(R.id.loading_overlay);
        retryOverlay = findViewById(R.id.retry_overlay);
        retryButton = (Button) findViewById(R.id.retry);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        retryButton.setOnClickListener(new PostModalClickListener(this));
    }

    @Override
    public void onLoadStart() {
        loadItem(false);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(container);
        progressWheel.setBarColor(levelHelper.primaryColor());
    }

    /**
     * Every load, including a retry, resets to the same loading state: content and retry overlay
     * hidden, spinner shown and spinning, then the request is sent.
     */
    final void loadItem(boolean retry) {
        container.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        progressWheel.spin();
        repository.loadPost(itemId, new PostLoadCallback(this));
    }

    final void setupContent() {
        card = new FeedCardViewHolder<>(container, level, this, levelHelper, false, false, true, true, true, null);
        card.resetViews();
        card.bindItem(0, item);
        // Forces a square image area with FIT_START so the picture sits at the top of the card;
        // requestLayout makes the new ratio take effect on the view already laid out.
        card.contentImage.setAspectRatio(1, 1);
        card.contentImage.setScaleType(ImageView.ScaleType.FIT_START);
        card.contentImage.requestLayout();
    }

    @Override
    protected void onPause() {
        // card stays null until setupContent has run, for example when the screen is paused while
        // the post is still loading.
        if (card != null) {
            card.stopVideo();
        }
        super.onPause();
    }
}
