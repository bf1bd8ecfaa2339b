/*
 * Reducer step that adds one check-in's adult count to the running total; CheckinList.sumAdults
 * starts the fold at 0.
 */
package io.aida.plato.model;

import io.aida.plato.util.functional.Reducer;

class AdultsCounter extends Reducer<Checkin, Integer> {

    final CheckinList list;

    AdultsCounter(CheckinList list) {
        super();
        this.list = list;
    }

    @Override
    public Integer apply(Checkin checkin, Integer acc) {
        return acc + checkin.getAdults();
    }
}
