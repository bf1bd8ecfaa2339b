/*
 * Groups sponsors into categories and lets a flat list view reach them through one running index
 * across all categories. The categories are sorted on construction, and each flat lookup walks
 * them in that order, subtracting each category's sponsor count until the index falls inside one.
 * getTotalItemCount gives the flat length, getItem returns the sponsor at a flat index, and
 * getSectionIndex returns the category holding it.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class SponsorCategoryList extends ItemCollection<SponsorCategory>{

    public SponsorCategoryList() {}

    @Override
    public ItemCollection<SponsorCategory> newEmptyList() {
        return new SponsorCategoryList(this);
    }

    public int getTotalItemCount() {
        // Sums the sponsors over all categories; an empty category adds nothing.
        Iterator<SponsorCategory> iterator = this.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            SponsorCategory section = iterator.next();
            count += section.getSponsors().size();
        }

        return count;
    }

    /*we have to use the flat index view of things*/

    public Sponsor getItem(int flatIndex) {
        // For example, with categories of sizes 3 and 2, flat index 4 skips the first (count
        // becomes 3), gives n = 1 in the second and returns its second sponsor. An index at or
        // past the total returns null.
        Iterator<SponsorCategory> iterator = this.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            SponsorCategory section = iterator.next();
            int n = flatIndex - count;
            if (n < section.getSponsors().size()) {
                return section.getSponsors().get(n);
            } else {
                count += section.getSponsors().size();
            }
        }
        return null;
    }

    public SponsorCategoryList(Collection<? extends SponsorCategory> c) {
        super(c);
        Collections.sort(this);
    }

    public int getSectionIndex(int flatIndex) {
        Iterator<SponsorCategory> iterator = this.iterator();
        int count = 0;
        int idx = 0;
        while (iterator.hasNext()) {
            SponsorCategory section = iterator.next();
            // Same walk as getItem, but returns the category's position, or -1 when the index is
            // past the end.
            int n = flatIndex - count;
            if (n < section.getSponsors().size()) {
                //this has to be on this section
                return idx;
            } else {
                count += section.getSponsors().size();
            }
            idx++;
        }
        return -1;
    }


    public SponsorCategoryList(JSONArray jsonArray) {
        int length = jsonArray.length();
        for(int i=0; i<length; i++) {
            JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
            this.add(new SponsorCategory(object));
        }
        Collections.sort(this);
    }
}
