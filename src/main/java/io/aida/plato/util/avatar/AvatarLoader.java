/*
 * Each load first builds an initials drawable from the name. With a usable url, Picasso shows that
 * drawable as both placeholder and error image. Without one, the view gets the drawable directly.
 * The drawable sizes its circle and letter from its bounds at draw time, so it fits any view size.
 */
package io.aida.plato.util.avatar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.Locale;

/**
 * Puts a person's (or company's) picture into an avatar view with Picasso. Until the picture
 * arrives, and when there is none or it fails, the view shows the name's initial on a coloured
 * circle.
 */
public class AvatarLoader {

    public void load(ImageView view, String url, String name) {
        Drawable initials = new InitialsDrawable(name);
        // Cancelling a pending Picasso request on this view stops an earlier picture from arriving
        // later and replacing the initials.
        if (url == null || url.trim().isEmpty()) {
            Picasso.get().cancelRequest(view);
            view.setImageDrawable(initials);
            return;
        }
        Picasso.get().load(url).placeholder(initials).error(initials).into(view);
    }

    /** The first letter of the name, white, on a circle whose colour follows the name. */
    static final class InitialsDrawable extends Drawable {
        private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFFB8C00, 0xFF00897B};
        private final String letter;
        private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(String name) {
            String trimmed = name == null ? "" : name.trim();
            // A null or blank name gives an empty letter, so only the coloured circle is drawn.
            letter = trimmed.isEmpty() ? "" : trimmed.substring(0, 1).toUpperCase(Locale.getDefault());
            // The colour comes from the trimmed name's hash, so the same name always gets the same
            // circle colour.
            circle.setColor(COLORS[Math.abs(trimmed.hashCode()) % COLORS.length]);
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Half the smaller side keeps the circle inside bounds that are not square. The
            // letter's text size is set equal to this radius.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circle);
            text.setTextSize(radius);
            // Ascent is negative and descent positive. For example, with ascent -30 and descent 8
            // their mean is -11, so the baseline sits 11 below centre and the glyph is centred
            // vertically.
            float baseline = bounds.exactCenterY() - (text.descent() + text.ascent()) / 2f;
            canvas.drawText(letter, bounds.exactCenterX(), baseline, text);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter go to both paints, so the circle and the letter fade and
            // tint together.
            circle.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circle.setColorFilter(colorFilter);
            text.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because the corners outside the circle stay transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
