/*
 * Task that runs once an access check is made to open NewPostActivity: it collapses the floating
 * menu and sends an empty path, the fragment's level, post_Image set to false and the feature id.
 */
package io.aida.plato.activities.timeline;

import android.content.Intent;

import io.aida.plato.activities.posts.NewPostActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class CreatePostAction implements Task {

    final CreatePostClickListener clickListener;

    CreatePostAction(CreatePostClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        this.clickListener.fragment.menuButton.collapse();
        Intent newPostIntent = new Intent(this.clickListener.fragment.getActivity(), NewPostActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(newPostIntent);
        intentBuilder.put("path", new String());
        intentBuilder.put("level", this.clickListener.fragment.level);
        intentBuilder.put("post_Image", false);
        intentBuilder.put("feature_id", this.clickListener.fragment.featureId);
        intentBuilder.apply();
        // Started for a result, which comes back to the fragment under request code 1002.
        this.clickListener.fragment.startActivityForResult(newPostIntent, 1002);

    }
}
