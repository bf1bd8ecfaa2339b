/*
 * Prepares a level before its branded splash. It shows the cached organisation's name and icon,
 * animates a progress bar, and runs a chain of asynchronous steps, each started by the previous
 * step's callback. startLoading hands AccessChecker two tasks, a permission request and a profile
 * sync; the steps continue through the write-storage permission, DownloadLevelTask and
 * DownloadFilesTask, and success opens ContainerSplashActivity. A failing step calls
 * showLoadError, which stops the ticks, resets the bar and reveals a retry button that calls
 * startLoading again. Fields the helper classes update are package-private.
 */
package io.aida.plato.activities.container.splash;

import android.Manifest;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.splash.DownloadFilesTask;
import io.aida.plato.activities.splash.DownloadLevelTask;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Site;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.rics.india.R;

public class PreSplashActivity extends AppCompatActivity {

    private int splashDelay = 2000;

    StringResolver translator;
    protected OrganisationKey level;
    private Site config;
    private Bundle extras;
    private ImageView appIcon;
    private TextView appName;
    TextView messageView;
    Button retryButton;
    private MaterialProgressBar progressBar;
    private ThemeStyler styleHelper;
    /**
     * A float on a 0 to 100 scale, so ticks can add 0.5. updateProgressBar rounds it, so 71.5
     * shows as 72.
     */
    float progress = 0.0f;
    /**
     * Replaced on every tick. Only the newest Handler holds a pending tick, so clearing it in
     * showLoadError stops the loop.
     */
    private Handler handler;

    private View container;
    private View loadingContainer;

    DownloadLevelTask loadTask;
    DownloadFilesTask downloadTask;

    private void showAppInfo() {
        this.appName.setText(this.config.getName());
        Picasso.get().load(this.config.getBranding().getIcon()).into(this.appIcon);
    }

    final void updateProgressBar() {
        this.progressBar.setProgress(Math.round(this.progress));
    }

    /**
     * Each call makes a fresh Handler and posts one tick 500 ms later. The tick calls back here,
     * which forms a loop that renews itself.
     */
    final void scheduleProgressTick() {
        this.handler = new Handler();
        Runnable progressTickRunnable = new ProgressTickRunnable(this);
        handler.postDelayed(progressTickRunnable, 500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        this.level = this.extras.getParcelable("level");
        this.translator = new StringResolver(this, this.level);
        if (this.level == null) {
            throw new RuntimeException("Cannot work without a level");
        }
        OrganisationRepository orgRepo = new OrganisationRepository(this, this.level);
        this.config = orgRepo.getCachedOrganisation();
        this.styleHelper = new ThemeStyler(this, this.level);
        // The layout must be set before bindViews, and bindViews must run before styleViews and
        // showAppInfo, because both use the bound views.
        setContentView(R.layout.container_pre_splash);
        bindViews();
        styleViews();
        showAppInfo();
        startLoading();
        this.retryButton.setOnClickListener(new RetryClickListener(this));
    }

    private void bindViews() {
        this.appIcon = findViewById(R.id.app_icon);
        this.appName = findViewById(R.id.app_name);
        this.messageView = findViewById(org.rics.india.R.id.message);
        this.retryButton = findViewById(R.id.retry);
        this.progressBar = findViewById(R.id.progress);
        this.container = findViewById(R.id.container);
        this.loadingContainer = findViewById(R.id.loading_container);
    }

    private void styleViews() {
        this.styleHelper.applyGradientBackground(this.container);
        List<TextView> labels = Arrays.asList(this.appName, messageView);
        this.styleHelper.applyBackgroundAndTexts(this.loadingContainer, labels, new ArrayList<>());
        this.styleHelper.applyPrimaryButtons(Arrays.asList(this.retryButton));
        // Every listed state maps to the same secondary colour, so the bar's tint stays the same
        // whatever its state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };
        int[] colors = new int[]{
                this.styleHelper.secondaryColor(),
                this.styleHelper.secondaryColor(),
                this.styleHelper.secondaryColor(),
                this.styleHelper.secondaryColor()
        };
        ColorStateList progressColors = new ColorStateList(states, colors);
        this.progressBar.setProgressTintList(progressColors);
    }

    /**
     * Called from onCreate and from the retry listener. It restarts the tick loop and the access
     * check from the first step, but leaves progress at whatever value it holds, which is 0 after
     * showLoadError.
     */
    final void startLoading() {
        scheduleProgressTick();
        Task request = new RequestStoragePermissionTask(this);
        Task sync = new ProfileSyncTask(this);
        AccessChecker.checkAccess(this, this.level, request, sync);
    }

    /**
     * Dexter shows the system prompt if needed. WritePermissionListener then starts the level
     * download on grant, or shows the load error on denial.
     */
    final void requestStoragePermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new WritePermissionListener(this)).check();
    }

    /**
     * Stops the tick loop before zeroing progress, so a pending tick cannot raise the bar again
     * after the reset. The handler is null only if no tick was ever scheduled.
     */
    final void showLoadError() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.progress = 0;
        updateProgressBar();
        this.retryButton.setVisibility(View.VISIBLE);
        this.messageView.setText(translator.getString("splash.message.error"));
    }

}
