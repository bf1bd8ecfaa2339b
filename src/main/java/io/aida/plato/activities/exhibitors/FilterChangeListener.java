/*
 * Applies an exhibitor list delivered to this callback to ExhibitorsFragment by storing it and
 * calling loadExhibitors. Failed results, and results that arrive before the owner is ready, are
 * dropped.
 */
package io.aida.plato.activities.exhibitors;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ExhibitorList;

class FilterChangeListener extends Callback<ExhibitorList> {

    final ExhibitorsFragment owner;

    FilterChangeListener(ExhibitorsFragment owner){
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, ExhibitorList result) {
        if(success && owner.isReady()){
            // An equal result skips the reload. owner.exhibitors may still be unset here.
            if(owner.exhibitors == null || !owner.exhibitors.equals(result)) {
                owner.exhibitors = result;
                owner.loadExhibitors();
            }
        }
    }
}
