/*
 * Chooses which message list CompanyMessagesFragment loads and starts that request. It is run
 * through AccessChecker from the fragment's onShow and reads the fragment through its static
 * accessors. It passes itself to the callback, so the result is written back to the same fragment.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.MessageRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

final class LoadCompaniesAction implements Task {
    final CompanyMessagesFragment parent;

    @Override
    public final void execute() {
        // A null UserService fails here with an exception before any request is made.
        UserService userService = CompanyMessagesFragment.getUserService(parent);
        Intrinsics.checkExpressionValueIsNotNull(userService, "userService");
        Attendee me = userService.getCurrentUser();
        // The order decides the query: a company argument wins, then the to_my_companies flag, and
        // only when neither applies are the current user's own messages loaded. Each branch has
        // its own callback class.
        if (CompanyMessagesFragment.getCompany(parent) != null) {
            MessageRepository messageService = CompanyMessagesFragment.getMessageService(parent);
            if (messageService == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            messageService.listCompanyMessages(me, CompanyMessagesFragment.getCompany(parent),
                    new CompanyByIdLoadCallback(this));
        } else if (CompanyMessagesFragment.isToMyCompanies(parent)) {
            MessageRepository messageService = CompanyMessagesFragment.getMessageService(parent);
            if (messageService == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            messageService.listMyCompaniesMessages(me,
                    new MyCompaniesLoadCallback(this));
        } else {
            MessageRepository messageService = CompanyMessagesFragment.getMessageService(parent);
            if (messageService == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            messageService
                    .listUserMessages(me, new CompaniesLoadCallback(this));
        }

    }

    LoadCompaniesAction(CompanyMessagesFragment parent) {
        this.parent = parent;
    }
}
