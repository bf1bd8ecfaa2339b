/*
 * Task that passes a ClearUserIdTask to TaskRunner.run. That task reaches the crashlytics instance
 * held here through its parent reference.
 */
package io.aida.plato;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.util.Task;
import io.aida.plato.util.TaskRunner;

final class ScheduleClearUserIdTask implements Task {
    final Crashlytics crashlytics;

    ScheduleClearUserIdTask(Crashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    @Override
    public final void execute() {
        TaskRunner.run(new ClearUserIdTask(this));
    }
}
