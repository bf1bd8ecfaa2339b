/*
 * Holds blog posts as FeedPost items in an ItemCollection. It can be built empty or from a JSON
 * array, with one FeedPost per element, and it can look up a post by its identity.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class BlogList extends ItemCollection<FeedPost> {

    public BlogList(){
       super();
    }

    @Override
    public ItemCollection<FeedPost> newEmptyList() {
        // Builds a new BlogList and copies every current post into it, so the result holds the
        // same elements in the same order.
        BlogList list = new BlogList();
        list.addAll(this);
        return list;
    }

    /**
     * Does a linear scan and returns the first post whose identity equals the argument, or null
     * when none matches.
     */
    public FeedPost findBlogById(String identity) {
        for(FeedPost blog: this){
            if(blog.getIdentity().equals(identity)){
                return blog;
            }
        }
        return null;
    }

    public BlogList(JSONArray array){
        super();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // Each element is read as a JSON object and wrapped in a FeedPost, so list order
            // follows array order.
            JSONObject json = JsonUtils.getJSONObject(array, i);
            this.add(new FeedPost(json));
        }
    }
}
