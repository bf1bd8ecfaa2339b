/*
 * Base screen for modal pages. It inflates a shared frame with a toolbar, title, close and action
 * buttons, then inflates the subclass layout into the content frame. Subclasses supply the layout,
 * title and action handler; onCreate wires the views, onPostCreate styles them and calls
 * onLoadContent then onLoadStart, and onResume resets the title and calls onRefreshContent. The
 * closeEnabled flag gates the action button, so a tap triggers onActionClicked once until
 * enableCloseAction is called. A true hide_toolbar extra makes the window fullscreen and swaps the
 * toolbar for a floating close button.
 */
package io.aida.plato.activities.navigation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.AppConfig;
import io.aida.plato.base.BaseLevelActivity;
import io.aida.plato.base.ContentLifecycle;
import io.aida.plato.model.Site;
import io.aida.plato.util.FontLoader;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public abstract class ModalActivity extends BaseLevelActivity implements ContentLifecycle {

    private ViewGroup contentFrame;
    private ImageView closeButton;
    private TextView titleView;
    public ImageView actionButton;
    private View toolbar;
    private BottomSheetLayout bottomSheet;
    private ImageView closeNoToolbarButton;
    private View closeNoToolbarContainer;
    /**
     * Read from the level's store cache in onCreate, so subclasses can use it once super.onCreate
     * has returned.
     */
    protected Site organisation;

    protected View getContentRoot() {
        return findViewById(android.R.id.content);
    }

    protected void hideActionButton() {
        actionButton.setVisibility(View.INVISIBLE);
    }

    protected void hideCloseButton(){ closeButton.setVisibility(View.INVISIBLE); }

    /**
     * Set once in onCreate from the hide_toolbar extra.
     */
    private boolean noToolbar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default is false, so the toolbar shows unless the caller asks otherwise.
        noToolbar = extras.getBoolean("hide_toolbar", false);
        if (noToolbar) {
            // The fullscreen flag is set before setContentView so the window is already fullscreen
            // when the layout is attached.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.modal);

        organisation = level.createStore(this).getCachedOrganisation();

        closeButton = (ImageView) findViewById(R.id.close);
        closeNoToolbarButton = (ImageView) findViewById(R.id.close_no_toolbar);
        closeNoToolbarContainer = findViewById(R.id.close_no_toolbar_container);
        toolbar = findViewById(R.id.toolbar);
        actionButton = (ImageView) findViewById(R.id.action);
        titleView = (TextView) findViewById(org.rics.india.R.id.title);
        contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        // The subclass layout is attached inside content_frame, so its views can be found with
        // findViewById from here on.
        getLayoutInflater().inflate(getLayoutRes(), contentFrame, true);
        closeButton.setOnClickListener(new CloseClickListener(this));
        closeNoToolbarContainer.setOnClickListener(new CloseActionListener(this));
        // Only the action path checks closeEnabled; both close buttons close the screen on every
        // tap.
        actionButton.setOnClickListener(new ActionClickListener(this));

        if (noToolbar) {
            // Without a toolbar a floating close button is shown instead
            toolbar.setVisibility(View.GONE);
            closeNoToolbarContainer.setVisibility(View.VISIBLE);
            // The cast needs the floating button's background to be a GradientDrawable; its fill
            // becomes the card colour at 50% alpha.
            GradientDrawable drawable = (GradientDrawable) closeNoToolbarButton.getBackground();
            drawable.setColor(ImageUtils.withAlpha(levelHelper.cardColor(), 0.5F));
        }

    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    protected void disableCloseAction() {
        closeEnabled = false;
    }

    /**
     * Starts true and is cleared on an action tap; only enableCloseAction sets it again, so a
     * subclass must call that to accept another action tap.
     */
    boolean closeEnabled = true;

    protected void closeScreen(){
        // The keyboard is hidden before finishing so it does not stay open over the screen below.
        ImageUtils.hideKeyboard(this);
        finish();
        // Called right after finish so the closing transition uses these two animations instead of
        // the default.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Styling runs here, after onCreate has looked up every view it touches.
        applyModalStyle();
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        // onLoadContent runs before onLoadStart, so subclasses can find their views first and then
        // start loading into them.
        onLoadContent();
        onLoadStart();
    }

    protected abstract void onActionClicked();

    @Override
    protected void onResume() {
        super.onResume();
        // The title is read again on each resume, so getScreenTitle may return text that changes.
        setTitleText(getScreenTitle());
        onRefreshContent();
    }

    protected abstract String getScreenTitle();

    public Typeface getTypeface(){
        return FontLoader.getTypeface(this);
    }

    protected abstract int getLayoutRes();

    /**
     * An override returning -1 leaves the action icon unset in applyModalStyle.
     */
    protected int getActionIconRes() {
        return R.drawable.modal_ok;
    }

    protected int getCloseIconRes() {
        return R.drawable.modal_close;
    }

    @TargetApi(21)
    protected void applyModalStyle() {
        // Status bar colouring needs API 21; older devices keep their default status bar.
        if (AppConfig.INSTANCE.getSdkVersion() >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(levelHelper.primaryDarkColor());
        }
        levelHelper.applyCardAndTexts(toolbar, Arrays.asList(titleView), new ArrayList<>());
        // Both icons are tinted with the level's secondary colour to match the toolbar text.
        closeButton.setImageBitmap(ImageUtils.tintedBitmap(this, getCloseIconRes(), levelHelper.secondaryColor()));
        int iconRes = getActionIconRes();
        if (iconRes != -1) {
            Bitmap actionIcon = ImageUtils.tintedBitmap(this, iconRes, levelHelper.secondaryColor());
            actionButton.setImageBitmap(actionIcon);
        }
    }

    protected void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void enableCloseAction() {
        closeEnabled = true;
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

}
