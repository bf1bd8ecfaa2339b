/*
 * Opens the full feature item screen for a list row's presentation. FeatureFragmentFactory builds
 * the intent from the host key, the feature id, the presentation's identity and the type name
 * "Presentations", and the given context starts it.
 */
package io.aida.plato.activities.presentations;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.fragments.FeatureFragmentFactory;

class FragmentOpenListener implements View.OnClickListener {
    final PresentationViewHolder fragment;
    final Context context;
    final OrganisationKey host;
    final String featureId;

    FragmentOpenListener(PresentationViewHolder fragment, Context context, OrganisationKey host, String featureId) {
        this.fragment = fragment;
        this.context = context;
        this.host = host;
        this.featureId = featureId;
    }

    public void onClick(View v) {

        Intent intent = FeatureFragmentFactory.createFeatureItemIntentWithType(
                context, host, featureId, fragment.presentation.getIdentity(), "Presentations");
        context.startActivity(intent);

    }

}
