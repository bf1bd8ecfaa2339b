// Stand-in for Flipboard's bottomsheet-core com.flipboard.bottomsheet.BottomSheetLayout (not served here);
// not the real library. A plain FrameLayout: the sheet view is laid over the content at the bottom,
// over a dimmed backdrop that dismisses it when tapped, and slides in and out with a view property animator.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private static final long ANIMATION_MILLIS = 250L;

    private View backdrop;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the given view as the sheet, replacing a sheet already shown. */
    public void showWithSheetView(View view) {
        if (sheetView != null) {
            removeSheet();
        }
        backdrop = new View(getContext());
        backdrop.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        backdrop.setClickable(true);
        backdrop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(backdrop, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        sheetView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setClickable(true);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        backdrop.setAlpha(0f);
        backdrop.animate().alpha(1f).setDuration(ANIMATION_MILLIS);
        // Starts below the bottom edge; the height is known only after layout.
        view.setTranslationY(getHeight() > 0 ? getHeight() : 10000f);
        view.post(new Runnable() {
            @Override
            public void run() {
                if (sheetView != null) {
                    sheetView.setTranslationY(sheetView.getHeight());
                    sheetView.animate().translationY(0f).setDuration(ANIMATION_MILLIS);
                }
            }
        });
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /** Slides the sheet out and removes it. */
    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        final View sheet = sheetView;
        final View shade = backdrop;
        sheetView = null;
        backdrop = null;
        shade.animate().alpha(0f).setDuration(ANIMATION_MILLIS);
        sheet.animate().translationY(sheet.getHeight()).setDuration(ANIMATION_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(sheet);
                removeView(shade);
            }
        });
    }

    private void removeSheet() {
        sheetView.animate().cancel();
        removeView(sheetView);
        removeView(backdrop);
        sheetView = null;
        backdrop = null;
    }
}
