/*
 * Screen that lists a feature's albums. onCreate reads the feature id and builds the repository,
 * and onLoadContent looks up the list and audio player views. setupViews then starts the first
 * load through AlbumsLoadListener, which fills the list. Later, showing the screen or finishing a
 * pull-to-refresh reloads through AlbumsChangeListener, which rebuilds only when the albums
 * changed.
 */
package io.aida.plato.activities.galleries;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.GalleriesRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.jcplayer.JcPlayerView;
import io.aida.plato.model.AlbumIdentityList;

import org.rics.india.R;

public class AlbumsFragment extends BaseStarterFragment  {

    RecyclerView albumsList;
    JcPlayerView player;

    /**
     * Starts empty so AlbumsChangeListener has something to compare against before the first load
     * finishes.
     */
    AlbumIdentityList selectedAlbums = new AlbumIdentityList();

    String featureId;

    AlbumsAdapter albumsAdapter;

    private GalleriesRepository albumsLoader;

    final void loadAlbums() {
        albumsLoader.load(new AlbumsLoadListener(this, this));
    }

    @Override
    protected void setupViews() {
        loadAlbums();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments bundle carrying "feature_id"; without a bundle this line throws.
        this.featureId = getArguments().getString("feature_id");
        this.albumsLoader = new GalleriesRepository(
                this.getActivity(), this.featureId, this.level
        );
    }

    @Override
    public void onStop() {
        if (player != null) {
            player.setNotificationIcon(R.drawable.ic_stat_ic_notification);
        }
        super.onStop();
    }

    @Override
    public void onShow() {
        this.albumsLoader.load(new AlbumsChangeListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.albums;
    }

    @Override
    public void onLoadStart() { }

    @Override
    public void onLoadContent() {
        this.albumsList = (RecyclerView) getView().findViewById(R.id.list);
        this.player = (JcPlayerView) getView().findViewById(R.id.jcplayer);
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(getView());
        if (player != null) {
            player.setTheme(this.levelHelper);
        }
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler callback) {
        onShow();
    }

}
