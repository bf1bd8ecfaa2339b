/*
 * Puts a loaded spin wheel on screen. The wheel becomes the fragment's selected wheel, and Picasso
 * loads the wheel image and the arrow image. When no arrow URL is given, it falls back to the
 * bundled default arrow. The content is then shown.
 */
package io.aida.plato.spinwheel;

import com.squareup.picasso.Picasso;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SpinWheel;
import io.aida.plato.model.SpinWheelContent;
import io.aida.plato.util.StringUtils;

import org.rics.india.R;

class SpinWheelLoadCallback extends ResultHandler<SpinWheel> {
    final SpinWheelFragment fragment;

    SpinWheelLoadCallback(SpinWheelFragment fragment, BaseStarterFragment fragmentWithColorBar) {
        super(fragmentWithColorBar);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean updated, SpinWheel spinWheel) {
        fragment.selectedWheel = spinWheel;
        SpinWheelContent content = fragment.selectedWheel.getContent();
        // Without content no images load, but the content is still shown.
        if (content != null) {
            Picasso.get().load(content.getWheelImageUrl()).into(fragment.wheelView);
            if (StringUtils.isEmpty(content.getArrowUrl())) {
                Picasso.get().load(R.drawable.spinwheel_default_arrow).into(fragment.arrowView);
            } else {
                Picasso.get().load(content.getArrowUrl()).into(fragment.arrowView);
            }
        }
        fragment.showContent();
    }
}
