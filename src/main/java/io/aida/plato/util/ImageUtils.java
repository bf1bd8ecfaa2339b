package io.aida.plato.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Bitmap helpers: icons tinted with a theme colour, colour alpha, dp conversion, and the
 * pick/take image request started from a fragment manager.
 */
public final class ImageUtils {

    public static final int MODE_PICK_IMAGE = 1;
    public static final int MODE_TAKE_IMAGE = 2;
    public static final int RC_PICK_IMAGE = 9001;
    public static final int RC_TAKE_IMAGE = 9002;

    private static final String IMAGE_REQUEST_TAG = "image_request";

    private ImageUtils() {
    }

    /**
     * The drawable resource drawn into a bitmap of its own size, every pixel painted in the
     * given colour with the pixel's own alpha.
     */
    public static Bitmap tintedBitmap(Context context, int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable instanceof BitmapDrawable) {
            return tintBitmap(context, ((BitmapDrawable) drawable).getBitmap(), color);
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable tinted = drawable.mutate();
        tinted.setBounds(0, 0, width, height);
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        tinted.draw(canvas);
        return result;
    }

    /** A copy of the bitmap painted in the given colour, keeping each pixel's alpha. */
    public static Bitmap tintBitmap(Context context, Bitmap source, int color) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    public static Bitmap decodeResource(Resources resources, int drawableRes) {
        return BitmapFactory.decodeResource(resources, drawableRes);
    }

    /** The colour with its alpha replaced by alpha (0..1) of full opacity. */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Starts the gallery (MODE_PICK_IMAGE) or the camera (MODE_TAKE_IMAGE) for a result with the
     * given request code. The result goes to the fragment owning the manager, or to its activity.
     */
    public static void getImageFromIntent(FragmentManager fragmentManager, int requestCode, int mode) {
        ImageRequestFragment request = new ImageRequestFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("request_code", requestCode);
        args.putInt("mode", mode);
        request.setArguments(args);
        fragmentManager.beginTransaction().add(request, IMAGE_REQUEST_TAG).commitAllowingStateLoss();
    }

    /** Headless fragment that forwards the image intent to its parent fragment or activity. */
    public static class ImageRequestFragment extends Fragment {
        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            int requestCode = requireArguments().getInt("request_code");
            Intent intent;
            if (requireArguments().getInt("mode") == MODE_TAKE_IMAGE) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            }
            Fragment parent = getParentFragment();
            if (parent != null) {
                parent.startActivityForResult(intent, requestCode);
            } else {
                requireActivity().startActivityForResult(intent, requestCode);
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
