/*
 * Plays one YouTube video full screen. onCreate reads the level and the video, item, album and
 * feature ids from the intent, rejects a missing level, video id or feature id, and starts a
 * YouTube player fragment whose FullScreenInitListener takes over playback. The ids stay
 * package-visible for that listener, PlayerStateListener and SaveVideoRecordTask.
 */
package io.aida.plato.activities.galleries;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.AccessChecker;

import org.rics.india.R;

public class YouTubeFullScreenPlayerActivity extends AppCompatActivity {

    String videoId;
    String itemId;
    OrganisationKey level;
    protected StringResolver tracker;
    String albumId;
    String featureId;

    /**
     * Called by PlayerStateListener when a video ends. The view record is handed to AccessChecker
     * with this level rather than stored directly.
     */
    final void recordVideoView() {
        AccessChecker.checkAccess(this, level, new SaveVideoRecordTask(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        level = b.getParcelable("level");
        videoId = b.getString("video_id");
        itemId = b.getString("item_id");
        albumId = b.getString("album_id");
        featureId = b.getString("feature_id");
        tracker = new StringResolver(this, level);

        if (level == null || videoId == null || featureId == null) {
            throw new IllegalStateException("YouTubeFullScreenPlayerActivity needs video id and feature selection id");
        }

        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.youtube_fullscreen);
        YouTubePlayerSupportFragment fragment = YouTubePlayerSupportFragment.newInstance();
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.youtube_layout, fragment);
        ft.commit();
        // The player is initialized with the API key from string resources; playback starts only
        // in the listener's success callback.
        fragment.initialize(getString(R.string.youtube_api_key), new FullScreenInitListener(this));
    }
}
