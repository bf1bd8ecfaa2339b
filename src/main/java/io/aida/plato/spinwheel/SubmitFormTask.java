/*
 * Submits the spin wheel contact form. It reads the four fields and rejects the form with an error
 * toast when first name or email is empty. Otherwise it builds a JSON contact that includes the
 * feature id as item_id, hands it to the leads repository and confirms with a toast. Afterwards,
 * form-first wheels return to the game ready to spin, and other wheels reset to idle.
 */
package io.aida.plato.spinwheel;

import android.view.View;

import io.aida.plato.model.Contact;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class SubmitFormTask implements Task {
    final SubmitClickListener submitClickListener;

    SubmitFormTask(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    @Override
    public void execute() {
        SpinWheelFragment fragment = submitClickListener.fragment;

        String firstName = fragment.firstNameEdit.getText().toString();
        String lastName = fragment.lastNameEdit.getText().toString();
        String email = fragment.emailEdit.getText().toString();
        String phoneNo = fragment.phoneEdit.getText().toString();

        // Last name and phone may be empty and are sent as given.
        if (StringUtils.isEmpty(firstName) || StringUtils.isEmpty(email)) {
            Toaster.showError(fragment.getActivity(), fragment.translator.getString("spinwheel.message.mandatory_empty"));
            return;
        }

        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("first_name", firstName);
        jsonBuilder.put("last_name", lastName);
        jsonBuilder.put("email", email);
        jsonBuilder.put("phone", phoneNo);
        jsonBuilder.put("item_id", fragment.itemId3);
        JSONObject jsonObject = jsonBuilder.build();

        // Submit the changes
        fragment.formLoader.saveAndSync(new Contact(jsonObject), null);

        Toaster.show(fragment.getActivity(), fragment.translator.getString("spinwheel.message.saved"));

        // Form-first wheels still need their spin, so they go straight to the ready state instead
        // of idle.
        if (fragment.selectedWheel.getContent() != null && fragment.selectedWheel.getContent().isFormFirst()) {
            // Wheel ready to spin
            fragment.state = 1;
            fragment.gameView.setVisibility(View.VISIBLE);
            fragment.formView.setVisibility(View.GONE);
            fragment.updateViews();
        } else {
            fragment.resetGame();
        }
    }
}
