/*
 * Displays one showcase image loaded from ShowcaseRepository for the feature id in its arguments.
 * setupViews runs the first load, whose ShowcaseCallback stores the choices and starts the image
 * download. onShow and onRefreshComplete load again through ShowcaseLoadCallback, which triggers a
 * full reload only when the choices changed.
 */
package io.aida.plato.showcase;

import android.os.Bundle;
import android.widget.ImageView;

import org.rics.india.R;

import io.aida.plato.api.ShowcaseRepository;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ChoiceList;

public class ShowcaseFragment extends BaseStarterFragment {

    private ShowcaseRepository repo;
    ChoiceList choices;
    /**
     * Found in onLoadContent; both image tasks load their picture into this view.
     */
    ImageView image;


    final void loadShowcase() {
        repo.load(new ShowcaseCallback(this, this));
    }

    @Override
    protected void setupViews() {
        loadShowcase();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String featureId = bundle.getString("feature_id");
        this.repo = new ShowcaseRepository(getActivity(), featureId, level);

    }

    @Override
    public void onShow() {
        // This reload compares its result with the stored choices before anything is rebuilt.
        repo.load(new ShowcaseLoadCallback(this));
    }

    @Override
    public void onLoadContent() {
        image = (ImageView) getView().findViewById(R.id.image);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    protected int getLayoutId() {
        // Fully qualified because the simple name R here refers to the imported org.rics.india.R.
        return org.rics.india.R.layout.showcase;
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        onShow();
    }
}
