/*
 * Opens the edit and delete sheet for a card's post. It does so only when the card has a bottom
 * sheet, the post's type is "Post", and the signed-in attendee wrote the post or is an admin.
 */
package io.aida.plato.activities.forum;

import android.view.Menu;
import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

import org.rics.india.R;

class ShowPostMenuAction implements Task {
    final PostCardViewHolder owner;

    ShowPostMenuAction(final PostCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        if ((this.owner.bottomSheet != null) && this.owner.post.type().equals("Post")) {
            Attendee attendee = this.owner.post.getUser();
            Attendee current = this.owner.getCurrentUser();

            // The ids are compared with equals, so the author's id must not be null.
            if (attendee.getId().equals(current.getId()) || current.isAdmin()) {
                MenuSheetView sheetDialog = new MenuSheetView(owner.context, MenuSheetView.MenuType.LIST, "", new PostMenuItemListener(this));
                sheetDialog.inflateMenu(R.menu.post_options);
                Menu menu = sheetDialog.getMenu();
                MenuItem editItem = menu.findItem(R.id.edit_post);
                MenuItem deleteItem = menu.findItem(R.id.delete_post);
                // The edit title is a fixed "Edit", while the delete title comes from the
                // localized timeline labels.
                editItem.setTitle("Edit");
                deleteItem.setTitle(this.owner.sharedActions.getString("timeline.labels.delete"));
                this.owner.bottomSheet.showWithSheetView(sheetDialog);
            }
        }
    }
}
