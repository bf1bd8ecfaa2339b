/*
 * Once the exit dialog reports a result, closes the settings activity and returns RESULT_OK with
 * an empty intent to its caller; when hasResult is false the activity stays open.
 */
package io.aida.plato.activities.ticket_master;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.api.Callback;

public final class ExitConfirmCallback extends Callback<Void> {
    final ExitClickListener parent;

    @Override
    public void onResult(boolean hasResult, Void result) {
        if (hasResult) {

            Intent intent = new Intent();
            this.parent.activity.setResult(Activity.RESULT_OK, intent);
            this.parent.activity.finish();
        }

    }

    ExitConfirmCallback(ExitClickListener parent) {
        this.parent = parent;
    }



}
