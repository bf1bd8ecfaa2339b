/*
 * Modal screen titled "My Favourites" that hosts a CategoriesFragment. The fragment is created in
 * onCreate with only the level as its argument and is refreshed on every resume. The action button
 * is hidden, and closing finishes the activity with a fade and a top-to-bottom exit.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class FavouriteCompaniesModalActivity extends ModalActivity {

	private BaseStarterFragment fragment;

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadContent() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		this.fragment = getFragment();
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();
		hideActionButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// fragment is assigned in onCreate, which runs before onResume, so it is set by the time
		// it is used here.
		this.fragment.refresh();
	}

	private BaseStarterFragment getFragment() {
		CategoriesFragment fragment = new CategoriesFragment();
		Bundle extras = new Bundle();
		// The level is the only argument; no company or other data is passed.
		extras.putParcelable("level", level);
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.feature_modal;
	}

	@Override
	protected String getScreenTitle() {
		return "My Favourites";
	}

	@Override
	public void onRefreshContent() {

	}

	@Override
	protected void onActionClicked() {
		enableCloseAction();
	}

	@Override
	protected void closeScreen() {
		this.finish();
		this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
	}
}
