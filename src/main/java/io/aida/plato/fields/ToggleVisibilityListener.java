/*
 * Click handler for a location row: it shows the row's progress indicator and posts a
 * ServiceHolder for the item on the default EventBus.
 */
package io.aida.plato.fields;

import android.view.View;

import io.aida.plato.activities.workforce.ServiceHolder;

final class ToggleVisibilityListener implements View.OnClickListener {
    final FormItemAdapter.LocationViewHolder holder;
    final FormItem item;

    @Override
    public final void onClick(View v) {
        // While the indicator is visible, taps post nothing; another ServiceHolder is posted only
        // once it is hidden again.
        if (this.holder.getProgressIndicator().getVisibility() != View.VISIBLE) {
            this.holder.getProgressIndicator().setVisibility(View.VISIBLE);
            de.greenrobot.event.EventBus.getDefault().post(new ServiceHolder(this.item));
        }

    }

    ToggleVisibilityListener(FormItemAdapter.LocationViewHolder holder, FormItem item) {
        this.holder = holder;
        this.item = item;
    }
}
