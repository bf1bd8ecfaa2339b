/*
 * Handles the positive choice on the feedback step of the rating prompt. It hides the prompt and
 * opens an email composer addressed to the organisation's contact email, with a subject built from
 * the organisation name and a session label. It then saves a POSITIVE FEEDBACK analytics event and
 * sets the rating-done flag under the base level, which ends further prompts.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.api.BaseRepository;
import io.aida.plato.model.AnalyticsEvent;
import io.aida.plato.model.Site;
import io.aida.plato.util.IntentBuilder;

final class PositiveFeedbackClickListener
  implements android.view.View.OnClickListener {
    final BottomNavigationActivity activity;

    @Override
    public final void onClick(View it) {
        RelativeLayout ratingPrompt = (RelativeLayout)activity.findCachedView(ViewIds.rating_prompt);
        ratingPrompt.setVisibility(View.GONE);
        Intent emailIntent = new Intent("android.intent.action.SEND");
        Site organisation = activity.organisation;
        // The same contact address is used for the mailto URI and for the recipient extra below.
        String contactEmail = organisation.getSettings().getContactEmail();
        emailIntent.setData(Uri.parse("mailto:" + contactEmail));
        emailIntent.setType("message/rfc822");
        IntentBuilder emailBuilder = new IntentBuilder(emailIntent);
        // SEND reads its recipients from EXTRA_EMAIL as a String array, so the single address is
        // wrapped in an array.
        emailBuilder.put("android.intent.extra.EMAIL", new String[]{contactEmail});

        Site currentOrganisation = this.activity.organisation;
        // Example: an organisation named Demo gives "[Demo] " followed by the session's
        // support_modal.labels.feedback string.
        String subject = "[" + currentOrganisation.getName() + "] " + BottomNavigationActivity.getSession(activity).getString("support_modal.labels.feedback");
        emailBuilder.put("android.intent.extra.SUBJECT", subject);
        emailBuilder.put("android.intent.extra.TEXT", "Thank you for taking the time to give us feedback. Please enter your feedback below");
        emailBuilder.apply();

        // The analytics event and the done flag are written after this call, so if starting the
        // activity throws, neither is saved.
        activity.startActivity(emailIntent);

        BaseRepository repository = new BaseRepository(activity, activity.level);
        // Logged under the activity's level, while the done flag below is stored under the base
        // level.
        repository.saveItem(AnalyticsEvent.create("RATING REQUEST", AppPreferences.getAttendeeIdentity(activity, activity.level), null, "POSITIVE FEEDBACK"));

        //stop showing the rating prompt
        AppPreferences.setRatingDone(activity, AppConfig.INSTANCE.getBaseLevel(), true);
    }

    PositiveFeedbackClickListener(BottomNavigationActivity activity) {
        super();
        this.activity = activity;
    }
}
