/*
 * Receives the current user's company messages requested by LoadCompaniesAction and writes them
 * back into the CompanyMessagesFragment through its static accessors.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CompanyMessageList;

import kotlin.jvm.internal.Intrinsics;

public final class CompaniesLoadCallback extends Callback<CompanyMessageList> {
    final LoadCompaniesAction parent;

    CompaniesLoadCallback(LoadCompaniesAction parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, CompanyMessageList result) {
        // A failed load, or a fragment that is not ready, leaves the shown list untouched.
        if (success && parent.parent.isReady()) {
            // The list is rebuilt only when the result differs from the stored messages. A null
            // result that does not equal them throws through throwNpe.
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
