/*
 * When clicked, posts a ServiceFlagHolder carrying its form item and false on the default
 * EventBus; StartWorkforceListener posts true.
 */
package io.aida.plato.fields;

import android.view.View;

import io.aida.plato.activities.workforce.ServiceFlagHolder;

final class StopWorkforceListener implements View.OnClickListener {
    final FormItem item;

    @Override
    public final void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new ServiceFlagHolder(this.item, false));
    }

    StopWorkforceListener(FormItem item) {
        this.item = item;
    }
}
