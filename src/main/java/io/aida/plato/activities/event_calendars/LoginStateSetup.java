/*
 * Task that locks note entry: it disables the note field, shows the login hint in it, and makes
 * camera and mic taps open the login dialog instead of capturing.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.util.Task;

class LoginStateSetup implements Task {

    final EventNotesFragment fragment;

    LoginStateSetup(EventNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.noteInput.setEnabled(false);
        fragment.cameraButton.setOnClickListener(new ShowLoginClickListener(this));
        fragment.noteInput.setHint(fragment.translations.getString("notes.message.login_to_save"));
        fragment.micButton.setOnClickListener(new ShowLoginAltClickListener(this));
    }
}
