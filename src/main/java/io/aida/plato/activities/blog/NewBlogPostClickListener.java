package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.util.AccessChecker;

/**
 * Handles the new-post button: it runs NewBlogPostCallback only through AccessChecker.checkAccess,
 * using the fragment's activity and level, so the compose screen opens only once access is
 * granted.
 */
final class NewBlogPostClickListener implements View.OnClickListener {
  final BlogFragment fragment;

  @Override
  public final void onClick(View view) {
    AccessChecker.checkAccess(this.fragment.getActivity(), BlogFragment.getSession(fragment), new NewBlogPostCallback(this));
  }

  NewBlogPostClickListener(BlogFragment fragment) {
    this.fragment = fragment;
  }
}
