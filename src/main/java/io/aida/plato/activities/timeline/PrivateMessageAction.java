/*
 * Task that runs once an access check is made: it collapses the fragment's floating menu, then
 * opens PostPrivateMessageActivity with the fragment's level under "level".
 */
package io.aida.plato.activities.timeline;

import android.content.Intent;

import io.aida.plato.activities.posts.PostPrivateMessageActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class PrivateMessageAction implements Task {

    final PrivateMessageClickListener clickListener;

    PrivateMessageAction(PrivateMessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        this.clickListener.fragment.menuButton.collapse();
        Intent intent = new Intent(this.clickListener.fragment.getActivity(), PostPrivateMessageActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", this.clickListener.fragment.level);
        intentBuilder.apply();
        // Plain startActivity, unlike CreatePostAction, so no result returns to the fragment from
        // this screen.
        this.clickListener.fragment.startActivity(intent);

    }
}
