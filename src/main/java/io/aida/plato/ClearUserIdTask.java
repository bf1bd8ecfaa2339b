/*
 * Task that clears the Crashlytics user identifier by setting it to null on the parent's
 * crashlytics core.
 */
package io.aida.plato;

import io.aida.plato.util.Task;

final class ClearUserIdTask implements Task {
    final ScheduleClearUserIdTask parent;

    ClearUserIdTask(ScheduleClearUserIdTask scheduleClearUserIdTask) {
        this.parent = scheduleClearUserIdTask;
    }

    @Override
    public final void execute() {
        this.parent.crashlytics.core.setUserIdentifier(null);
    }
}
