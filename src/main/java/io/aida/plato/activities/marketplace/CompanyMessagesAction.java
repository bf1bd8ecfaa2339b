/*
 * Task, run through CompanyMessagesClickListener's access check, that opens
 * CompanyMessagesModalActivity for the company shown in CompanyFragment. The company is turned
 * into a string with toString and sent as the "company" extra beside the "level" extra. The modal
 * activities shown in this package rebuild a Company from such a string with
 * JsonUtils.parseObject.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

final class CompanyMessagesAction implements Task {
    CompanyMessagesAction(CompanyMessagesClickListener receiver) {
        this.listener = receiver;
    }

    final CompanyMessagesClickListener listener;

    @Override
    public final void execute() {
        // The fragment is reached through the listener that created this task, so the task needs
        // no reference of its own.
        Intent intent = new Intent(listener.fragment.getActivity(), CompanyMessagesModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", CompanyFragment.getLevel(listener.fragment));
        intentBuilder.put("company", CompanyFragment.getCompany(listener.fragment).toString());
        intentBuilder.apply();
        Activity activity = listener.fragment.getActivity();
        // Throws NullPointerException if the fragment has lost its activity by the time the task
        // runs.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw new NullPointerException();
        } else {
            activity.startActivity(intent);
        }
    }
}
