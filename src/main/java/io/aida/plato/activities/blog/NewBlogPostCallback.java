package io.aida.plato.activities.blog;

import android.content.Intent;

import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

/**
 * Runs after the access check passes and opens the PostNewBlogActivity screen. The level and
 * feature id are read from the fragment through BlogFragment's static accessors and passed as
 * intent extras. The activity is started from the fragment, not from the context.
 */
final class NewBlogPostCallback implements Task {
  final NewBlogPostClickListener listener;

  @Override
  public final void execute() {
    Intent intent = new Intent(listener.fragment.getActivity(), PostNewBlogActivity.class);
    IntentBuilder builder = new IntentBuilder(intent);
    builder.put("level", BlogFragment.getSession(listener.fragment));
    builder.put("feature_id", BlogFragment.getFeatureId(listener.fragment));
    builder.apply();
    listener.fragment.startActivity(intent);
  }

  NewBlogPostCallback(NewBlogPostClickListener listener) {
    this.listener = listener;
  }
}
