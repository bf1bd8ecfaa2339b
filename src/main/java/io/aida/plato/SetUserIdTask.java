/*
 * Looks up the current user through UserService for the base-level organisation, using the
 * parent's Plato instance. It then sets that user's id as the Crashlytics user identifier.
 */
package io.aida.plato;

import com.crashlytics.android.core.CrashlyticsCore;

import io.aida.plato.model.Attendee;
import io.aida.plato.api.UserService;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

final class SetUserIdTask implements Task {
    final ScheduleUserIdTask parent;

    SetUserIdTask(ScheduleUserIdTask scheduleUserIdTask) {
        this.parent = scheduleUserIdTask;
    }

    @Override
    public final void execute() {
        Attendee currentUser = new UserService(this.parent.plato, AppConfig.INSTANCE.getBaseLevel()).getCurrentUser();
        CrashlyticsCore crashlyticsCore = this.parent.crashlytics.core;
        // When there is no current user, a NullPointerException is thrown here and the identifier
        // is left unchanged.
        if (currentUser == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        crashlyticsCore.setUserIdentifier(currentUser.getId());
    }
}
