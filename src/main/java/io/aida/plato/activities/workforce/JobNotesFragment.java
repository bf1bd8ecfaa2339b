/*
 * Shows the notes of one job, parsed from the "item" JSON argument, in an editable field with a
 * themed save button. onCreate builds the job and the label resolver, and onLoadContent looks up
 * the views. onRefreshContent themes the views and sets the button text and field hint from label
 * keys, and setupViews puts the notes into the field before showing content. Saving is handled by
 * SubmitClickListener, which gets the fragment and its package-private job, field, feature id and
 * labels.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Job;
import io.aida.plato.util.json.JsonUtils;

import java.util.Arrays;

import org.rics.india.R;

public class JobNotesFragment extends BaseStarterFragment {

    Job job;
    EditText notesField;
    Button saveButton;
    String featureId;
    StringResolver labels;
    private View container;


    private void fillNotes() {
        // Overwrites whatever text the field already holds with the job's stored notes.
        notesField.setText(job.getNotes());
    }

    @Override
    protected void setupViews() {
        fillNotes();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        String jobString = arguments.getString("item");
        // The "item" argument must hold the job's JSON; it is parsed once, when the fragment is
        // created.
        job = new Job(JsonUtils.parseObject(jobString));
        featureId = arguments.getString("feature_id");
        labels = new StringResolver(getActivity(), level);

        new OrganisationRepository(getActivity(), level).getCachedOrganisation();
    }

    @Override
    public void onLoadStart() {
        saveButton.setOnClickListener(new SubmitClickListener(this));

    }




    @Override
    public void onLoadContent() {
        container = getView().findViewById(R.id.container);
        notesField = (EditText) getView().findViewById(R.id.notes);
        saveButton = (Button) getView().findViewById(R.id.save);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyPrimaryButtons(Arrays.asList(saveButton));
        levelHelper.applyCardTextColors(Arrays.<TextView>asList(notesField));
        saveButton.setText(labels.getString("job_notes.labels.save"));
        notesField.setHint(labels.getString("job_notes.labels.notes_hint"));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_notes;
    }

    @Override
    public void onShow() {

    }

}
