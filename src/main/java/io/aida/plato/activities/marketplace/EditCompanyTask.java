/*
 * Opens EditCompanyModalActivity from MyCompaniesFragment with only the fragment's level as an
 * extra; no company extra is added.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;
import kotlin.jvm.internal.Intrinsics;

final class EditCompanyTask implements Task {
    final EditCompanyClickListener listener;

    @Override
    public final void execute() {
        // Reaches the fragment through the click listener that created this task.
        Intent intent = new Intent(this.listener.fragment.getActivity(), EditCompanyModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", MyCompaniesFragment.getLevel(this.listener.fragment));
        builder.apply();
        // If the fragment is detached by the time the task runs, getActivity() is null and this
        // throws a NullPointerException.
        Activity activity = this.listener.fragment.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    EditCompanyTask(EditCompanyClickListener listener) {
        this.listener = listener;
    }
}
