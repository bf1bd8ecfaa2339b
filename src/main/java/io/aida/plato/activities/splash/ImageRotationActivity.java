/*
 * Shows the cached organisation's splash images one after another, loaded from the level's cache
 * directory, each for displayDelay milliseconds. After the last one it opens the main screen and
 * finishes. showImage(images, i) shows image i and schedules a RotationDelayTask, which calls
 * showImage with i + 1. Reaching an index equal to the list size ends the chain, so an empty list
 * opens the main screen at once.
 */
package io.aida.plato.activities.splash;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import io.aida.plato.AppConfig;
import io.aida.plato.base.BaseContentActivity;
import io.aida.plato.model.ImageList;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.images.BitmapUtils;

import java.io.File;
import java.io.IOException;

import org.rics.india.R;

public class ImageRotationActivity extends BaseContentActivity {

    private ImageView imageView;
    /**
     * How long each image stays on screen, in milliseconds. Three images give about 4.5 seconds
     * before navigation.
     */
    private long displayDelay = 1500;





    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.image_rotation);
        imageView = findViewById(org.rics.india.R.id.image);
        ImageList images = new ImageList(level.createStore(this).getCachedOrganisation().getSplashImages());


        // On Lollipop and later, the window draws its own status bar background, drops
        // translucency and uses the level's primary dark colour.
        if (AppConfig.INSTANCE.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(levelHelper.primaryDarkColor());
        }
        showImage(images, 0);
    }

    private void goToNext() {
        SplashNavigator.navigate(SplashNavigator.STEP_MAIN, this, level);
        finish();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onRefreshContent() {

    }

    final void showImage(ImageList images, int i) {
        // The size check comes before any read, so the task scheduled after the last image
        // navigates instead of indexing past the end. With 2 images, the calls are i=0, i=1, then
        // i=2, which calls goToNext.
        if (images.size() == i) {
            goToNext();
        } else {
            Bitmap bitmap;
            File path;

            try {
                path = FileUtils.getCacheDir(this, level);
            } catch (IOException e) {
                // If the cache directory cannot be obtained, the rotation ends early and the main
                // screen opens.
                goToNext();
                return;
            }
            bitmap = BitmapFactory.decodeFile(new File(path, images.get(i).getFileName()).getAbsolutePath());
            BitmapUtils.showBitmap(this, imageView, bitmap);
            // Handler() binds to the calling thread's looper. The first call comes from onCreate
            // on the main thread, and each later call runs on that same handler, so every step
            // stays on the main thread.
            Handler h = new Handler();
            Runnable r = new RotationDelayTask(this, images, i);
            h.postDelayed(r, displayDelay);

        }
    }
}
