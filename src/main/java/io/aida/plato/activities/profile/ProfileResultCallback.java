/*
 * Receives the profile submit result started by NextClickListener, keeping that listener as its
 * owner.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.api.Callback;

class ProfileResultCallback extends Callback<Object> {

    final NextClickListener owner;

    ProfileResultCallback(NextClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Object result) {

    }
}
