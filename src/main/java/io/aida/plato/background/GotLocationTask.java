/*
 * Shows a short "Got Location" toast, using the application context of the worker reached through
 * its LocationUpdateCallback owner.
 */
package io.aida.plato.background;

import io.aida.plato.util.Task;
import io.aida.plato.util.Toaster;

class GotLocationTask implements Task {
    final LocationUpdateCallback owner;

    GotLocationTask(LocationUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        Toaster.show(
                this.owner.worker.getApplicationContext(),
                "Got Location");
    }
}
