/*
 * Opens NewCompanyMessageModalActivity for the fragment's company, passing the level and the
 * company's string form as intent extras.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.model.BaseModel;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

final class NewMessageAction implements Task {
    final NewMessageClickListener parent;

    @Override
    public final void execute() {

        Intent intent = new Intent(parent.fragment.getActivity(),
                NewCompanyMessageModalActivity.class);
        // IntentBuilder wraps this same Intent, and apply() is called before startActivity sends
        // it.
        IntentBuilder ib = new IntentBuilder(intent);
        ib.put("level", CompanyMessagesFragment.getLevel(parent.fragment));
        BaseModel company = CompanyMessagesFragment.getCompany(parent.fragment);
        // A company is required here. CompanyMessagesFragment hides the new-message button in
        // onLoaded when it has none.
        if (company == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ib.put("company", company.toString());
        ib.apply();
        Activity activity = parent.fragment.getActivity();
        // The fragment must still be attached to an activity; otherwise this throws instead of
        // starting anything.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        activity.startActivity(intent);
    }

    NewMessageAction(NewMessageClickListener parent) {
        this.parent = parent;
    }
}
