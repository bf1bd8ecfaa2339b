/*
 * Handles a choice from the post options sheet. It dismisses the sheet, then either opens
 * EditPostModalActivity for the card's post or asks for confirmation before deleting it.
 */
package io.aida.plato.activities.forum;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import io.aida.plato.activities.posts.EditPostModalActivity;
import io.aida.plato.util.IntentBuilder;

import org.rics.india.R;

class PostMenuItemListener implements MenuSheetView.OnMenuItemClickListener {
    final ShowPostMenuAction owner;

    PostMenuItemListener(final ShowPostMenuAction owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // The sheet is closed first so it is not left showing behind the edit screen or the
        // dialog.
        if (this.owner.owner.bottomSheet.isSheetShowing()) {
            this.owner.owner.bottomSheet.dismissSheet();
        }

        if (item.getItemId() == R.id.edit_post) {
            Intent intent = new Intent(this.owner.owner.context, EditPostModalActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", this.owner.owner.level);
            // The editor receives the post in its string form plus its feature selection id.
            builder.put("post", this.owner.owner.post.toString());
            builder.put("feature_id", this.owner.owner.post.getFeatureSelectionId());
            builder.apply();
            this.owner.owner.context.startActivity(intent);
        } else if (item.getItemId() == R.id.delete_post) {
            // Nothing is deleted here; ConfirmDeleteListener runs the delete only when the Yes
            // button is pressed.
            AlertDialog.Builder ad = new AlertDialog.Builder(this.owner.owner.context);
            ad.setMessage(this.owner.owner.sharedActions.getString("timeline.message.confirm_delete"));
            ad.setPositiveButton(this.owner.owner.sharedActions.getString("timeline.labels.yes"), new ConfirmDeleteListener(this));
            ad.setNegativeButton(this.owner.owner.sharedActions.getString("timeline.labels.no"), new CancelDeleteListener(this));
            ad.create().show();
        }

        // Returns true for any item, so the click counts as handled even when its id matches
        // neither option.
        return true;
    }
}
