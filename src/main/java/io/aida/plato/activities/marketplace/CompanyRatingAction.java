/*
 * Task, run through CompanyRatingClickListener's access check, that opens
 * NewCompanyRatingModalActivity for the company shown in CompanyFragment. The company travels as
 * its string form under "company", and that activity parses it back into a Company for its title
 * and fragment.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

final class CompanyRatingAction implements Task {
    CompanyRatingAction(CompanyRatingClickListener receiver) {
        this.listener = receiver;
    }

    final CompanyRatingClickListener listener;

    @Override
    public final void execute() {
        Intent intent = new Intent(listener.fragment.getActivity(), NewCompanyRatingModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        // "level" is read by the modal as a Parcelable and passed on to the rating fragment.
        intentBuilder.put("level", CompanyFragment.getLevel(listener.fragment));
        intentBuilder.put("company", CompanyFragment.getCompany(listener.fragment).toString());
        intentBuilder.apply();
        Activity activity = listener.fragment.getActivity();
        // A detached fragment yields no activity, and this path throws NullPointerException.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw new NullPointerException();
        } else {
            activity.startActivity(intent);
        }
    }
}
