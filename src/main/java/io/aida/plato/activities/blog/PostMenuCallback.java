package io.aida.plato.activities.blog;

import android.view.Menu;
import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import io.aida.plato.activities.blog.BlogAdapter.BlogViewHolder;
import io.aida.plato.util.Task;

import org.rics.india.R;

/**
 * Shows the post options bottom sheet from a long press. It shows the sheet only when the holder
 * has a bottom sheet and the current user is an admin; otherwise it does nothing. The menu is
 * inflated from post_options. The edit item gets the fixed title "Edit" and the delete item a
 * localized label, and PostMenuItemClickListener handles the choices.
 */
class PostMenuCallback implements Task {
  final BlogViewHolder holder;

  PostMenuCallback(BlogViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void execute() {
    // The null check comes first, so currentUser is only looked up when there is a sheet to show.
    if(this.holder.bottomSheet != null && this.holder.currentUser().isAdmin()) {
      MenuSheetView sheet = new MenuSheetView(this.holder.adapter.context, MenuSheetView.MenuType.LIST, "",new PostMenuItemClickListener(this));
      sheet.inflateMenu(R.menu.post_options);
      Menu sheetMenu = sheet.getMenu();
      MenuItem editItem = sheetMenu.findItem(R.id.edit_post);
      MenuItem deleteItem = sheetMenu.findItem(R.id.delete_post);
      editItem.setTitle("Edit");
      deleteItem.setTitle(this.holder.adapter.labels.getString("timeline.labels.delete"));
      this.holder.bottomSheet.showWithSheetView(sheet);
    }
  }
}
