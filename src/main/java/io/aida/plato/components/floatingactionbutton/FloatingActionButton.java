/*
 * An ImageButton whose background is a StateListDrawable built from two oval GradientDrawables,
 * one for the pressed colour and one for the normal colour. Both colour setters rebuild the
 * background, so a change shows at once.
 */
package io.aida.plato.components.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * A round action button: a circle in the normal colour (the pressed colour while pressed) with
 * the icon in its centre. The title names the action (also read out as its content description).
 */
public class FloatingActionButton extends ImageButton {

    /**
     * Opaque ARGB greys: the pressed colour is darker than the normal one, so a press is visible
     * before any colour is set.
     */
    private int colorNormal = 0xFF808080;
    private int colorPressed = 0xFF606060;
    private String title;

    public FloatingActionButton(Context context) {
        super(context);
        init();
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 16dp is converted to pixels for the current screen; at a density of 2 this gives 32
        // pixels on every side around the icon.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // Order matters: a StateListDrawable uses the first state set that matches, so the pressed
        // entry must come before the empty set, which matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, circle(colorPressed));
        background.addState(new int[]{}, circle(colorNormal));
        setBackground(background);
    }

    private static Drawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public int getColorNormal() {
        return colorNormal;
    }

    /**
     * The whole background is rebuilt because each GradientDrawable is made with a fixed colour.
     */
    public void setColorNormal(int color) {
        this.colorNormal = color;
        updateBackground();
    }

    public int getColorPressed() {
        return colorPressed;
    }

    public void setColorPressed(int color) {
        this.colorPressed = color;
        updateBackground();
    }

    public void setIconDrawable(Drawable icon) {
        setImageDrawable(icon);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // The title is also the content description, so screen readers announce the action even
        // though the button shows only an icon.
        setContentDescription(title);
    }
}
