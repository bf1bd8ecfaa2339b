package io.aida.plato.components.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider over a fixed number of tick marks; the position is the index of the selected tick
 * (0 .. tickMarkCount - 1). The backdrop is the track: its fill is the part up to the thumb, its
 * stroke the rest.
 */
public class DiscreteSlider extends SeekBar {

    /**
     * Told of every position the user moves the slider to, and when a drag starts and ends.
     */
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);

        default void onTrackingBegin() {
        }

        default void onTrackingEnd() {
        }
    }

    private int backdropFillColor;
    private int backdropStrokeColor;
    private OnPositionChangedListener positionListener;

    public DiscreteSlider(Context context) {
        super(context);
        init();
    }

    public DiscreteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscreteSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && positionListener != null) {
                    positionListener.onPositionChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (positionListener != null) {
                    positionListener.onTrackingBegin();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (positionListener != null) {
                    positionListener.onTrackingEnd();
                }
            }
        });
    }

    public void setOnDiscreteSliderChangeListener(OnPositionChangedListener listener) {
        this.positionListener = listener;
    }

    /**
     * Number of selectable positions; at least one.
     */
    public void setTickMarkCount(int tickMarkCount) {
        setMax(Math.max(tickMarkCount - 1, 0));
    }

    public int getTickMarkCount() {
        return getMax() + 1;
    }

    public int getPosition() {
        return getProgress();
    }

    public void setPosition(int position) {
        setProgress(position);
    }

    public int getBackdropFillColor() {
        return backdropFillColor;
    }

    public void setBackdropFillColor(int color) {
        this.backdropFillColor = color;
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public int getBackdropStrokeColor() {
        return backdropStrokeColor;
    }

    public void setBackdropStrokeColor(int color) {
        this.backdropStrokeColor = color;
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }
}
