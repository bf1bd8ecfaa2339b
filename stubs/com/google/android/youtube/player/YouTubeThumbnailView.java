// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubeThumbnailView (the API
// is not served here); not the real library. An ImageView whose loader fetches the video's public still image
// (img.youtube.com) on a background thread and shows it, telling the listener on the main thread.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YouTubeThumbnailView extends ImageView {

    private static final ExecutorService LOADS = Executors.newFixedThreadPool(2);

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private String currentVideoId;

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The developer key is ignored and success is always posted to the main thread, with a new
     * loader each time. The real YouTubeThumbnailView connects to the YouTube service first and
     * can report onInitializationFailure.
     */
    public void initialize(String developerKey, final OnInitializedListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubeThumbnailView.this, new Loader());
            }
        });
    }

    private final class Loader implements YouTubeThumbnailLoader {
        private OnThumbnailLoadedListener listener;

        @Override
        public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
            this.listener = listener;
        }

        // A released loader tells no one of its loads.
        @Override
        public void release() {
            listener = null;
        }

        @Override
        public void setVideo(final String videoId) {
            currentVideoId = videoId;
            LOADS.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try (InputStream in = new URL("https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg").openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                        bitmap = null;
                    }
                    final Bitmap image = bitmap;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // A later setVideo on the same (recycled) view wins.
                            if (!videoId.equals(currentVideoId)) {
                                return;
                            }
                            if (image != null) {
                                setImageBitmap(image);
                                if (listener != null) {
                                    listener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
                                }
                            } else if (listener != null) {
                                listener.onThumbnailError(YouTubeThumbnailView.this, ErrorReason.NETWORK_ERROR);
                            }
                        }
                    });
                }
            });
        }
    }
}
