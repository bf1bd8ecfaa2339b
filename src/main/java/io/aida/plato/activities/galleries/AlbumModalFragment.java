/*
 * Shows the contents of one album in a list whose layout and adapter depend on the album type, and
 * wires a search bar that filters only document albums. onCreate rebuilds the album from the JSON
 * argument, onLoadContent looks up the views, onLoadStart hides the app bar and edit container for
 * non-document albums and binds the search bar, and setupViews fills the list. The document
 * adapter sits in a package-visible field so AlbumSearchCallback can filter it.
 */
package io.aida.plato.activities.galleries;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.components.jcplayer.JcPlayerView;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.Album;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class AlbumModalFragment extends BaseStarterFragment {

    private RecyclerView list;
    private View editContainer;
    private Album album;
    private String featureId;
    private SearchBar searchView;
    /**
     * Set only for type 2 albums and null otherwise, which AlbumSearchCallback checks before
     * filtering.
     */
    DocumentListAdapter documentAdapter;
    private JcPlayerView jcPlayerView;
    private View appBarLayout;

    @Override
    public void onLoadContent() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        appBarLayout = getView().findViewById(R.id.appbarlayout);
        editContainer = getView().findViewById(R.id.edit_container);
        jcPlayerView = (JcPlayerView) getView().findViewById(R.id.jcplayer);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        if (jcPlayerView != null) {
            jcPlayerView.setTheme(levelHelper);
        }
    }

    @Override
    protected void setupViews() {
        populateList();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        album = new Album(JsonUtils.parseObject(b.getString("album")));
        featureId = b.getString("feature_id");
    }

    @Override
    public void onStop() {
        // Sets the player's notification icon before the base stop runs; skipped when the layout
        // has no player view.
        if (jcPlayerView != null)
            jcPlayerView.setNotificationIcon(R.drawable.ic_stat_ic_notification);
        super.onStop();
    }

    /**
     * Chooses by type: 0 gives a two-column grid of gallery items, 1 a vertical list of video
     * thumbnails, 2 a list of documents, and 3 a list bound to the player view. Each adapter goes
     * through createAdapter, and its result is what the list gets. Any other type leaves the list
     * without an adapter.
     */
    protected void populateList() {
        RecyclerView.LayoutManager gridLayoutManager;
        RecyclerView.Adapter adapter;
        if (album.getType() == 0) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            adapter = new GalleryItemsAdapter(getActivity(), album, level, featureId);

            list.setLayoutManager(gridLayoutManager);
            list.setHasFixedSize(true);
            adapter = createAdapter(adapter);
            list.setAdapter(adapter);

        } else if (album.getType() == 1) {
            gridLayoutManager = new LinearLayoutManager(getActivity());
            adapter = new YouTubeThumbnailAdapter(getActivity(), album, level, featureId);

            list.setLayoutManager(gridLayoutManager);
            list.setHasFixedSize(true);
            adapter = createAdapter(adapter);
            list.setAdapter(adapter);
        } else if (album.getType() == 2) {
            gridLayoutManager = new LinearLayoutManager(getActivity());
            documentAdapter = new DocumentListAdapter(getActivity(), album.getItems(), level, featureId);

            list.setLayoutManager(gridLayoutManager);
            list.setHasFixedSize(true);
            adapter = createAdapter(documentAdapter);
            list.setAdapter(adapter);
        } else if (album.getType() == 3) {


            gridLayoutManager = new LinearLayoutManager(getActivity());
            adapter = new GalleryAdapter(getActivity(), level, featureId, album, jcPlayerView);

            list.setLayoutManager(gridLayoutManager);
            list.setHasFixedSize(true);
            adapter = createAdapter(adapter);
            list.setAdapter(adapter);
        }
    }

    /**
     * Uses appBarLayout and editContainer, which onLoadContent assigns, so that method must run
     * first. Only document albums keep the bar and edit area, and they are the only albums a
     * search can filter.
     */
    @Override
    public void onLoadStart() {
        if (album.getType() != 2) {
            appBarLayout.setVisibility(View.GONE);
            editContainer.setVisibility(View.GONE);
        }

        searchView = new SearchBar();
        searchView.bind(getActivity(), getView(), levelHelper, false, null, new AlbumSearchCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.album;
    }
}
