/*
 * Submits the customer's rating. It disables and dims the rate button, builds JSON with the job
 * id, the rating as text and the feedback, saves it as a JobRating through JobRatingRepository,
 * shows a thank-you toast and finishes the activity.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

import io.aida.plato.api.JobRatingRepository;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.JobRating;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class RatingSubmitListener implements View.OnClickListener {
    final CustomerJobRatingFragment owner;

    @Override
    public void onClick(View v) {
        // A disabled button fires no further clicks, so the rating is sent once per screen.
        this.owner.rateButton.setEnabled(false);
        this.owner.rateButton.setAlpha(0.7f);
        EntityRepository<JobRating> ratingRepo = new JobRatingRepository(owner.getActivity(), this.owner.featureId, this.owner.level);
        float rating = this.owner.ratingBar.getRating();
        String feedback = this.owner.feedbackEdit.getText().toString();
        JsonBuilder jsonBuilder = new JsonBuilder();
        // Needs owner.job to be set, which happens only once the job is parsed or fetched.
        jsonBuilder.put("job_id", this.owner.job.getId());
        // The float is sent as text, so 4 stars becomes "4.0" and three and a half becomes "3.5".
        jsonBuilder.put("rating", String.valueOf(rating));
        jsonBuilder.put("feedback", feedback);
        JSONObject jsonObject = jsonBuilder.build();

        // The save's outcome is not awaited; the toast and finish follow straight after the call.
        ratingRepo.save(new JobRating(jsonObject));
        Toaster.showSuccess(owner.getActivity(), "Thank you for your rating");
        owner.getActivity().finish();
    }

    RatingSubmitListener(CustomerJobRatingFragment customerJobRatingFragment) {
        owner = customerJobRatingFragment;
    }
}
