/*
 * Receives the messages for one company and stores them in CompanyMessagesFragment.
 * LoadCompaniesAction uses this callback when the fragment has a company.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CompanyMessageList;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyByIdLoadCallback extends Callback<CompanyMessageList> {
    final LoadCompaniesAction parent;

    CompanyByIdLoadCallback(LoadCompaniesAction parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, CompanyMessageList result) {
        if (success && parent.parent.isReady()) {
            // Intrinsics.areEqual is a null-safe equals, so an identical result skips setMessages
            // and the new adapter. Either way, showContent runs on success.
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
