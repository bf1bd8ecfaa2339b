/*
 * Fills the navigation header with the current user: the avatar is loaded from the photo URL with
 * the first name passed to the loader, and the full name is set as text.
 */
package io.aida.plato.activities.navigation;

import agency.tango.android.avatarview.views.AvatarView;

import android.widget.TextView;

import app.ids2.ViewIds;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;
import io.aida.plato.util.avatar.AvatarLoader;

final class ProfileLoadTask implements Task {
    final MarketplaceNavigationActivity activity;

    @Override
    public final void execute() {
        Attendee user = new UserService(activity, MarketplaceNavigationActivity.getLevel(activity)).getCurrentUser();
        // Each run creates a new AvatarLoader and stores it on the activity, replacing any earlier
        // one.
        activity.avatarLoader = new AvatarLoader();
        AvatarLoader imageLoader = activity.avatarLoader;
        // Views are found through findCachedView with generated ids, so the activity layout must
        // contain profile_image and user_name.
        AvatarView avatarView = (AvatarView) activity.findCachedView(ViewIds.profile_image);
        imageLoader.load(avatarView, user.getPhotoUrl(), user.getFirstName());
        TextView userName = (TextView) activity.findCachedView(ViewIds.user_name);
        userName.setText(user.getFullName());
    }

    ProfileLoadTask(MarketplaceNavigationActivity activity) {
        this.activity = activity;
    }
}
