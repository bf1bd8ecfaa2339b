/*
 * Callback that makes ImagesPagerModalActivity reload whenever it fires, whatever the flag or
 * response.
 */
package io.aida.plato.activities.galleries;

import io.aida.plato.api.Callback;

class ImagesPagerListener extends Callback<Object> {

    final ImagesPagerModalActivity activity;

    ImagesPagerListener(ImagesPagerModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean error, Object response) {
        this.activity.reload();
    }

}
