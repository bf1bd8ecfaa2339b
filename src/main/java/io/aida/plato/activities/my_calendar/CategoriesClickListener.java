package io.aida.plato.activities.my_calendar;

import android.view.View;

/**
 * A tap on a row's category tag opens the row's item, as a tap on the row does.
 */
final class CategoriesClickListener implements View.OnClickListener {

    final PresentationAdapter.EventViewHolder holder;

    CategoriesClickListener(PresentationAdapter.EventViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        new SlotClickListener(holder).onClick(view);
    }
}
