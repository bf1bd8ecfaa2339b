/*
 * A RelativeLayout held to a fixed width-to-height ratio. It takes the width offered by the
 * parent, derives the height from the ratio, and measures itself and its children with both sizes
 * forced exact. The ratio comes from the AspectView attributes when the layout is inflated with
 * attributes, and is 1:1 otherwise.
 */
package io.aida.plato.components.aspectviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.rics.india.R;

public class AspectRelativeLayout extends RelativeLayout {

    private double ratioWidth;
    private double ratioHeight;

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // With ratioWidth 4 and ratioHeight 3, a 400px width gives a 300px height; any fraction is
        // dropped.
        int newHeight = Double.valueOf(newWidth * ratioHeight / ratioWidth).intValue();
        // Both specs are EXACTLY so that RelativeLayout cannot move away from the ratio, whatever
        // mode the parent used.
        int newWidthSpec = View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY);
        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.EXACTLY);
        super.onMeasure(newWidthSpec, newHeightSpec);
    }

    public AspectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ratioWidth = 1.0D;
        this.ratioHeight = 1.0D;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AspectView, 0, 0);

        try {
            // Index 1 of the styleable gives the width part and index 0 the height part, each
            // defaulting to 1.
            this.ratioWidth = (double)a.getInteger(1, 1);
            this.ratioHeight = (double)a.getInteger(0, 1);
        } finally {
            a.recycle();
        }

    }

    public AspectRelativeLayout(Context context) {
        super(context);
        this.ratioWidth = 1.0D;
        this.ratioHeight = 1.0D;
    }

    public AspectRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ratioWidth = 1.0D;
        this.ratioHeight = 1.0D;
    }
}
