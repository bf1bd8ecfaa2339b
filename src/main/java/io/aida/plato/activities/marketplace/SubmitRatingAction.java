/*
 * Task that submits a company rating for the fragment held by a CategoryClickListener. It disables
 * and dims the submit button, then sends the company id, the fragment's ratingsJson and the
 * feedback text to the CompanyRepository. RatingSaveCallback re-enables the button when the answer
 * arrives.
 */
package io.aida.plato.activities.marketplace;

import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;

import io.aida.plato.api.CompanyRepository;
import io.aida.plato.model.Company;
import io.aida.plato.util.Task;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

final class SubmitRatingAction implements Task {

    final CategoryClickListener dialog;

    SubmitRatingAction(CategoryClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        Button submitButton = (Button)this.dialog.fragment.findCachedView(ViewIds.submit);
        if (submitButton == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Disabling first keeps a second tap from sending another request while this one is
        // pending; alpha 0.5 dims the button until RatingSaveCallback sets 1.0 back.
        submitButton.setEnabled(false);
        submitButton = (Button)this.dialog.fragment.findCachedView(ViewIds.submit);
        if (submitButton == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        submitButton.setAlpha(0.5F);
        CompanyRepository repository = this.dialog.fragment.repository;
        if (repository == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Company company = this.dialog.fragment.company;
        if (company == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String companyId = company.getId();
        JSONObject ratings = this.dialog.fragment.ratingsJson;
        EditText feedback = (EditText)this.dialog.fragment.findCachedView(ViewIds.feedback);
        if (feedback == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The feedback text is sent as typed, including when it is empty.
        repository.rateCompany(companyId, ratings, feedback.getText().toString(), new RatingSaveCallback(this));
    }
}
