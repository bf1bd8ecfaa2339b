/*
 * Opens the profile user's photo in ShowImageModalActivity, passing the level and the photo URL.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;

class ShowImageClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    ShowImageClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With an empty photo URL the tap does nothing, so the modal is never opened without an
        // image to show.
        if (StringUtils.isNotEmpty(fragment.user.getPhotoUrl())) {
            Intent intent = new Intent(fragment.getActivity(), ShowImageModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", fragment.level);
            intentBuilder.put("url", fragment.user.getPhotoUrl());
            intentBuilder.apply();

            fragment.startActivity(intent);
        }
    }
}
