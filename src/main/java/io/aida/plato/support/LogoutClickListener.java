package io.aida.plato.support;

import android.content.DialogInterface;

import g.a.a.e_2;
import io.aida.plato.OrganisationKey;

/**
 * Positive-button action. It passes a LogoutEvent for the stored session to e_2.a().a and ignores
 * which button was pressed.
 */
final class LogoutClickListener implements DialogInterface.OnClickListener {
    final OrganisationKey session;

    LogoutClickListener(OrganisationKey session) {
        this.session = session;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        e_2.a().a(new LogoutEvent(session));
    }
}
