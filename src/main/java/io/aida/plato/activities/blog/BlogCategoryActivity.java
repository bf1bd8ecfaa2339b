/*
 * Modal screen listing the blogs of one category in a three-column grid. onCreate rebuilds the
 * category from JSON in the intent extras and reads the feature id and level. onLoadContent finds
 * the RecyclerView and hides the loading view. onLoadStart then builds a BlogListAdapter over the
 * category's blogs and attaches it, with a scroll listener bound to the same grid layout manager.
 * The title is the category's title, so onCreate has to run before the title is asked for.
 */
package io.aida.plato.activities.blog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.model.Section;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class BlogCategoryActivity extends ModalActivity {

  private Section category;
  private RecyclerView recyclerView;
  private OrganisationKey level4;
  private String featureId;
  private BlogListAdapter adapter;

  @Override
  public void onLoadStart() {
    // The same layout manager is given to the scroll listener and to the RecyclerView, so the
    // listener reads the positions of the grid that is actually shown.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    BlogCategoryScrollListener scrollListener = new BlogCategoryScrollListener(this, layoutManager);
    // Uses recyclerView from onLoadContent and category from onCreate; both must already be set
    // when this runs.
    this.adapter = new BlogListAdapter(this,
            this.category.getBlogs(),
            scrollListener,
            getContentRoot(),
            level4,
            featureId);
    this.recyclerView.setLayoutManager(layoutManager);
    this.recyclerView.setHasFixedSize(true);
    // The adapter is wrapped by createAdapter before it is set on the list.
    this.recyclerView.setAdapter(createAdapter(this.adapter));
    this.recyclerView.addOnScrollListener(scrollListener);
  }

  @Override
  public void onLoadContent() {
    this.recyclerView =  findViewById(R.id.blog_items);
    findViewById(R.id.loading_container).setVisibility(View.GONE);
  }

  @Override
  public void onRefreshContent() {

  }

  @Override
  protected int getLayoutRes() {
    return R.layout.blog_category;
  }

  @Override
  protected String getScreenTitle() {
    return this.category.getTitle();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    this.featureId = bundle.getString("feature_id");
    this.level4 = bundle.getParcelable("level");
    String blogString = bundle.getString("blog_category");
    // The "blog_category" extra must be JSON for a Section; its blogs fill the grid and its title
    // names the screen.
    this.category = new Section(JsonUtils.parseObject(blogString));

  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onActionClicked() {
    enableCloseAction();
  }
}
