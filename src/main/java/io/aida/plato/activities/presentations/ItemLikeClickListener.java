/*
 * Starts the like toggle for a list row's presentation. A click passes an ItemLikeToggleAction to
 * AccessChecker.checkAccess for the host key. That action and its callbacks reach the holder,
 * context, like store and strings kept here through their parent fields.
 */
package io.aida.plato.activities.presentations;

import android.content.Context;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.LikeStore;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.AccessChecker;

class ItemLikeClickListener  implements View.OnClickListener {
    final PresentationViewHolder fragment;
    final Context context;
    final OrganisationKey host;
    final LikeStore likeStore;
    final StringResolver strings;

    ItemLikeClickListener(PresentationViewHolder fragment, Context context, OrganisationKey host, LikeStore likeStore, StringResolver strings) {
        this.fragment = fragment;
        this.context = context;
        this.host = host;
        this.likeStore = likeStore;
        this.strings = strings;
    }

    public void onClick(View v) {
        AccessChecker.checkAccess(context, host, new ItemLikeToggleAction(this));
    }
}
