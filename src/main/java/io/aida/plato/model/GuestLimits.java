/*
 * Reads guest limits from JSON: whether plus-ones are allowed, and the maximum numbers of adults
 * and kids, with the maximum guest count being their sum.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class GuestLimits extends BaseModel {
    private final boolean allowPlusOnes;
    private final int maxAdults;
    private final int maxKids;

    public GuestLimits(JSONObject json) {
        super(json.toString());
        allowPlusOnes = JsonUtils.getBoolean(json, "allow_plus_ones", false);
        // Defaults are one adult, no kids and no plus-ones, so with an empty object getMaxGuests
        // returns 1 + 0 = 1.
        maxAdults = JsonUtils.getInt(json, "max_adults", 1);
        maxKids = JsonUtils.getInt(json, "max_kids", 0);
    }

    public int getMaxGuests() {
        return maxAdults + maxKids;
    }

    public int getMaxAdults() {
        return maxAdults;
    }

    public int getMaxKids() {
        return maxKids;
    }
}
