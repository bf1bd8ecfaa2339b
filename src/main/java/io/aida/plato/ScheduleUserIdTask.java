/*
 * Task that passes a SetUserIdTask to TaskRunner.run. That task reads the Plato and Crashlytics
 * fields here through its parent reference.
 */
package io.aida.plato;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.util.Task;
import io.aida.plato.util.TaskRunner;

final class ScheduleUserIdTask implements Task {
    final Plato plato;
    final Crashlytics crashlytics;

    ScheduleUserIdTask(Plato plato, Crashlytics crashlytics) {
        this.plato = plato;
        this.crashlytics = crashlytics;
    }

    @Override
    public final void execute() {
        TaskRunner.run(new SetUserIdTask(this));
    }
}
