/*
 * Modal screen that shows one image, loaded with Picasso from the "url" intent extra into the
 * layout's image view. The action button is hidden, and closing finishes the activity with a
 * fade-in and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.widget.ImageView;

import org.rics.india.R;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.components.aspectviews.ImageViewTarget;

public class ShowImageModalActivity extends ModalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extras is not null-checked, so the starting intent must carry extras with a "url"
        // string.
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        ImageView image = (ImageView) findViewById(R.id.image);
        com.squareup.picasso.Picasso.get().load(url).into(new ImageViewTarget(this, image, true));
        hideActionButton();
    }

    @Override
    protected void onActionClicked() {
        // No action button is shown, so this only re-enables closing.
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        // overridePendingTransition is called right after finish so the given animations replace
        // the default exit transition.
        finish();
        overridePendingTransition(R.anim.abc_fade_in, org.rics.india.R.anim.top_to_bottom_exit);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    protected String getScreenTitle() {
        return "Image";
    }

    @Override
    protected int getLayoutRes() {
        return org.rics.india.R.layout.show_image;
    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onRefreshContent() {

    }
}
