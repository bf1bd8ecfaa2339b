/*
 * Closes the screen by finishing the activity that hosts the given ChallengeTaskFragment.
 */
package io.aida.plato.activities.challenges;

import android.app.Activity;
import android.view.View;

final class CloseClickListener
  implements View.OnClickListener
{
  final ChallengeTaskFragment fragment;

  CloseClickListener(ChallengeTaskFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    // The activity is looked up when the click happens, not when the listener is built.
    Activity activity = fragment.getActivity();
    activity.finish();
  }
}
