/*
 * Modal screen that shows the new-poll form. onCreate reads the feature id from the launching
 * intent and places a NewPollFragment, given that id and the level as arguments, into the fragment
 * container. It refreshes the fragment on every resume and forwards activity results to it, so
 * image pick and crop results reach the form.
 */
package io.aida.plato.activities.polls;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class NewPollModalActivity extends ModalActivity {
	private String featureId;
	private BaseStarterFragment fragment;


	/**
	 * Passes both level and feature_id, because NewPollFragment's onCreate fails without
	 * feature_id.
	 */
	private final BaseStarterFragment getFragment() {
		NewPollFragment object = new NewPollFragment();
		Bundle args = new Bundle();
		args.putParcelable("level", this.level);
		args.putString("feature_id", this.featureId);
		object.setArguments(args);
		return object;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.featureId = getIntent().getStringExtra("feature_id");
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Intrinsics.checkExpressionValueIsNotNull(transaction, "manager.beginTransaction()");
		this.fragment = getFragment();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
		hideActionButton();
	}

	@Override
	protected String getScreenTitle() {
		String string = featureHelper.getString("new_poll.action");
		Intrinsics.checkExpressionValueIsNotNull(string, "localiser.get(\"new_poll.action\")");
		return string;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.feature_modal;
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// fragment is set in onCreate, which runs before onResume.
		fragment.refresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are passed to the fragment before the superclass handler runs.
		Fragment fragment = this.fragment;
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onActionClicked() {
		enableCloseAction();
	}

	@Override
	protected void closeScreen() {
		// Finishes with a fade-in and a top-to-bottom exit animation instead of the default
		// transition.
		finish();
		overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
	}

	@Override
	public void onRefreshContent() {
	}

	@Override
	public void onLoadContent() {
	}
}
