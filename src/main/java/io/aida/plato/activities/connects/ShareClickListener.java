/*
 * Handles a tap on the logged-out instructions. It opens the system share sheet with plain text
 * made of a share label followed by the cached organisation's app link.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.view.View;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.model.Site;

class ShareClickListener implements View.OnClickListener {
    final ConversationFragment cf;

    ShareClickListener(ConversationFragment cf) {
        this.cf = cf;
    }
    @Override
    public void onClick(View v) {
        OrganisationRepository or = new OrganisationRepository(cf.getActivity(), cf.level);
        Site currentSite = or.getCachedOrganisation();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The label and the link are joined with no separator, so any spacing has to come from the
        // label text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, cf.labels.getString("my_chat.labels.share_app") + currentSite.getAppLink());
        sendIntent.setType("text/plain");
        cf.startActivity( sendIntent );
    }
}
