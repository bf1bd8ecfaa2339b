/*
 * Handles a newly fetched organisation for a navigation activity. Failed or unchanged results are
 * dropped. Otherwise, in order, it checks the minimum version, then the saved language, then the
 * group and filter requirements for a signed-in attendee, and posts an event on the default
 * EventBus for the first check that fails. When all checks pass, the new organisation is stored on
 * the activity and DownloadFilesTask starts, and its completion runs NavigationRetryCallback.
 */
package io.aida.plato.activities.navigation;

import de.greenrobot.event.EventBus;

import io.aida.plato.AppPreferences;
import io.aida.plato.activities.splash.DownloadFilesTask;
import io.aida.plato.activities.splash.LevelHolder;
import io.aida.plato.activities.splash.UpgradeRequiredEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Site;
import io.aida.plato.support.events.RestartAfterLogoutEvent;

class OrganisationCallback extends Callback<Site> {

    final BaseNavigationActivity activity;

    OrganisationCallback(BaseNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Site result) {
        // The equals check avoids rebuilding the screen when the fetched organisation matches the
        // current one.
        if (!success || result.equals(activity.organisation)) {
            // nothing new to apply
        } else if (result.isBelowMinimumVersion(21)) {
            EventBus.getDefault().post(new UpgradeRequiredEvent(activity.level3));
        } else if (result.isLanguageSelectionEnabled() && !result.hasFeature(AppPreferences.getLanguage(activity, activity.level3))) {
            EventBus.getDefault().post(new LevelHolder(activity.level3));
        } else if (AppPreferences.getAttendeeIdentity(activity, activity.level3) != null){
            Attendee attendee = new UserService(activity, activity.level3).getCurrentUser();
            if (result.hasGroupRestriction() && !attendee.meetsRequirements(result.getGroupRequirements())){
                EventBus.getDefault().post(new RestartAfterLogoutEvent(activity.level3));
            }else if (result.hasFilterRestriction() && !attendee.meetsRequirements(result.getFilterRequirements())){
                EventBus.getDefault().post(new RestartAfterLogoutEvent(activity.level3));
            }else{
                // It is stored before the download starts because NavigationRetryCallback calls
                // initContent, which reads activity.organisation.
                activity.organisation = result;
                new DownloadFilesTask(activity, activity.level3, new NavigationRetryCallback(this)).execute(0);
            }
        } else{
            activity.organisation = result;
            new DownloadFilesTask(activity, activity.level3, new NavigationRetryCallback(this)).execute(0);
        }
    }

}
