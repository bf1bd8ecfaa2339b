/*
 * A TextureView that, once given a width-to-height ratio, measures itself to the largest size with
 * that ratio that fits inside the space its parent offers. With no ratio set, it takes the full
 * offered size. Calling setAspectRatio stores the ratio and requests a new layout, which runs
 * onMeasure again.
 */
package io.aida.plato.components.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }

        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // A zero in either part means no ratio is set, and it also keeps the divisions below from
        // dividing by zero.
        if ((ratioWidth == 0 || ratioHeight == 0))
            setMeasuredDimension(width, height);

        else {
            // Example: with 1080x1920 offered and a 3:4 ratio, 1920*3/4 is 1440, which is wider
            // than 1080, so the view measures 1080x1440; integer division truncates.
            if (width < (height * ratioWidth / ratioHeight))
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);

            else
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }
}
