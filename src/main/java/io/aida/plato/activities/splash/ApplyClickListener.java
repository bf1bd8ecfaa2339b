/*
 * Click handler for the language screen's apply button. With a non-empty selection, it saves the
 * language for the fragment's level, queues the registration service, routes to the reload
 * download and finishes the activity. Otherwise it only shows the select-language message.
 */
package io.aida.plato.activities.splash;

import android.content.Intent;
import android.view.View;

import io.aida.plato.AppPreferences;
import io.aida.plato.components.fcm.RegistrationIntentService;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

class ApplyClickListener implements View.OnClickListener {

    final LanguageSelectionFragment fragment;

    ApplyClickListener(LanguageSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.isNotEmpty(fragment.languageAdapter.getSelectedCode())) {
            AppPreferences.setLanguage(fragment.getActivity(), fragment.level, fragment.languageAdapter.getSelectedCode());

            Intent intent = new Intent(fragment.getActivity(), RegistrationIntentService.class);

            RegistrationIntentService.enqueue(fragment.getActivity(), intent);

            SplashNavigator.navigate(SplashNavigator.STEP_RELOAD, fragment.getActivity(), fragment.level);

            // Finishing after starting the reload removes the language screen from the back stack.
            fragment.getActivity().finish();
        } else {
            Toaster.show(fragment.getActivity(), fragment.strings.getString("language_selection.labels.select_language"));
        }
    }
}
