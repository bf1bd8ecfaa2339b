/*
 * Shows the fragment's show-reports button when the feature's reports include the current user and
 * hides it otherwise. The user service, the feature data and the cached button must all be
 * present; a null throws. This keeps the button in step with ReportButtonClickListener, which
 * opens the first report matching the user.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.Button;

import app.ids2.ViewIds;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.JobSettings;
import io.aida.plato.util.Task;
import kotlin.jvm.internal.Intrinsics;

final class ReportVisibilityTask implements Task {
    final JobListFragment fragment;

    ReportVisibilityTask(JobListFragment jobListFragment) {
        this.fragment = jobListFragment;
    }

    @Override
    public final void execute() {
        UserService settings = JobListFragment.getMe(this.fragment);
        Intrinsics.checkExpressionValueIsNotNull(settings, "userService");
        Attendee currentUser = settings.getCurrentUser();
        JobSettings featureData = JobListFragment.getFeatureData(this.fragment);
        if (featureData != null) {
            // Membership is decided by containsUser for the same user that the click listener
            // filters by.
            if (featureData.getReports().containsUser(currentUser)) {
                Button button = (Button) this.fragment.getCachedView(ViewIds.show_reports_btn);
                if (button == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                button.setVisibility(View.VISIBLE);
                return;
            }
            Button button2 = (Button) this.fragment.getCachedView(ViewIds.show_reports_btn);
            if (button2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            button2.setVisibility(View.GONE);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
