/*
 * Hides the list fragment's show-reports button when run as a Task. If the cached view lookup
 * finds no button it throws NullPointerException, so it must run only after the fragment's views
 * exist.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.Button;

import app.ids2.ViewIds;
import io.aida.plato.util.Task;
import kotlin.jvm.internal.Intrinsics;

final class HideReportsButtonTask implements Task {
    final JobListFragment fragment;

    HideReportsButtonTask(JobListFragment jobListFragment) {
        this.fragment = jobListFragment;
    }

    @Override
    public final void execute() {
        Button button = (Button) this.fragment.findCachedView(ViewIds.show_reports_btn);
        if (button != null) {
            // GONE rather than INVISIBLE, so the button also gives up its layout space.
            button.setVisibility(View.GONE);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
