/*
 * Click handler that starts the open-login activity's authorization flow by calling its
 * startAuthorization method on every click.
 */
package io.aida.plato.activities.login.active_directory;

import android.view.View;

final class OpenLoginClickListener implements View.OnClickListener {
    final OpenLoginActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startAuthorization();
    }

    OpenLoginClickListener(OpenLoginActivity activity) {
        this.activity = activity;
    }
}
