/*
 * Click handler that reaches two owner links up, through the FilterOpenClickListener, and asks
 * that outer object to hide its filter views.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {

    final FilterOpenClickListener owner;

    @Override
    public final void onClick(View view) {
        this.owner.owner.hideFilterViews();
    }

    ClearSearchClickListener(FilterOpenClickListener owner) {
        this.owner = owner;
    }

}
