/*
 * Handles a tap on an analytics row. It saves that row's location id as the organisation's chosen
 * location, then closes the hosting activity.
 */
package io.aida.plato.activities.ticket_master

import android.app.Activity
import android.view.View
import io.aida.plato.AppPreferences
import io.aida.plato.OrganisationKey

class PrimaryActionClickListener(private val owner: TMAnalyticsAdapter.AnalyticsViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // The key combines the organisation's platform, domain and id. A row without a location
        // stores a null id.
        AppPreferences.setTmLocation(
            owner.adapter.context,
            OrganisationKey.of(owner.adapter.organisation.platformId, owner.adapter.organisation.domainId, owner.adapter.organisation.id),
            owner.location?.id
        )
        (owner.adapter.context as Activity).finish()
    }
}
