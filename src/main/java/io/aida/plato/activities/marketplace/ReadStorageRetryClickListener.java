/*
 * When its view is clicked, this re-runs the READ_EXTERNAL_STORAGE check through Dexter for the
 * EditCompanyFragment's activity, and the result goes to a ReadStorageRetryPermissionListener
 * built from this listener.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import com.karumi.dexter.Dexter;

final class ReadStorageRetryClickListener implements View.OnClickListener {
  final EditCompanyFragment fragment;

  @Override
  public final void onClick(View view) {
    Dexter.withActivity(this.fragment.getActivity()).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(new ReadStorageRetryPermissionListener(this)).check();
  }

  ReadStorageRetryClickListener(EditCompanyFragment fragment) {
    this.fragment = fragment;
  }
}
