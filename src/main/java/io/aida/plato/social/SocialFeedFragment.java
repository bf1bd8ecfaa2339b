/*
 * Shows one tab of the social feed, chosen by the mode argument: mode 1 keeps published items,
 * mode 0 those awaiting approval. setupViews builds the list through FeedBuildCallback. onShow and
 * onRefreshComplete reload, the published tab through FeedLoadCallback, the pending tab through
 * loadTags and FeedRebuildCallback, and both recheck the social accounts. While the view exists,
 * ItemEvent posts on the default EventBus remove matching items from the adapter.
 */
package io.aida.plato.social;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.SocialLoader;
import io.aida.plato.api.SocialTagsLoader;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Comment;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.InstagramPost;
import io.aida.plato.model.SocialAccounts;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.rics.india.R;

public class SocialFeedFragment extends BaseStarterFragment{



    private String socialFeatureId;
    RecyclerView recyclerView;
    AdaptiveCardAdapter adapter;
    LinearLayoutManager layoutManager;
    SocialLoader socialLoader;
    FloatingActionsMenu menu;
    FloatingActionButton tweetButton;
    View overlay;
    private View loadingContainer;
    /**
     * When true, FeedCallback applies the adapter filter after its next load without a refresh
     * handler and then clears it.
     */
    boolean filterPending = false;
    /**
     * Starts empty so SocialInfoLoadCallback has something to compare with; a differing result
     * replaces it and reloads the account info.
     */
    SocialAccounts accounts = SocialAccounts.empty();
    /**
     * 1 for the published tab, 0 for the pending tab; Bundle.getInt gives 0 when the argument is
     * absent.
     */
    private int mode;
    private StringResolver resolver;
    private SocialTagsLoader socialTagsLoader;
    private List<AdaptiveCardAdapter> adapters = new ArrayList<AdaptiveCardAdapter>();

    private void setupMenuListener() {
        menu.setOnFloatingActionsMenuUpdateListener(new FabMenuListener(this));
    }

    final void loadSocialInfo() {
        socialTagsLoader.load(new SocialInfoCallback(this, this));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        socialFeatureId = bundle.getString("feature_id");
        mode = bundle.getInt("mode");
        socialLoader = new SocialLoader(getActivity(), socialFeatureId, level);
        socialTagsLoader = new SocialTagsLoader(getActivity(), socialFeatureId, level);
        resolver = new StringResolver(getActivity(), level);
    }


    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(ItemEvent event) {
        Identifiable item = null;
        if (event.type.equals("instagram")) {
            item = new InstagramPost(JsonUtils.parseObject(event.text));
            // only items matching this tab's mode are passed on
            if (!(((InstagramPost) item).getPublished() && mode == 1 || !((InstagramPost) item).getPublished() && mode == 0)) {
                item = null;
            }
        } else if (event.type.equals("twitter")) {
            item = new Comment(JsonUtils.parseObject(event.text));
            if (!(((Comment) item).getPublished() && mode == 1 || !((Comment) item).getPublished() && mode == 0)) {
                item = null;
            }

        }
        // Other event types leave item null and are ignored, as are events that arrive before the
        // adapter exists.
        if(adapter != null && item != null) {
            adapter.removeItem(item);
        }
    }

    /**
     * This tab's part of the feed, in place: mode 1 keeps the published items, mode 0 those
     * waiting for approval (both tabs load the same list).
     */
    io.aida.plato.model.SocialFeed ofMode(io.aida.plato.model.SocialFeed feed) {
        // Works in place and returns the same object; null comes back as null.
        if (feed != null) {
            // Items of any other type count as unpublished and stay only on the pending tab; an
            // InstagramPost with published false on mode 1 gives false != true and is removed.
            feed.removeIf(item -> (item instanceof InstagramPost ? ((InstagramPost) item).getPublished() : item instanceof Comment && ((Comment) item).getPublished()) != (mode == 1));
        }
        return feed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onShow() {
        // Showing the tab runs the same reload as a refresh, with no handler to complete.
        onRefreshComplete(null);
    }

    protected void loadFeed() {
        socialLoader.load(new FeedBuildCallback(this, this));
    }


    @Override
    public void onLoadContent() {
        this.tweetButton = (FloatingActionButton) getView().findViewById(R.id.tweet_btn);
        this.overlay = getView().findViewById(R.id.overlay);
        this.menu = (FloatingActionsMenu) getView().findViewById(R.id.timeline_posts);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        menu.setmAddButtonColorNormal(levelHelper.secondaryColor());
        tweetButton.setColorNormal(levelHelper.secondaryColor());
        tweetButton.setIconDrawable(new BitmapDrawable(ImageUtils.tintedBitmap(getActivity(), R.drawable.twitter_selected, levelHelper.textOnSecondaryColor())));
        tweetButton.setTitle(resolver.getString("social.labels.tweet"));
    }

    @Override
    protected void setupViews() {
        loadFeed();;
    }

    @Override
    public void onLoadStart() {
        // Only the published tab wires the tweet menu and loads account info; eventHandler is
        // attached on both tabs.
        if (mode == 1) {
            setupMenuListener();
            loadSocialInfo();
        }
        eventHandler.attach(this, levelHelper);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_feed;
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        // The published tab reloads into its existing adapter; the pending tab rebuilds its
        // adapter from loadTags.
        if(mode == 1) {
            socialLoader.load(new FeedLoadCallback(this, handler));
        } else {
            socialLoader.loadTags(new FeedRebuildCallback(this, handler));
        }
        // Account info is rechecked on every refresh, and SocialInfoLoadCallback reloads it only
        // when it changed.
        socialTagsLoader.load(new SocialInfoLoadCallback(this));
    }
}
