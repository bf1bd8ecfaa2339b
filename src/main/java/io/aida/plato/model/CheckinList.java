/*
 * Holds check-ins parsed from a JSON array and derives groupings by location id or ticket id,
 * along with head counts. The sums fold the list with AdultsCounter and KidsCounter through
 * CollectionUtils.reduce, starting at 0.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

public class CheckinList extends ArrayList<Checkin> {

    public CheckinList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new Checkin(JsonUtils.getJSONObject(data, i)));
        }
    }

    public HashMap<String,CheckinList> groupByLocation() {
        // Each group keeps this list's order, but HashMap gives no order among the groups. A null
        // location id forms its own group.
        HashMap<String,CheckinList> checkinLists = new HashMap<String, CheckinList>();
        for (Checkin checkin : this) {
            if (!checkinLists.containsKey(checkin.getLocationId())) {
                checkinLists.put(checkin.getLocationId(),new CheckinList());
            }
            checkinLists.get(checkin.getLocationId()).add(checkin);
        }
        return checkinLists;
    }

    public HashMap<String,CheckinList> groupByTicket() {
        // Works the same way as groupByLocation, keyed by ticket id instead.
        HashMap<String,CheckinList> checkinLists = new HashMap<String, CheckinList>();
        for (Checkin checkin : this) {
            if (!checkinLists.containsKey(checkin.getTicketId())) {
                checkinLists.put(checkin.getTicketId(),new CheckinList());
            }
            checkinLists.get(checkin.getTicketId()).add(checkin);
        }
        return checkinLists;
    }

    public int sumAdults() {
        return size() == 0 ? 0 : CollectionUtils.reduce(this, new AdultsCounter(this), 0);
    }

    public int getTotalCount() {
        // For example, 3 adults and 2 kids across the list give 5.
        return sumAdults() + sumKids();
    }

    public int sumKids() {
        return size() == 0 ? 0 : CollectionUtils.reduce(this, new KidsCounter(this), 0);
    }

    public CheckinList() {
        super();
    }
}
