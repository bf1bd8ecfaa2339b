/*
 * When its view is clicked, this asks Dexter to check READ_EXTERNAL_STORAGE for the
 * EditCompanyFragment's activity, and a ReadStoragePermissionListener built from this listener
 * receives the result.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import com.karumi.dexter.Dexter;

final class ReadStorageClickListener implements View.OnClickListener {
  final EditCompanyFragment fragment;

  @Override
  public final void onClick(View view) {
    Dexter.withActivity(this.fragment.getActivity()).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(new ReadStoragePermissionListener(this)).check();
  }

  ReadStorageClickListener(EditCompanyFragment fragment) {
    this.fragment = fragment;
  }
}
