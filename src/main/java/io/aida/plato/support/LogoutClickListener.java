package io.aida.plato.support;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;
import io.aida.plato.OrganisationKey;

/**
 * Positive-button action. It passes a LogoutEvent for the stored session to EventBus.getDefault().post and ignores
 * which button was pressed.
 */
final class LogoutClickListener implements DialogInterface.OnClickListener {
    final OrganisationKey session;

    LogoutClickListener(OrganisationKey session) {
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new LogoutEvent(session));
    }
}
