/*
 * Reducer step that adds one check-in's kid count to the running total; CheckinList.sumKids starts
 * the fold at 0.
 */
package io.aida.plato.model;

import io.aida.plato.util.functional.Reducer;

class KidsCounter extends Reducer<Checkin, Integer> {

    final CheckinList list;

    KidsCounter(CheckinList list) {
        super();
        this.list = list;
    }

    @Override
    public Integer apply(Checkin checkin, Integer acc) {
        return acc + checkin.getKids();
    }
}
