/*
 * Builds and shows the post options sheet when a card is long pressed, after checking that the
 * card has a sheet layout, holds a "Post", and belongs to the current user or the user is an
 * admin. Picking an item first dismisses the sheet. Edit opens EditPostModalActivity with the post
 * in string form. Delete goes through a yes/no dialog, then the remote delete, and on success
 * posts an ItemEvent so lists can drop the post.
 */
package io.aida.plato.components.feed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import io.aida.plato.activities.posts.EditPostModalActivity;
import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.api.PostRemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;
import io.aida.plato.util.Toaster;

import de.greenrobot.event.EventBus;
import org.rics.india.R;

/**
 * Signed-in long press on a card: for a post of the user's own (or any post, for an admin), shows
 * the edit/delete sheet. Delete asks for confirmation first. Other items and cards without a sheet
 * ignore the long press.
 */
class LongClickAccessCallback implements Task {

    final FeedCardViewHolder owner;

    LongClickAccessCallback(FeedCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // The type check comes before the cast below; any other item type would fail the cast to
        // TimelinePost.
        if (owner.bottomSheetLayout == null || !owner.item.type().equals("Post")) {
            return;
        }
        final TimelinePost post = (TimelinePost) owner.item;
        Attendee user = owner.getCurrentUser();
        // An admin passes for any post; any other user passes only when their id equals the id of
        // the post's author.
        if (!user.isAdmin() && !user.getId().equals(post.getUser().getId())) {
            return;
        }
        MenuSheetView sheet = new MenuSheetView(owner.context, MenuSheetView.MenuType.LIST, "", new MenuSheetView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The sheet is dismissed before acting, so it is not left open over the edit
                // screen or the delete dialog.
                if (owner.bottomSheetLayout.isSheetShowing()) {
                    owner.bottomSheetLayout.dismissSheet();
                }
                if (item.getItemId() == R.id.edit_post) {
                    Intent intent = new Intent(owner.context, EditPostModalActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent);
                    builder.put("level", owner.session);
                    // The post is passed in its string form; "feature_id" tells the edit screen
                    // which feature the post belongs to.
                    builder.put("post", post.toString());
                    builder.put("feature_id", post.getFeatureSelectionId());
                    builder.apply();
                    owner.context.startActivity(intent);
                } else if (item.getItemId() == R.id.delete_post) {
                    confirmDelete(post);
                }
                // Returning true marks the click as handled for every menu item, including ids
                // that match neither branch.
                return true;
            }
        });
        sheet.inflateMenu(R.menu.post_options);
        Menu menu = sheet.getMenu();
        // Titles are set after inflateMenu so they replace the menu resource's own titles; "Edit"
        // is a fixed string and the delete label comes from the strings bundle.
        menu.findItem(R.id.edit_post).setTitle("Edit");
        menu.findItem(R.id.delete_post).setTitle(owner.strings.getString("timeline.labels.delete"));
        owner.bottomSheetLayout.showWithSheetView(sheet);
    }

    private void confirmDelete(final TimelinePost post) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
        dialog.setMessage(owner.strings.getString("timeline.message.confirm_delete"));
        dialog.setPositiveButton(owner.strings.getString("timeline.labels.yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The resource is built with the post's feature id and the session, the same
                // values the edit intent above passes on.
                new PostRemoteResource(owner.context, post.getFeatureSelectionId(), owner.session).deletePost(post, new Callback<TimelinePost>() {
                    @Override
                    public void onResult(boolean success, TimelinePost result) {
                        if (success) {
                            // The event names the post by its string form and the "Post" type, the
                            // same pair used to find it in a list.
                            EventBus.getDefault().post(new ItemEvent(post.toString(), "Post"));
                            Toaster.showSuccess(owner.context, "Post Deleted");
                        } else {
                            Toaster.showError(owner.context, "Deleting Post Failed");
                        }
                    }
                });
            }
        });
        // A null listener on the negative button just closes the dialog, and nothing is deleted.
        dialog.setNegativeButton(owner.strings.getString("timeline.labels.no"), null);
        dialog.create().show();
    }
}
