package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.blog.BlogAdapter.BlogViewHolder;
import io.aida.plato.model.Place;
import io.aida.plato.util.IntentBuilder;

/**
 * Opens a map or address screen for the holder's post location. Nothing happens when the post has
 * no location, or when the location has neither an address nor coordinates. The location is passed
 * to LocationModalActivity serialized with toString, and that activity parses it back as JSON.
 */
class BlogLocationClickListener implements View.OnClickListener {
    final BlogViewHolder holder;
    final BlogAdapter adapter;

    BlogLocationClickListener(BlogViewHolder holder, BlogAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View _view) {
        Place _location = holder.post.getLocation();
        if(_location != null && (_location.hasAddress() || _location.hasLocation())) {
            Intent _intent = new Intent(adapter.context , LocationModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(_intent);
            intentBuilder.put("level", adapter.level);
            intentBuilder.put("location", _location.toString());
            intentBuilder.apply();
            adapter.context.startActivity(_intent);
        }
    }
}
