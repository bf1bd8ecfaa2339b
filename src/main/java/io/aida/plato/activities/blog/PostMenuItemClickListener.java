package io.aida.plato.activities.blog;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import org.rics.india.R;

/**
 * Handles a choice from the post options sheet. It always closes the sheet if it is showing, then
 * acts on the chosen item. Only delete_post has a branch: it opens a localized confirmation dialog
 * whose yes and no buttons go to ConfirmDeleteListener and CancelDeleteListener.
 */
class PostMenuItemClickListener implements MenuSheetView.OnMenuItemClickListener {
    final PostMenuCallback sheetCallback;

    PostMenuItemClickListener(PostMenuCallback sheetCallback) {
        this.sheetCallback = sheetCallback;
    }

    @Override
    public boolean onMenuItemClick(MenuItem _item) {
        // Closed first so the sheet does not stay open behind the confirmation dialog.
        if(sheetCallback.holder.bottomSheet.isSheetShowing()) {
            sheetCallback.holder.bottomSheet.dismissSheet();
        }

        switch (_item.getItemId()) {
            case R.id.delete_post:
                AlertDialog.Builder builder = new AlertDialog.Builder(sheetCallback.holder.adapter.context);
                builder.setMessage(sheetCallback.holder.adapter.labels.getString("timeline.message.confirm_delete"));
                builder.setPositiveButton(sheetCallback.holder.adapter.labels.getString("timeline.labels.yes"), new ConfirmDeleteListener(this));
                builder.setNegativeButton(sheetCallback.holder.adapter.labels.getString("timeline.labels.no"), new CancelDeleteListener(this));
                AlertDialog alert = builder.create();
                alert.show();
                break;
        }

        // Always true, so every menu click counts as handled.
        return true;
    }
}
