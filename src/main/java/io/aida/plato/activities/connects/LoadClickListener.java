/*
 * Handles a tap by calling showLoading on the ConnectsListFragment it holds.
 */
package io.aida.plato.activities.connects;

import android.view.View;

class LoadClickListener implements View.OnClickListener {
    final ConnectsListFragment fragment;

    LoadClickListener(ConnectsListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        this.fragment.showLoading();
    }
}
