/*
 * Shows one blog post within LoadingFragment's load cycle. onCreate keeps the item id and builds a
 * BlogRepository for the feature and level. onLoadStart shows the loading overlay and hands a
 * BlogFeedCallback to that repository. The package-level helpers bind foundBlog into the views,
 * switch between the post container and the empty message, and colour the views from levelHelper.
 */
package io.aida.plato.activities.blog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.rics.india.R;

import io.aida.plato.api.BlogRepository;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.FeedPost;

/**
 * Reads one blog post of a blog feature: the feature's blogs are loaded and the one whose identity
 * is "item_id" is shown (cover, title, author, HTML content), or an empty view when it is absent.
 */
public class BlogPostFragment extends LoadingFragment {
    String blog;
    FeedPost foundBlog;
    private BlogRepository loader;
    private View container;
    private TextView emptyView;
    private ImageView cover;
    private TextView title;
    private TextView author;
    private TextView content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so the base class has had its chance to fill itemId2 and
        // featureId2.
        blog = itemId2;
        loader = new BlogRepository(getActivity(), featureId2, level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blog_read;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        container = getView().findViewById(R.id.container);
        emptyView = (TextView) getView().findViewById(R.id.no_data_message);
        cover = (ImageView) getView().findViewById(R.id.image);
        title = (TextView) getView().findViewById(R.id.title);
        author = (TextView) getView().findViewById(R.id.author);
        content = (TextView) getView().findViewById(R.id.content);
    }

    @Override
    protected void setupViews() {
        emptyView.setText(stringResolver.getString("blog.labels.empty"));
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onLoadStart() {
        // setRetryVisible also hides loadingOverlay, so it has to run before the overlay is made
        // visible on the next line, or the spinner would be hidden again.
        setRetryVisible(false);
        loadingOverlay.setVisibility(View.VISIBLE);
        progressWheel2.spin();
        loader.load(new BlogFeedCallback(this, this));
    }

    @Override
    protected void setRetryVisible(boolean visible) {
        // The loading overlay is hidden whether retry is shown or not, so any call here ends the
        // loading state.
        loadingOverlay.setVisibility(View.GONE);
        retryOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void showEmptyView(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        container.setVisibility(empty ? View.GONE : View.VISIBLE);
        showContent();
    }

    final void showBlog() {
        showEmptyView(false);
    }

    final void bindData() {
        loadingOverlay.setVisibility(View.GONE);
        // The overlay is hidden before the null check, so a missing post still stops the loading
        // indication but leaves the views untouched.
        if (foundBlog == null) {
            return;
        }
        title.setText(foundBlog.getTitle());
        Attendee creator = foundBlog.getFirstCreator();
        // A post with no creator or no content gets empty text instead of null, so Html.fromHtml
        // always receives a string.
        author.setText(creator == null ? "" : creator.getFullName());
        content.setText(Html.fromHtml(foundBlog.getContent() == null ? "" : foundBlog.getContent()));
        // Only the first cover item is loaded. With a null or empty cover the image view is
        // hidden, so an earlier image does not stay on screen.
        if (foundBlog.getCover() != null && !foundBlog.getCover().isEmpty()) {
            Picasso.get().load(foundBlog.getCover().getItems().get(0)).into(cover);
            cover.setVisibility(View.VISIBLE);
        } else {
            cover.setVisibility(View.GONE);
        }
    }

    final void renderContent() {
        levelHelper.applyGradientBackground(getView());
        title.setTextColor(levelHelper.textOnCardColor());
        author.setTextColor(levelHelper.textOnCardColor());
        content.setTextColor(levelHelper.textOnCardColor());
        emptyView.setTextColor(levelHelper.textOnCardColor());
    }
}
