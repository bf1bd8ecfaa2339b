/*
 * Modal screen that hosts an EditCompanyFragment for a new or an existing company. onCreate parses
 * an optional company JSON extra, passes it on with the level as fragment arguments, and uses it
 * for the screen title. The fragment is refreshed on each resume and receives the activity results
 * this activity gets.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Company;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class EditCompanyModalActivity extends ModalActivity{
	private BaseStarterFragment fragment;
	private Company company;

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadContent() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = this.extras;
		String companyStr = extras.getString("company");
		// A missing or blank extra leaves company null, which stands for a new company: the
		// fragment gets no company argument and the title is "New Company".
		if (StringUtils.isNotBlank(companyStr)) {
			company = new Company(JsonUtils.parseObject(companyStr));
		}
		androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		this.fragment = getFragment();
		ft.replace(R.id.fragment_container, fragment);
		ft.commit();
		hideActionButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// fragment is assigned in onCreate, which runs before onResume.
		this.fragment.refresh();
	}

	private BaseStarterFragment getFragment() {
		EditCompanyFragment fragment = new EditCompanyFragment();
		Bundle extras = new Bundle();
		extras.putParcelable("level", this.level);
		if(company != null) {
			// The company reaches the fragment in its toString form.
			extras.putString("company", company.toString());
		}
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.feature_modal;
	}

	@Override
	protected String getScreenTitle() {
		if (company != null) {
			return "Edit " + company.getName();
		} else {
			return "New Company";
		}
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
		// The screen underneath fades in while this one leaves with the top-to-bottom exit
		// animation.
		this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that reach the activity are passed on so the hosted fragment can handle them
		// too.
		fragment.onActivityResult(requestCode, resultCode, data);
	}
}
