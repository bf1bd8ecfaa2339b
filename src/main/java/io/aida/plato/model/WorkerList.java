/*
 * Holds offline contacts sorted by full name and maps each leading character to a section number.
 * The constructor parses the contacts, sorts them with WorkerComparator, and then runs
 * indexSections, which must come after the sort. getSectionIndex looks a position's first
 * character up in that map. The Object overloads of contains, indexOf, lastIndexOf and remove
 * check the argument type before delegating to ArrayList.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public final class WorkerList extends ArrayList<OfflineContact> {
    /**
     * This map is filled only by indexSections, so it reflects the list as it was at construction.
     */
    private final HashMap<Character, Long> sectionIndices = new HashMap();
    private final ArrayList<List<String>> groups = new ArrayList();

    public boolean containsWorker(OfflineContact element) {
        return super.contains(element);
    }

    public int indexOfWorker(OfflineContact element) {
        return super.indexOf(element);
    }

    public int lastIndexOfWorker(OfflineContact element) {
        return super.lastIndexOf(element);
    }

    @Override
    public final boolean contains(Object element) {
        // A non-OfflineContact argument returns false without reaching ArrayList. The same guard
        // gives -1 for indexOf and lastIndexOf.
        return element instanceof OfflineContact ? this.containsWorker((OfflineContact)element) : false;
    }

    public boolean removeWorker(OfflineContact element) {
        return super.remove(element);
    }

    @Override
    public final int indexOf(Object index) {
        return index instanceof OfflineContact ? this.indexOfWorker((OfflineContact)index) : -1;
    }

    @Override
    public final int lastIndexOf(Object index) {
        return index instanceof OfflineContact ? this.lastIndexOfWorker((OfflineContact)index) : -1;
    }

    @Override
    public final boolean remove(Object element) {
        // Only remove(Object) is guarded. remove(int) is the inherited index overload.
        return element instanceof OfflineContact ? this.removeWorker((OfflineContact)element) : false;
    }

    @Override
    public final int size() {
        // count reads ArrayList's own size through super. This is why size() can delegate to count
        // without recursing.
        return this.count();
    }

    // Gives each new first letter of the sorted full names the next section number.
    private final void indexSections() {
        // Starting at -1 makes the first run of names section 0. For example, sorted names Amy,
        // Ann, Bob map A to 0 and B to 1.
        long sectionsCount = -1L;
        Character prev = null;
        Iterator<OfflineContact> iterator = this.iterator();

        while(iterator.hasNext()) {
            OfflineContact worker = iterator.next();
            // An empty full name makes charAt(0) throw StringIndexOutOfBoundsException.
            char section = worker.getFullName().charAt(0);
            // prev is unboxed and compared by value. Because the names are sorted first, each
            // leading character forms one contiguous run and gets exactly one number.
            if (prev == null || prev != section) {
                ++sectionsCount;
                prev = section;
                this.sectionIndices.put(section, sectionsCount);
            }
        }

    }

    public int count() {
        return super.size();
    }

    public final long getSectionIndex(int location) {
        // The lookup is by the leading character of the contact at that position. An index outside
        // the list throws IndexOutOfBoundsException from get.
        char section = this.get(location).getFullName().charAt(0);
        Long index = this.sectionIndices.get(section);
        // A character missing from the map, such as one from a contact added after construction,
        // throws NullPointerException.
        if (index == null) {
            throw new NullPointerException();
        } else {
            return index;
        }
    }

    public WorkerList(JSONArray locations) {
        super();

        int size = locations.length();
        for (int j = 0; j < size; j += 1) {
            JSONObject json = JsonUtils.getJSONObject(locations, j);
            if (json == null) {
                throw new NullPointerException();
            }
            this.add(new OfflineContact(json));
        }

        // Sorting is skipped for zero or one contact, since there is nothing to order.
        if (this.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(this, new WorkerComparator());
        }

        // This must follow the sort, because section numbers assume equal leading characters are
        // adjacent.
        this.indexSections();
    }
}
