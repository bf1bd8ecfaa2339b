package io.aida.plato.components.camera;

import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

/**
 * Plays the video at the "video_path" argument (a URL or a local file) full screen, from the
 * start, with the player's own controls. The player is released when the screen hides.
 */
public class FullScreenPlayerFragment extends BaseStarterFragment {

    private SimpleExoPlayer player;

    @Override
    protected int getLayoutId() {
        return R.layout.full_screen_player;
    }

    @Override
    protected void setupViews() {
        PlayerView playerView = (PlayerView) getView().findViewById(R.id.player);
        player = new SimpleExoPlayer.Builder(getActivity()).build();
        playerView.setPlayer(player);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "plato");
        player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(getArguments().getString("video_path"))));
        player.setPlayWhenReady(true);
    }

    @Override
    public void onHide() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onRefreshContent() {
    }
}
