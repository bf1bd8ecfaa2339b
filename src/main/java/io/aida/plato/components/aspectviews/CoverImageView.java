/*
 * An aspect image view that shows a list of cover image URLs, loading each one with Picasso and
 * rotating to the next every five seconds while cycling is on. setCover restarts from the first
 * image. Each showImages call loads the current index and posts a CoverRotationTask, which
 * advances the index and calls showImages again, so the rotation loops on the handler. Detaching
 * clears the pending step, and attaching again posts a fresh one after five seconds.
 */
package io.aida.plato.components.aspectviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;

import io.aida.plato.model.StringList;

import java.util.ArrayList;

import org.rics.india.R;

public class CoverImageView extends AspectImageView {
    private Handler handler;
    private StringList cover;
    private boolean cycling = false;
    /**
     * Index of the image currently shown; it is package-visible because CoverRotationTask advances
     * it.
     */
    int imageIndex = 0;

    public CoverImageView(Context context) {
        super(context);
    }

    private void setImage(ArrayList<String> items) {
        String url = items.get(imageIndex);
        CoverTarget coverTarget = new CoverTarget(this);
        // Storing the target as the tag keeps a strong reference to it; Picasso holds targets only
        // weakly, so an unreferenced target could be collected before the load completes.
        setTag(coverTarget);
        Picasso.get().load(url).into(coverTarget);
    }

    public void setCover(StringList cover) {
        // A cover equal to the current one leaves the running rotation alone.
        if( this.cover != null && this.cover.equals(cover)) {
            return;
        }
        // Pending rotation steps for the old cover are removed before the handler is replaced, so
        // its loop stops.
        if( handler != null )
            handler.removeCallbacksAndMessages(null);
        handler  = new Handler();
        this.cover = cover;
        this.setImageResource(R.drawable.image_loading_placeholder);
        ArrayList<String> images = cover.getItems();
        // An empty list leaves the loading placeholder in place and schedules nothing.
        if( images.size() > 0 ) {
            if( images.size() > 1 ) {
                cycling = true;
            }
            imageIndex = 0;
            showImages(images);
        }
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the current image and, when cycling, schedules the next one after five seconds
    final void showImages(ArrayList<String> items) {
        setImage(items);
        if( cycling ) {
            handler.postDelayed(new CoverRotationTask(this, items), 5000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending step, so a new one is posted here; rotation resumes from
        // the current index after five seconds.
        if( cycling && handler != null && cover != null ) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new CoverRotationTask(this, cover.getItems()), 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if( handler != null )
            handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
