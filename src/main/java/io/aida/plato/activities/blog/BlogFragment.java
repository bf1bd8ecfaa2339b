/*
 * Shows the blog posts of one feature in a list and keeps that list current. onCreate reads the
 * feature id and builds a BlogRepository; setupViews loads through BlogsLoadedCallback, which
 * stores the list and builds the adapter, while onShow loads through BlogRefreshCallback, which
 * reloads only when the data changed. Between onViewCreated and onDestroyView the fragment is
 * registered on the default EventBus, so edits and deletions of "Blog" items posted elsewhere are
 * applied to the adapter in place. The static accessors give those callback classes access to the
 * private fields.
 */
package io.aida.plato.activities.blog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import de.greenrobot.event.EventBus;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.BlogRepository;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Attributes;
import io.aida.plato.model.BlogList;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.FeedPost;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.rics.india.R;

public final class BlogFragment extends BaseStarterFragment {

    /**
     * Read from the "feature_id" argument in onCreate and used both to build the loader and to
     * look up the feature's settings in onLoadStart.
     */
    private String featureId;

    private BlogRepository loader;

    private BlogAdapter adapter;

    private BlogList blog;

    /**
     * Maps view ids to views found under the fragment's root; filled lazily by findCachedViewById
     * and emptied in onDestroyView.
     */
    private HashMap viewCache;

    public static final BlogAdapter getAdapter(BlogFragment fragment) {
        return fragment.adapter;
    }

    public static final void setAdapter(BlogFragment fragment, BlogAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static final BlogList getBlog(BlogFragment fragment) {
        return fragment.blog;
    }

    public static final void setBlog(BlogFragment fragment, BlogList blog) {
        fragment.blog = blog;
    }

    public static final String getFeatureId(BlogFragment fragment) {
        return fragment.featureId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blogs;
    }

    public static final OrganisationKey getSession(BlogFragment fragment) {
        return fragment.level;
    }

    public static final BlogRepository getLoader(BlogFragment fragment) {
        return fragment.loader;
    }

    public static final void refreshContent(BlogFragment fragment) {
        fragment.showContent();
    }

    public static final void reloadBlogs(BlogFragment fragment) {
        fragment.loadBlogs();
    }

    /**
     * Throws NullPointerException if onCreate has not built the loader yet; each call starts a
     * fresh load whose result replaces the stored list and the adapter.
     */
    private final void loadBlogs() {
        RemoteResource remoteResource = this.loader;
        if(remoteResource == null) {
            Intrinsics.throwNpe();
        }
        remoteResource.load(new BlogsLoadedCallback(this, this));
    }

    @Override
    protected void setupViews() {
        loadBlogs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is required; without it onCreate throws NullPointerException before
        // any loader exists.
        Bundle arguments = this.getArguments();
        if(arguments == null) {
            Intrinsics.throwNpe();
        }
        this.featureId = arguments.getString("feature_id");
        loader = new BlogRepository(this.getActivity(), this.featureId, this.level);
    }

    @Override
    public void onLoadContent() {
        LinearLayout loadingContainer = (LinearLayout)findCachedViewById(R.id.loading_container);
        Intrinsics.checkExpressionValueIsNotNull(loadingContainer, "loading_container");
        loadingContainer.setVisibility(View.GONE);
        RecyclerViewUtils.configure((RecyclerView)findCachedViewById(R.id.list));
    }

    @Override
    public void onRefreshComplete(@Nullable RefreshCompleteHandler callback) {
        // Loads the list again; the handler may be null, as onShow passes, because
        // BlogRefreshCallback only calls it when present.
        RemoteResource localRef = this.loader;
        if(localRef == null) {
            Intrinsics.throwNpe();
        }
        localRef.load(new BlogRefreshCallback(this, callback));
    }

    @Override
    public void onDestroyView() {
        EventBus eventBus = EventBus.getDefault();
        // Unregistering pairs with the register in onViewCreated, so events stop reaching a
        // fragment whose views are gone; the cache is cleared after the base call so views from
        // the old hierarchy are not returned later.
        eventBus.unregister(this);
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Applies an edited "Blog" post: the event text is parsed into a FeedPost and replaceMatching
     * swaps it for the list item that BlogItemIdComparator matches. Events that arrive before the
     * first load has created the adapter are dropped.
     */
    public final void onEvent(@NotNull ContentEvent contentEvent) {
        Intrinsics.checkParameterIsNotNull(contentEvent, "event");
        if(this.adapter != null) {
            if(Intrinsics.areEqual(contentEvent.type, "Blog")) {
                PagedCollectionAdapter localRef = this.adapter;
                if(localRef == null) {
                    Intrinsics.throwNpe();
                }

                FeedPost post = new FeedPost(JsonUtils.parseObject(contentEvent.text));
                localRef.replaceMatching(post, BlogItemIdComparator.INSTANCE);
            }
        }

    }

    /**
     * Removes a deleted "Blog" post. Events of other types, or those arriving before the adapter
     * exists, are ignored.
     */
    public final void onEvent(@NotNull ItemEvent itemEvent) {
        Intrinsics.checkParameterIsNotNull(itemEvent, "event");
        FeedPost post = null;
        if(Intrinsics.areEqual(itemEvent.type, "Blog")) {
            post = new FeedPost(JsonUtils.parseObject(itemEvent.text));
        }

        if(this.adapter != null && post != null) {
            PagedCollectionAdapter currentAdapter = this.adapter;
            if(currentAdapter == null) {
                Intrinsics.throwNpe();
            }

            // indexOfMatching gives -1 when no item matches; removeItem is then passed null
            // instead of an item.
            int index = currentAdapter.getItems().indexOfMatching(post, BlogItemIdComparator.INSTANCE);
            currentAdapter.removeItem(index == -1 ? null : (FeedPost) currentAdapter.getItems().get(index));
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        EventBus eventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroyView, so the onEvent methods only run while
        // the view exists.
        eventBus.register(this);
    }

    @Override
    protected void onShow() {
        // Every time the fragment is shown it reloads through onRefreshComplete with no handler,
        // so a changed list replaces the one on screen.
        this.onRefreshComplete((RefreshCompleteHandler)null);
    }

    @Override
    public void onRefreshContent() {
        // The level's gradient goes on the bottom sheet, and the new-post button gets the primary
        // color and a plus icon tinted with the card text color.
        this.levelHelper.applyGradientBackground((BottomSheetLayout)this.findCachedViewById(R.id.bottomsheet));
        FloatingActionButton button = (FloatingActionButton)this.findCachedViewById(R.id.new_blog);
        if(button == null) {
            Intrinsics.throwNpe();
        }

        ThemeStyler themer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        button.setColorNormal(themer.primaryColor());
        FloatingActionButton iconButton = (FloatingActionButton)this.findCachedViewById(R.id.new_blog);
        if(iconButton == null) {
            Intrinsics.throwNpe();
        }

        // The activity is needed for tinting; a detached fragment throws NullPointerException
        // here.
        FragmentActivity activity = this.getActivity();
        if(activity == null) {
            Intrinsics.throwNpe();
        }

        ThemeStyler iconThemer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(iconThemer, "themer");
        Bitmap bitmap = ImageUtils.tintedBitmap(activity, R.drawable.plus_black, iconThemer.textOnCardColor());
        iconButton.setIconDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    public void onLoadStart() {
        // The feature is found by featureId in the level's store; its attributes decide whether
        // users may write posts.
        SiteFeature feature = this.level.createStore(this.getActivity()).getFeatures().findById(featureId);
        Intrinsics.checkExpressionValueIsNotNull(feature, "featureById");
        Attributes attributes = feature.getAttributes();
        BlogFeatureConfig config = new BlogFeatureConfig(attributes);
        // With user blogs enabled the button gets a NewBlogPostClickListener; otherwise it is
        // hidden, so this method never leaves it visible without a click listener.
        if(config.isUserBlogsEnabled()) {
            ImageButton newBlogButton = (FloatingActionButton)this.findCachedViewById(R.id.new_blog);
            if(newBlogButton == null) {
                Intrinsics.throwNpe();
            }

            newBlogButton.setOnClickListener(new NewBlogPostClickListener(this));
        } else {
            FloatingActionButton newBlogButton = (FloatingActionButton)this.findCachedViewById(R.id.new_blog);
            if(newBlogButton == null) {
                Intrinsics.throwNpe();
            }

            newBlogButton.setVisibility(View.GONE);
        }

        eventHandler.attach(this, this.levelHelper);
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Looks the id up in the cache and falls back to findViewById on the root, caching what it
     * finds. Before a root view exists, or after it is gone, it returns null and caches nothing; a
     * missing id is stored as null and looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
