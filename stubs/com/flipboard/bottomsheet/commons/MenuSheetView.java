// Stand-in for Flipboard's bottomsheet-commons com.flipboard.bottomsheet.commons.MenuSheetView (not served
// here); not the real library. A vertical list of the menu's visible items under an optional title, for use
// as the sheet of a BottomSheetLayout. The Menu itself is the platform's (through android.widget.PopupMenu).
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds one text row per visible menu item, under a bold, dimmed title row when a title is set.
 * The rows are rebuilt on inflateMenu, on updateMenu and on every attach, and a tap on a row
 * passes that row's item to the listener.
 */
public class MenuSheetView extends FrameLayout {

    /**
     * Only LIST is offered here, and the stored menu type is never read, so items are always laid
     * out as a list; the real class also offers GRID, which lays them out in a grid.
     */
    public enum MenuType {
        LIST
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Menu menu;
    private final MenuType menuType;
    private final CharSequence title;
    private final OnMenuItemClickListener listener;
    private final LinearLayout list;

    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.menuType = menuType;
        this.title = title;
        this.listener = listener;
        this.menu = new PopupMenu(context, this).getMenu();
        setBackgroundColor(resolveColor(android.R.attr.colorBackground, 0xFFFFFFFF));
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Menu getMenu() {
        return menu;
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        updateMenu();
    }

    /** Rebuilds the rows from the menu, so changes made to its items show. */
    public void updateMenu() {
        list.removeAllViews();
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setAlpha(0.6f);
            list.addView(titleView);
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView itemView = row(item.getTitle());
            itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            itemView.setCompoundDrawablePadding(dp(24));
            itemView.setEnabled(item.isEnabled());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                }
            });
            list.addView(itemView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Item titles are often set after inflateMenu; show them as they are now.
        updateMenu();
    }

    private TextView row(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinHeight(dp(56));
        view.setPadding(dp(16), 0, dp(16), 0);
        TypedValue ripple = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            view.setBackgroundResource(ripple.resourceId);
        }
        return view;
    }

    private int resolveColor(int attr, int fallback) {
        TypedArray values = getContext().obtainStyledAttributes(new int[] {attr});
        try {
            return values.getColor(0, fallback);
        } finally {
            values.recycle();
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
