/*
 * Opens the new post screen for the fragment's category. It collapses the actions menu, then
 * starts NewPostActivity for a result with an empty path, post_Image false, show_title true and
 * the category and feature ids.
 */
package io.aida.plato.activities.forum;

import android.content.Intent;

import io.aida.plato.activities.posts.NewPostActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class NewPostAction implements Task
    {
        final NewPostClickListener owner;

        NewPostAction(final NewPostClickListener owner)
        {
            this.owner = owner;
        }

        @Override
        public void execute()
        {
            this.owner.owner.actionsMenu.collapse();
            Intent intent = new Intent(this.owner.owner.getActivity(), NewPostActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("path", new String());
            builder.put("level", this.owner.owner.level);
            builder.put("post_Image", false);
            builder.put("show_title", true);
            builder.put("category_id", this.owner.owner.category.getId());
            builder.put("feature_id", this.owner.owner.featureId);
            builder.apply();
            // Because the activity is started from the fragment, the result for request code 1002
            // is delivered to the fragment's onActivityResult.
            this.owner.owner.startActivityForResult(intent, 1002);
        }
    }
