/*
 * Shows a splash screen on the themed fallback background and runs SplashRedirectRunnable after a
 * delay. If the app ships a drawable named "splash_gif", it plays once in place of the static
 * image, and the delay becomes the GIF's duration plus one second. Without the GIF, the delay
 * stays at 2000 ms.
 */
package io.aida.plato.activities.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.Toaster;

import java.io.IOException;

import org.rics.india.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends AppCompatActivity {

    private GifImageView splashGif;
    private ImageView splashImage;
    private View container;
    private GifDrawable gifDrawable;
    private int gifResId;
    private int splashDelay = 2000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeStyler themer;

        setContentView(R.layout.splash);
        splashGif = findViewById(R.id.splash_gif);
        splashImage = findViewById(R.id.splash_image);
        container = findViewById(R.id.container);
        themer = new ThemeStyler(this);
        container.setBackgroundColor(themer.fallbackColor9());

        // getIdentifier returns 0 when no such drawable exists, which skips the GIF branch.
        gifResId = getResources().getIdentifier("splash_gif", "drawable",  getPackageName());

        if (gifResId != 0) {
            try {
                gifDrawable = new GifDrawable(getResources(), gifResId);
                splashGif.setBackground(gifDrawable);
                // For example, a 3000 ms GIF keeps the splash up for 4000 ms, so its last frame
                // stays visible for a second before the redirect.
                splashDelay = gifDrawable.getDuration() + 1000;
                splashImage.setVisibility(GifImageView.INVISIBLE);
                splashGif.setVisibility(GifImageView.VISIBLE);
                gifDrawable.setLoopCount(1);
                gifDrawable.start();
            } catch (IOException e) {
                // On a load error the static image and the default delay remain, and the redirect
                // below is still scheduled.
                Toaster.show(getApplication(), "Error Loading Gif");
            }
        }

        Handler h = new Handler();
        Runnable r = new SplashRedirectRunnable(this);

        h.postDelayed(r, splashDelay);
    }
}
