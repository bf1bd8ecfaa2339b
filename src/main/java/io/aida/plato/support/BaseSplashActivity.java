/*
 * Base for splash-style screens. Each time the activity resumes, it loads a cached splash
 * background image when the file exists and shows or hides the "have trouble" button according to
 * the cached site settings. It also provides a login error toast and a way back to the first
 * splash step.
 */
package io.aida.plato.support;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.aida.plato.AppPreferences;
import io.aida.plato.activities.splash.SplashNavigator;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseContentActivity;
import io.aida.plato.model.Site;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

import java.io.File;

import org.rics.india.R;

public abstract class BaseSplashActivity extends BaseContentActivity {

    protected Button haveTroubleButton;
    private ImageView splashBackground;
    private File cacheDir;

    public void showLoginError(int statusCode) {
        // A 403 status shows the locked-account message, and every other status shows the generic
        // login error.
        if(statusCode == 403) {
            Toaster.show(this, stringResolver.getString("login.message.locked"));
        }
        else
        {
            Toaster.show(this,stringResolver.getString("login.message.error"));
        }
    }

    public void returnToSplash() {
        // The profile-completion flag is set before the app navigates to the language step, and
        // finish removes this screen from the back stack.
        AppPreferences.setShouldCompleteProfile(this, level, true);
        SplashNavigator.navigate(SplashNavigator.STEP_LANGUAGE, this, level);
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        splashBackground = findViewById(R.id.splash_bg);

        // This reads the cached organisation only and makes no network request, so it reflects the
        // last stored site settings.
        final Site site = new OrganisationRepository(this, level).getCachedOrganisation();
            try {
                // Any failure while finding or loading the cached image is logged and skipped,
                // which leaves the layout's default background.
                cacheDir = FileUtils.getCacheDir(this, level);
                File cachedFile = new File(cacheDir, site.getSplashConfig().getImageFileName());
                //if has background picture set picture as background
                if (cachedFile.exists()) {
                    Picasso.get().load(cachedFile).into(splashBackground);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }

        haveTroubleButton = findViewById(R.id.have_trouble);

        // Visibility is set on every resume so it follows the current settings. The null checks
        // allow layouts that have no such button.
        if(!site.getSettings().isShowHaveTrouble()) {
            if(haveTroubleButton != null) {
                haveTroubleButton.setVisibility(View.GONE);
            }
        } else {
            if(haveTroubleButton != null) {
                haveTroubleButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
