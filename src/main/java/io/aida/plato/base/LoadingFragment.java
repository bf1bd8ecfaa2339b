/*
 * Base for fragments that load one item of a feature. onCreate requires a feature id and either an
 * item or an item id in the arguments. bindViews finds and themes a loading overlay and a retry
 * overlay, both hidden at first. Both a completed refresh and the retry button go through
 * setRetryVisible(true), whose effect each subclass defines.
 */
package io.aida.plato.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public abstract class LoadingFragment extends BaseStarterFragment {

    protected String item;

    public String itemId2;

    public String featureId2;

    public View retryOverlay;

    public View loadingOverlay;

    protected ProgressWheel progressWheel2;

    /**
     * This hides the parent's tag field; both hold the class name.
     */
    protected String tag = getClass().getName();

    private View loadingContainer;

    private TextView loadingText;

    private View retryContainer;

    private TextView retryText;

    protected Button retryButton;

    protected abstract void setRetryVisible(boolean b);

    /**
     * Empty by default, so ShowContentTask and RefreshTask refresh nothing unless a subclass
     * overrides this.
     */
    @Override
    public void onRefreshContent() {

    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        // The handler is not consulted; every completed refresh asks for the retry state.
        setRetryVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        item = args.getString("item");
        // These are read again from the same arguments as featureId and itemId, but itemId2 has no
        // default, so it is null where itemId would be "".
        featureId2 = args.getString("feature_id");
        itemId2 = args.getString("item_id");

        // Example: feature_id "" fails here, even though BaseStarterFragment accepts a blank id.
        if (StringUtils.isBlank(featureId2)) {
            throw new RuntimeException(String.format("FeatureId should be present- level : %s", level));
        }
        // Either value is enough; the call fails only when both are blank.
        if (StringUtils.isBlank(item) && StringUtils.isBlank(itemId2)) {
            throw new RuntimeException(String.format("One of item or itemId should be present- featureId : %s, level : %s", featureId2, level));
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        loadingOverlay = getView().findViewById(R.id.loading_overlay);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingText = (TextView) getView().findViewById(R.id.loading_text);

        retryOverlay = getView().findViewById(R.id.retry_overlay);
        retryContainer = getView().findViewById(R.id.retry_container);
        retryText = (TextView) getView().findViewById(R.id.retry_text);
        retryButton = (Button) getView().findViewById(R.id.retry);
        // Both overlays start hidden.
        loadingOverlay.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
        retryButton.setOnClickListener(new RetryClickListener(this));
        progressWheel2 = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
        // Needs levelHelper, which is set in onActivityCreated before the content is built.
        levelHelper.applyPrimaryButtons(Arrays.asList(retryButton));
        levelHelper.applyCardAndTexts(retryContainer, Arrays.asList(retryText), new ArrayList());
        levelHelper.applyCardAndTexts(loadingContainer, Arrays.asList(loadingText), new ArrayList());
        progressWheel2.setBarColor(levelHelper.textOnCardColor());
    }
}
