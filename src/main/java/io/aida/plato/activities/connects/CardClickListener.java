/*
 * Handles a tap on one user card in the connects list. If the adapter holds a callback, the tapped
 * attendee is handed to it with true and nothing else happens. Otherwise an access check runs with
 * two actions. In the first, a tap on the signed-in user's own card opens the organisation's
 * Profile feature in a modal, and a tap on anyone else's card opens the user modal. The second
 * action also opens the user modal.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.IntentBuilder;

class CardClickListener implements View.OnClickListener {

    final UserCardAdapter.UserViewHolder viewHolder;
    final UserCardAdapter adapter;

    CardClickListener(UserCardAdapter.UserViewHolder viewHolder, UserCardAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A non-null callback takes over every tap, so the list then works as a picker and opens
        // no screens.
        if (adapter.userCallback != null) {
            adapter.userCallback.onResult(true, viewHolder.user);
        } else {
            AccessChecker.checkAccess(adapter.context, adapter.level, () -> {
                UserService userService = new UserService(adapter.context, adapter.level);
                Attendee currentUser = userService.getCurrentUser();
                // This calls equals on the current user's id, so that id must not be null for the
                // self-check to work.
                if (currentUser.getId().equals(viewHolder.user.getId())) {
                    OrganisationRepository orgRepo = new OrganisationRepository(adapter.context, adapter.level);
                    SiteFeature profileFeature = orgRepo.getCachedOrganisation().getFeature("Profile");
                    // If the cached organisation has no feature named Profile, tapping your own
                    // card does nothing at all.
                    if (profileFeature != null) {
                        Intent intent = new Intent(adapter.context, FeatureModalActivity.class);
                        IntentBuilder intentBuilder = new IntentBuilder(intent);
                        intentBuilder.put("level", adapter.level);
                        intentBuilder.put("feature_id", profileFeature.getId());
                        intentBuilder.apply();
                        adapter.context.startActivity(intent);
                    }
                } else {
                    viewHolder.openUserModal();
                }
            }, viewHolder::openUserModal);
        }
    }
}
