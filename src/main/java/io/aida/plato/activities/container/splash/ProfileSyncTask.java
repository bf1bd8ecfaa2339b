/*
 * Decides whether the user's profile must be synced before the permission step. A sync runs only
 * when the activity's level differs from the app's base level and the base organisation does not
 * make login optional. Every other case goes straight to the storage permission request.
 */
package io.aida.plato.activities.container.splash;

import io.aida.plato.AppConfig;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

class ProfileSyncTask implements Task {

    final PreSplashActivity activity;

    ProfileSyncTask(PreSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (!this.activity.level.equals(AppConfig.INSTANCE.getBaseLevel())) {
            OrganisationRepository orgRepo = new OrganisationRepository(activity, AppConfig.INSTANCE.getBaseLevel());
            if (!orgRepo.getCachedOrganisation().getLoginConfig().isLoginOptional()) {
                UserService userService = new UserService(activity, AppConfig.INSTANCE.getBaseLevel());
                // The current user comes from the base level, but the details are fetched through
                // a UserService for the activity's level, continuing through ProfileSyncCallback.
                Attendee attendee = userService.getCurrentUser();
                new UserService(activity, activity.level).fetchUserDetails(attendee, new ProfileSyncCallback(this));
            }
            else {
                activity.requestStoragePermission();
            }
        }
        else {
            activity.requestStoragePermission();
        }
    }
}
