/*
 * Handles a refresh of the connect identities and reloads the fragment only when a successful
 * result differs from what it already shows.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ConnectIdentityList;

import kotlin.jvm.internal.Intrinsics;

public final class UserLoadCallback extends Callback<ConnectIdentityList> {
    final UsersConnectFragment fragment;

    UserLoadCallback(UsersConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ConnectIdentityList data) {
        // Only reload when the fetched connects differ from the ones already shown
        if (success && this.fragment.isReady() && !Intrinsics.areEqual(this.fragment.getConnects(), data)) {
            // If the result is null while the fragment still has connects, the comparison finds
            // them unequal and this throws a NullPointerException instead of storing null.
            if (data == null) {
                Intrinsics.throwNpe();
            }

            this.fragment.setConnects(data);
            // The new data is stored before loadConnects runs.
            this.fragment.loadConnects();
        }
    }
}
