/*
 * Shows the level's branded splash, a static image and/or a one-shot GIF read from the level's
 * media directory. After a delay it hands control to SplashNavigator's first-download step. The
 * delay is 2000 ms, or the GIF's duration plus 2000 ms when a GIF loads. The organisation is read
 * from cache only, and a "level" extra is required.
 */
package io.aida.plato.activities.container.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.splash.SplashNavigator;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Site;
import io.aida.plato.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.rics.india.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ContainerSplashActivity extends AppCompatActivity {

    private OrganisationKey level;
    private int splashDuration = 2000;
    private File mediaDir;

    /**
     * Reads the whole file into an array sized from File.length. readFully throws EOFException, an
     * IOException, if the file turns out shorter, and the caller's catch handles that.
     */
    private byte[] readFileBytes(File source) throws IOException {
        byte[] gifBytes = new byte[(int) source.length()];
        try (InputStream is = new BufferedInputStream(new FileInputStream(source))) {
            new DataInputStream(is).readFully(gifBytes);
        }
        return gifBytes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing level throws a RuntimeException instead of continuing with no organisation to
        // read branding from.
        this.level = (OrganisationKey) getIntent().getExtras().getParcelable("level");
        if (this.level == null) {
            throw new RuntimeException("Cannot work without a level");
        }
        OrganisationRepository orgRepo = new OrganisationRepository(this, this.level);
        Site config = orgRepo.getCachedOrganisation();
        setContentView(R.layout.splash);
        GifImageView gifView = findViewById(R.id.splash_gif);
        ImageView imageView = findViewById(R.id.splash_image);
        View container = findViewById(R.id.container);
        ThemeStyler styleHelper = new ThemeStyler(this);
        container.setBackgroundColor(styleHelper.fallbackColor9());
        // If the level directory cannot be obtained, the failure is only logged and mediaDir stays
        // null. A File built with a null parent then resolves the child name as a plain relative
        // path.
        try {
            mediaDir = FileUtils.getLevelDirectory(this, this.level);
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        // The image is loaded only if its file exists. The GIF below is attempted regardless, and
        // a read failure is logged, leaving the image visible and the delay at 2000 ms.
        if (config.getBranding().hasSplashImage()) {
            File target = new File(mediaDir, config.getBranding().getSplashImage());
            if (target.exists()) {
                Picasso.get().load(target).into(imageView);
            }
        }
        if (config.getBranding().hasSplashGif()) {
            try {
                File source = new File(mediaDir, config.getBranding().getSplashGif());
                GifDrawable gif = new GifDrawable(readFileBytes(source));
                gifView.setBackground(gif);
                // Example: a GIF lasting 3000 ms gives a 5000 ms wait before navigation. The loop
                // count of 1 makes it play only once in that time.
                splashDuration = gif.getDuration() + 2000;
                imageView.setVisibility(View.INVISIBLE);
                gifView.setVisibility(View.VISIBLE);
                gif.setLoopCount(1);
                gif.start();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
        }
        // The Handler is created on the main thread in onCreate, so navigation runs there once the
        // computed delay has passed.
        new Handler().postDelayed(() -> SplashNavigator.navigate(SplashNavigator.STEP_FIRST_DOWNLOAD, ContainerSplashActivity.this, this.level), this.splashDuration);
    }
}
