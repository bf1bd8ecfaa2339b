/*
 * Receives the current user's company list for MyCompaniesFragment. On success while the fragment
 * is ready, it stores a list that differs from the current one, rebuilds the list and shows
 * content. A failure, or a result that arrives after the fragment is no longer ready, changes
 * nothing.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CompanyList;
import kotlin.jvm.internal.Intrinsics;

public final class UserCompaniesCallback extends Callback<CompanyList> {
    final CompanyLoadTask task;

    @Override
    public void onResult(boolean success, CompanyList result) {
        if (success && this.task.fragment.isReady()) {
            CompanyList current = MyCompaniesFragment.getCompanyList(this.task.fragment);
            // areEqual is a null-safe equals; an equal result skips the rebuild but still shows
            // content.
            if (!Intrinsics.areEqual(current, result)) {
                MyCompaniesFragment fragment = this.task.fragment;
                if (result != null) {
                    MyCompaniesFragment.setCompanyList(fragment, result);
                    // setupList builds a new adapter over the list just stored, so it must come
                    // after setCompanyList.
                    MyCompaniesFragment.setupList(this.task.fragment);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }

            MyCompaniesFragment.showContent(this.task.fragment);
        }

    }

    UserCompaniesCallback(CompanyLoadTask task) {
        this.task = task;
    }
}
