/*
 * Saves the notes field's text as a note on the fragment's job through JobRepository. The save
 * button is disabled and set to half opacity first, so a second tap cannot send the note twice
 * while the save runs. JobSaveCallback restores the button when the result arrives.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

import io.aida.plato.api.JobRepository;

class SubmitClickListener implements View.OnClickListener {

    final JobNotesFragment owner;

    SubmitClickListener(JobNotesFragment jobNotesFragment) {
        this.owner = jobNotesFragment;
    }

    public void onClick(View view) {

        this.owner.saveButton.setEnabled(false);
        this.owner.saveButton.setAlpha(0.5f);

        JobRepository jobRepository = new JobRepository(
                this.owner.getActivity(),
                this.owner.featureId,
                this.owner.level);

        jobRepository.addNote(this.owner.job, this.owner.notesField.getText().toString(),
                new JobSaveCallback(this));
    }
}
