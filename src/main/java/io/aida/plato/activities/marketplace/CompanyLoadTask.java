/*
 * A task run through an access check. It asks the company repository for the current user's
 * companies and hands the reply to UserCompaniesCallback, which updates MyCompaniesFragment.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.CompanyRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.util.Task;
import kotlin.jvm.internal.Intrinsics;

final class CompanyLoadTask implements Task {
    final MyCompaniesFragment fragment;

    @Override
    public final void execute() {
        CompanyRepository repository = MyCompaniesFragment.getCompanyRepository(this.fragment);
        // The repository is created in the fragment's onCreate; if it is still null here, the task
        // throws a NullPointerException.
        if (repository != null) {
            UserService userService = MyCompaniesFragment.getUserService(this.fragment);
            // Throws if the fragment has no user service, before any request is made.
            Intrinsics.checkExpressionValueIsNotNull(userService, "userService");
            repository.listCompaniesForUser(userService.getCurrentUser(), new UserCompaniesCallback(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    CompanyLoadTask(MyCompaniesFragment fragment) {
        this.fragment = fragment;
    }
}
