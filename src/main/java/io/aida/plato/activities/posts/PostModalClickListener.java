/*
 * Click handler that makes the owning PostModalActivity load its post again by calling loadItem
 * with true.
 */
package io.aida.plato.activities.posts;

import android.view.View;

class PostModalClickListener implements View.OnClickListener {
    final PostModalActivity owner;

    PostModalClickListener(PostModalActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.loadItem(true);
    }
}
