/*
 * When clicked, posts a ServiceFlagHolder carrying its form item and true on the default EventBus;
 * StopWorkforceListener posts false.
 */
package io.aida.plato.fields;

import android.view.View;

import io.aida.plato.activities.workforce.ServiceFlagHolder;

final class StartWorkforceListener implements View.OnClickListener {
    final FormItem item;

    @Override
    public final void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new ServiceFlagHolder(this.item, true));
    }

    StartWorkforceListener(FormItem item) {
        this.item = item;
    }
}
