/*
 * Shows the admin home screen as a three-column grid of entries, built by FeatureAdapter from the
 * current level's stored config. The base ModalActivity drives the hooks. onLoadContent must run
 * before onLoadStart, because the grid setup uses the list view it finds. onRefreshContent then
 * applies the level's gradient to the container.
 */
package io.aida.plato.activities.admin;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.navigation.ModalActivity;

import org.rics.india.R;

public class AdminModalActivity extends ModalActivity {

    private RecyclerView recyclerView;
    private FeatureAdapter adapter;
    private View containerView;

    @Override
    public void onLoadStart() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // The adapter reads the level's config once, here, so the grid's entries are fixed for
        // this adapter's life.
        adapter = new FeatureAdapter(this, level);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is wrapped by the base class's createAdapter before it is set, rather than
        // being attached directly.
        recyclerView.setAdapter(createAdapter(adapter));
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        containerView = findViewById(R.id.container);
    }

    @Override
    public void onRefreshContent() {
        // The gradient is applied only when the layout has a container view. Otherwise the
        // background is left as it is.
        if (containerView != null) {
            levelHelper.applyGradientBackground(containerView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No action is offered on this screen, so the base action button is hidden right after
        // creation.
        hideActionButton();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_groups_grid;
    }

    @Override
    protected String getScreenTitle() {
        return "Admin";
    }
}
