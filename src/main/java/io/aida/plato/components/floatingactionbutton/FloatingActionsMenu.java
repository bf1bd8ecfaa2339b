/*
 * A vertical LinearLayout that ends with a round "+" button built in code. Inflated action views
 * are the other children, shown or hidden together by showActions. The expanded flag is the only
 * state; expand and collapse change it only on a real change, which is when they call showActions
 * and tell the listener.
 */
package io.aida.plato.components.floatingactionbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of action buttons above a round "+" button. Tapping "+" expands the menu (shows the
 * other children) or collapses it (hides them); the listener is told of both.
 */
public class FloatingActionsMenu extends LinearLayout {

    /**
     * Told when the menu opens and when it closes.
     */
    public interface ExpandListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    /**
     * Made in the constructor, before any inflated child exists, so onFinishInflate has to move
     * it.
     */
    private final FloatingActionButton addButton;
    private final PlusDrawable plusDrawable = new PlusDrawable();
    private ExpandListener listener;
    /**
     * Starts false, matching the hidden actions set by onFinishInflate.
     */
    private boolean expanded;

    public FloatingActionsMenu(Context context) {
        // A null AttributeSet gives the same setup as an inflated menu, but onFinishInflate does
        // not run for a menu built in code, so its actions are not hidden at the start.
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // END and BOTTOM gravity keep the column against the bottom edge on the end side, so the
        // buttons grow upwards.
        setGravity(Gravity.END | Gravity.BOTTOM);
        addButton = new FloatingActionButton(context);
        addButton.setIconDrawable(plusDrawable);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(addButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children come after the add button; it belongs below them.
        removeView(addButton);
        // Added again at the end of the child list, so in the vertical layout the "+" button sits
        // below every action.
        addView(addButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Hides the actions to match expanded being false.
        showActions(false);
    }

    public void setOnFloatingActionsMenuUpdateListener(ExpandListener listener) {
        this.listener = listener;
    }

    public void setmAddButtonColorNormal(int color) {
        addButton.setColorNormal(color);
    }

    public void setmAddButtonPlusColor(int color) {
        // invalidateSelf makes the drawable redraw with the new paint colour; without it the old
        // colour would stay until the next redraw.
        plusDrawable.paint.setColor(color);
        plusDrawable.invalidateSelf();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        // A second expand while open does nothing, so the listener hears one event for each real
        // change.
        if (!expanded) {
            expanded = true;
            showActions(true);
            if (listener != null) {
                listener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        // Collapsing an already collapsed menu leaves the listener uncalled.
        if (expanded) {
            expanded = false;
            showActions(false);
            if (listener != null) {
                listener.onMenuCollapsed();
            }
        }
    }

    private void showActions(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != addButton) {
                // GONE rather than INVISIBLE, so hidden actions take no space and the "+" button
                // stays where it is.
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
        // A 45 degree turn makes the "+" look like an "x" while the menu is open.
        addButton.setRotation(show ? 45f : 0f);
    }

    /**
     * A "+" drawn in the paint's colour across the middle half of the bounds.
     */
    private static final class PlusDrawable extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PlusDrawable() {
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            float width = getBounds().width();
            float height = getBounds().height();
            // size is half the smaller side. For 48x48 bounds, size is 24, the stroke width is 4,
            // and each line runs from 12 pixels before the centre to 12 after it.
            float size = Math.min(width, height) / 2f;
            float cx = getBounds().left + width / 2f;
            float cy = getBounds().top + height / 2f;
            paint.setStrokeWidth(size / 6f);
            canvas.drawLine(cx - size / 2f, cy, cx + size / 2f, cy, paint);
            canvas.drawLine(cx, cy - size / 2f, cx, cy + size / 2f, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // 48 pixels is the size used when the button has no other size to give it.
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the two strokes are drawn and the rest of the bounds stays
            // clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
