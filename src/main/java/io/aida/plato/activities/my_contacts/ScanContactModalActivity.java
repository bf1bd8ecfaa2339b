/*
 * A modal screen that places a ScanContactFragment in its fragment container and passes the
 * modal's level and feature_id as fragment arguments. The fragment is refreshed on every resume.
 * Closing finishes the activity with a fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.activities.my_contacts;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class ScanContactModalActivity extends ModalActivity {
	private BaseStarterFragment scanFragment;

	private BaseStarterFragment createScanFragment() {
		ScanContactFragment scanFragment = new ScanContactFragment();
		Bundle args = new Bundle();
		args.putParcelable("level", level);
		// Reads feature_id from the activity's extras field.
		args.putString("feature_id", extras.getString("feature_id"));
		scanFragment.setArguments(args);
		return scanFragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = this.getIntent().getExtras();
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		scanFragment = createScanFragment();
		// replace, not add, keeps only this fragment in the container.
		transaction.replace(R.id.fragment_container, scanFragment);
		transaction.commit();

		this.hideActionButton();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on each resume, including the first one right after onCreate, because scanFragment
		// is assigned there before any resume.
		scanFragment.refresh();

	}

	@Override
	protected int getLayoutRes() {
		return R.layout.feature_modal;
	}

	@Override
	protected String getScreenTitle() {
		return "";
	}

	@Override
	protected void onActionClicked() {
		this.enableCloseAction();
	}

	@Override
	protected void closeScreen() {
		finish();
		// The exit animation slides the modal downward, pairing with the top-to-bottom transition
		// resource.
		overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
	}

	@Override
	public void onLoadStart() {

	}

	@Override
	public void onLoadContent() {

	}

	@Override
	public void onRefreshContent() {

	}

}
