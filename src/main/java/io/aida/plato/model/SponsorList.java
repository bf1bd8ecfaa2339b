/*
 * Holds sponsors sorted by their natural ordering; both constructors sort once after filling the
 * list.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class SponsorList extends ItemCollection<Sponsor>{

    public SponsorList(Collection<? extends Sponsor> c) {
        super(c);
        Collections.sort(this);
    }

    @Override
    public ItemCollection<Sponsor> newEmptyList() {
        // Returns a copy of this list, sorted again by the collection constructor.
        return new SponsorList(this);
    }

    public SponsorList(JSONArray jsonArray) {
        int length = jsonArray.length();
        for(int i=0; i<length; i++) {
            JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
            // Each array element becomes one sponsor, and missing company data gives an empty
            // Company.
            this.add(new Sponsor(object));
        }
        Collections.sort(this);
    }
}
