/*
 * Runs the first data download when the app starts. It registers any stored push token, then
 * either fetches organisations from scratch or, if an organisation is cached, checks its minimum
 * version, refreshes it and downloads files. onResume starts this each time the activity comes to
 * the front, and the retry button starts it again. LevelCheckCallback either starts the file
 * download or shows the retry state. TaskCallback and RetryTaskCallback call openNextScreen, which
 * leads to the upgrade event or the image rotation step.
 */
package io.aida.plato.activities.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseLevelActivity;
import io.aida.plato.components.fcm.TokenRegistrar;
import io.aida.plato.model.Site;
import io.aida.plato.util.StringUtils;

import org.rics.india.R;

import de.greenrobot.event.EventBus;

public class FirstTimeDownloadActivity extends BaseLevelActivity {
    private TextView messageView;
    private Button retryButton;
    private ProgressBar progressBar;
    private ImageView splashImage;
    /**
     * Package-visible so LevelCheckCallback can replace it with a download task that reports
     * through RetryTaskCallback.
     */
    DownloadFilesTask downloadTask;
    /**
     * Read from the "reload" extra, false by default. When true, a fresh fetch is forced even if
     * an organisation is cached.
     */
    private boolean reload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        reload = extras.getBoolean("reload", false);

        setContentView(R.layout.first_time_download);
        bindViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startDownload();
    }

    private void bindViews() {
        messageView = findViewById(org.rics.india.R.id.message);
        progressBar = findViewById(R.id.progress);
        retryButton = findViewById(R.id.retry);
        splashImage = findViewById(R.id.splash_image);
    }

    private void setupListeners() {
        // The spinner and retry button start hidden. startDownload shows the spinner, and
        // showRetry swaps it for the retry button.
        progressBar.setVisibility(ProgressBar.INVISIBLE);
        retryButton.setVisibility(Button.INVISIBLE);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Called by LevelCheckCallback when the organisation fetch fails.
     */
    final void showRetry() {
        messageView.setText(featureHelper.getString("firsttimedownload.labels.retry"));
        progressBar.setVisibility(ProgressBar.INVISIBLE);
        retryButton.setVisibility(Button.VISIBLE);
    }

    final void startDownload() {

        // A blank or missing token skips registration. A stored token is registered again on every
        // start and retry.
        String pushToken = AppPreferences.getPushToken(FirstTimeDownloadActivity.this);
        if (StringUtils.isNotBlank(pushToken)) {
            TokenRegistrar.registerToken(FirstTimeDownloadActivity.this, level, pushToken);
        }

        messageView.setText(featureHelper.getString("firsttimedownload.message.info"));
        retryButton.setVisibility(Button.INVISIBLE);
        progressBar.setVisibility(ProgressBar.VISIBLE);
        OrganisationRepository store = level.createStore(this);
        Site organisation = store.getCachedOrganisation();

        // With reload set or nothing cached, the organisation list is fetched first, and files are
        // downloaded only after a successful fetch. Otherwise the cached organisation is checked
        // against version 21. Below it, an UpgradeRequiredEvent is posted and no download starts.
        if (reload || organisation == null) {
            store.fetchOrganisations(new LevelCheckCallback(this));
        } else {
            if(organisation.isBelowMinimumVersion(21)) {
                EventBus.getDefault().post(new UpgradeRequiredEvent(level));
            } else {
                // With a cached organisation, the refresh fetch and the file download start
                // together. Only the download's TaskCallback leads on to the next screen, because
                // LevelLoadCallback ignores the fetch result.
                organisation.setFlag(21);
                store.fetchOrganisations(new LevelLoadCallback(this));
                downloadTask = new DownloadFilesTask(this, level, new TaskCallback(this));
                downloadTask.execute(0);
            }
        }
    }



    void openNextScreen(boolean successful) {
        // successful is not used; the next step is the rotation screen either way.
        // (unless the downloaded organisation demands a newer app version: then the upgrade wall)
        if (level.createStore(this).getCachedOrganisation().isBelowMinimumVersion(21)) {
            // Returns without navigating, so the posted upgrade event is the only next step taken
            // from here.
            EventBus.getDefault().post(new UpgradeRequiredEvent(level));
            return;
        }
        SplashNavigator.navigate(SplashNavigator.STEP_ROTATION, this, level);
    }

}
