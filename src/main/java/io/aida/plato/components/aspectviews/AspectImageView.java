/*
 * An image view whose height follows its width by a fixed ratio, read from the AspectView
 * styleable attributes or set in code. When the aspect flag is off, it measures the way a normal
 * image view does. The ratio starts at 1:1, so without attributes the view is square.
 */
package io.aida.plato.components.aspectviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.rics.india.R;

public class AspectImageView extends AppCompatImageView {

    private double ratioWidth;
    private double ratioHeight;
    private boolean aspectEnabled = true;

    /**
     * The new ratio takes effect at the next measure pass; this method does not request a layout
     * itself.
     */
    public void setAspectRatio(int width, int height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(aspectEnabled) {
            int newWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Height is width × ratioHeight / ratioWidth, truncated: a 1080px width with
            // ratioWidth 16 and ratioHeight 9 gives 607. The width is the spec size whatever its
            // mode.
            int newHeight = Double.valueOf(newWidth * ratioHeight / ratioWidth).intValue();
            this.setMeasuredDimension(newWidth, newHeight);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ratioWidth = 1.0D;
        this.ratioHeight = 1.0D;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AspectView, 0, 0);

        try {
            // Styleable indices are used directly: index 1 is the width part and index 0 is the
            // height part, and a missing attribute gives 1.
            this.ratioWidth = (double)a.getInteger(1, 1);
            this.ratioHeight = (double)a.getInteger(0, 1);
        } finally {
            a.recycle();
        }

    }

    public AspectImageView(Context context) {
        super(context);
        this.ratioWidth = 1.0D;
        this.ratioHeight = 1.0D;
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ratioWidth=1.0D;
        this.ratioHeight=1.0D;
    }
}
