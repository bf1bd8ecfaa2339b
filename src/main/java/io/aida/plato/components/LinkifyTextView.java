/*
 * Shows text whose links are detected automatically (every pattern in Linkify.ALL) and handles
 * taps on those links in its own touch handler. Each constructor turns the link mask on and sets
 * the current text again so that it gets linked. The setText override then removes any movement
 * method, so touches reach onTouchEvent.
 */
package io.aida.plato.components;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class LinkifyTextView extends AppCompatTextView {
    public LinkifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLinkify();
    }

    private void initLinkify() {
        // The mask is applied only when text is next set, so the current text (for example text
        // from layout XML) is set again to pick up its links.
        setAutoLinkMask(Linkify.ALL);
        setText(getText());
    }

    // Handles taps on links directly, so no movement method is needed
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = this.getText();
        if (text instanceof Spannable) {
            Spannable buffer = (Spannable) text;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts view coordinates into layout coordinates by removing padding and adding
                // scroll; a tap at x=50 with 10px of left padding and no scroll lands at x=40.
                x -= this.getTotalPaddingLeft();
                y -= this.getTotalPaddingTop();
                x += this.getScrollX();
                y += this.getScrollY();
                Layout layout = this.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // These are the spans covering the touched character; when several overlap, only
                // the first is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(this);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // Selecting the span's range highlights the link while it is pressed.
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    // Consuming DOWN on a link is what lets the matching UP arrive here; any other
                    // touch returns false without calling super.
                    return true;
                }
            }
        }
        return false;
    }

    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Auto-linked text can receive a movement method from the superclass; clearing it leaves
        // link taps to onTouchEvent.
        this.setMovementMethod(null);
    }

    public LinkifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLinkify();
    }

    public LinkifyTextView(Context context) {
        super(context);
        initLinkify();
    }
}
