package io.aida.plato.support;

import android.content.DialogInterface;

import io.aida.plato.util.Task;

/**
 * Dialog button action that runs an optional task. A null task makes the click do nothing, and the
 * button index is ignored.
 */
final class CallbackClickListener implements DialogInterface.OnClickListener {
    final Task callback;

    CallbackClickListener(Task callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(callback != null) callback.execute();
    }
}
