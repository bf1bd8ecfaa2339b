/*
 * Starts a leads export through the tabs fragment's MyContacts repository and reports the outcome
 * through ExportResultCallback. A missing repository throws instead.
 */
package io.aida.plato.activities.my_contacts;

import io.aida.plato.api.MyContacts;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

final class ExportAction implements Task {
    final ExportClickListener listener;

    @Override
    public final void execute() {
        MyContacts repository = this.listener.fragment.getRepository();
        if (repository == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        repository.exportLeads(new ExportResultCallback(this));
    }

    ExportAction(ExportClickListener listener) {
        this.listener = listener;
    }
}
