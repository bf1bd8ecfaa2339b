/*
 * Delayed step of a successful cancel that closes the host activity.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

final class FinishActivityRunnable implements Runnable {
    final CancelCallback owner;

        @Override
        public final void run() {
        // Readiness is checked again because the fragment may have gone since the delay was
        // scheduled. A ready fragment without an activity throws.
        if(owner.owner.owner.isReady()) {
            Activity hostactivity = owner.owner.owner.getActivity();
            if(hostactivity == null)
                Intrinsics.throwNpe();
            hostactivity.finish();
            return;
        } else {
            return;
        }
    }

     FinishActivityRunnable(CancelCallback cancelcallback) {
          super();
          owner=cancelcallback;
    }
}
