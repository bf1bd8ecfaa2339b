/*
 * Disables the request button and dims it to 0.7 alpha, then asks NewJobFragment to submit the
 * request. The button is found through the fragment's view cache.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.Button;

import app.ids2.ViewIds;

final class RequestButtonClickListener implements View.OnClickListener {
    final NewJobFragment owner;

    @Override
    public final void onClick(View it) {
        Button request = (Button) owner.findCachedView(ViewIds.request);
        // Disabled before submitRequest, so further taps do nothing while the request is being
        // sent.
        request.setEnabled(false);
        Button request2 = (Button) owner.findCachedView(ViewIds.request);
        request2.setAlpha((float) 0.7d);
        owner.submitRequest();
    }

    RequestButtonClickListener(NewJobFragment newJobFragment) {
        this.owner = newJobFragment;
    }
}
