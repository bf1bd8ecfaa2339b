/*
 * A list of Site objects with id-based lookup, replacement and copying. Its filtered copies pass
 * the list through CollectionUtils.filter with NonDemoFilter or DemoFilter. Sites are matched
 * everywhere by equal getId values.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;

import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

public class OrganisationList extends SiteList {



    public OrganisationList() {
    }

    

    /**
     * Returns the timestamp of the first site with the same id, and throws a RuntimeException when
     * there is none, so callers should check containsId first.
     */
    public long getTimestamp(Site site) {
        for (Site e : this) {
            if (e.getId().equals(site.getId())) {
                return e.getTimestamp();
            }
        }
        throw new RuntimeException("Very bad!");
    }

    public boolean containsId(Site site) {
        for (Site e : this) {
            if (e.getId().equals(site.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new list holding the same Site objects, so a change to a Site shows in both lists.
     */
    public OrganisationList copy() {
        OrganisationList copy = new OrganisationList();
        copy.addAll(this);
        return copy;

    }





    public OrganisationList(Collection<? extends Site> copy) {
        super(copy);
    }



    public OrganisationList(JSONArray src) {

        int s = src.length();
        for (int i=0;i<s;i++) {
            this.add(new Site(JsonUtils.getJSONObject(src, i)));
        }
    }

    /**
     * Keeps the items that NonDemoFilter accepts; the filter is given this list.
     */
    public OrganisationList filterCopy() {
        return new OrganisationList(CollectionUtils.filter(this, new NonDemoFilter(this)));
    }

    /**
     * Overwrites the first site with the same id in place; a site with no match is not added.
     */
    public void replaceById(Site site) {

        int replaceIndex = -1;
        for (int i=0;i<this.size();i++) {
            Site existing = get(i);
            if (existing.getId().equals(site.getId())) {

                replaceIndex = i;
                break;
            }
        }
        if (replaceIndex != -1) {
            set(replaceIndex, site);
        }

    }

    /**
     * Counterpart of filterCopy that uses DemoFilter.
     */
    public OrganisationList filterCopyAlt() {
        return new OrganisationList(CollectionUtils.filter(this, new DemoFilter(this)));
    }



}
