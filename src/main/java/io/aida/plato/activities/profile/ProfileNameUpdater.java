/*
 * Task that rebuilds the fragment's basic menu, then sets the cached profile-name view to the
 * "login.labels.login" label from the fragment's string resolver, so the header shows a login
 * prompt.
 */
package io.aida.plato.activities.profile;

import android.widget.TextView;

import io.aida.plato.base.StringResolver;
import io.aida.plato.util.Task;
import app.ids2.ViewIds;

final class ProfileNameUpdater implements Task {
   final ProfileFragment fragment;

   public final void execute() {
      fragment.buildBasicMenu();
      TextView nameView = (TextView)this.fragment.findCachedView(ViewIds.profile_name);

      StringResolver labels = this.fragment.stringResolver;

      nameView.setText(labels.getString("login.labels.login"));
   }

   ProfileNameUpdater(ProfileFragment fragment) {
      this.fragment = fragment;
   }
}
