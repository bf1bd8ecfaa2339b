/*
 * Keeps post comments in sorted order: the copying and JSON constructors both sort after filling
 * the list, using PostComment's natural ordering.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class CommentList extends ItemCollection<PostComment> {

        /**
         * The empty constructor does no sorting, so items added later keep their insertion order.
         */
        public CommentList() {}

    @Override
    public ItemCollection<PostComment> newEmptyList() {
        // Returns a new list holding this list's comments, sorted again by the copying
        // constructor.
        return new CommentList(this);
    }

    public CommentList(Collection<? extends PostComment> c) {
        super(c);
        Collections.sort(this);
    }

    public CommentList(JSONArray jsonArray) {
        int length = jsonArray.length();
        for(int i=0; i<length; i++) {
            JSONObject object = JsonUtils.getJSONObject(jsonArray, i);
            this.add(new PostComment(object));
        }
        Collections.sort(this);
    }
}
