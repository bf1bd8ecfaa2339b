/*
 * List of ServiceConfig entries built from a JSON array. Typed overloads of contains, indexOf,
 * lastIndexOf and remove pass straight to ArrayList. The Object versions run only for
 * ServiceConfig arguments and otherwise return false or -1 without searching. size is routed
 * through getSize to the underlying list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceConfigList extends ArrayList<ServiceConfig> {
    public boolean contains(ServiceConfig element) {
        return super.contains(element);
    }

    public int indexOf(ServiceConfig element) {
        return super.indexOf(element);
    }

    public int lastIndexOf(ServiceConfig element) {
        return super.lastIndexOf(element);
    }

    /**
     * A non-ServiceConfig argument returns false without searching the list.
     */
    @Override public final boolean contains(Object element) {
        if (element instanceof ServiceConfig) {
            return contains((ServiceConfig) element);
        } else {
            return false;
        }
    }

    public boolean remove(ServiceConfig element) {
        return super.remove(element);
    }

    /**
     * Returns -1 for anything that is not a ServiceConfig; indexOf and lastIndexOf behave alike.
     */
    @Override public final int indexOf(Object element) {
        if (element instanceof ServiceConfig) {
            return indexOf((ServiceConfig) element);
        }
        return -1;
    }

    @Override public final int lastIndexOf(Object element) {
        if (element instanceof ServiceConfig) {
            return lastIndexOf((ServiceConfig) element);
        }
        return -1;
    }

    /**
     * Removing a non-ServiceConfig is a no-op that returns false.
     */
    @Override public final boolean remove(Object element) {
        if (element instanceof ServiceConfig) {
            return remove((ServiceConfig) element);
        }
        return false;
    }

    /**
     * getSize returns super.size(), so this override avoids recursing back into itself.
     */
    @Override public final int size() {
        return getSize();
    }

    public int getSize() {
        return super.size();
    }

    /**
     * Parses each array element into a ServiceConfig in order; a null element makes throwNpe raise
     * a NullPointerException, which aborts construction.
     */
    public ServiceConfigList(JSONArray categories) {
        super();
        Intrinsics.checkParameterIsNotNull(categories, "categories");

        int sizee = categories.length();
        for (int i = 0; i < sizee; i++) {
            JSONObject item = JsonUtils.getJSONObject(categories, i);
            if (item == null) {
                Intrinsics.throwNpe();
            }
            add(new ServiceConfig(item));

        }
    }
}
