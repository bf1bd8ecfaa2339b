/*
 * Receives the messages of the user's companies and stores them in CompanyMessagesFragment.
 * LoadCompaniesAction requests them when the fragment has no company but has the to_my_companies
 * flag set.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CompanyMessageList;

import kotlin.jvm.internal.Intrinsics;

public final class MyCompaniesLoadCallback extends Callback<CompanyMessageList> {
    final LoadCompaniesAction parent;

    MyCompaniesLoadCallback(LoadCompaniesAction parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, CompanyMessageList result) {
        // Does nothing on failure or while the fragment is not ready. Otherwise showContent runs,
        // after setMessages and setupList only if the result differs from the stored list.
        if (success && parent.parent.isReady()) {
            if (!Intrinsics.areEqual(CompanyMessagesFragment.getMessages(parent.parent), result)) {
                CompanyMessagesFragment fragment = parent.parent;
                if (result == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                CompanyMessagesFragment.setMessages(fragment, result);

                CompanyMessagesFragment.setupList(parent.parent);
            }
            CompanyMessagesFragment.showContent(parent.parent);
        }
    }
}
