/*
 * On click, runs a LoadPhotoTask through TaskRunner; the task reaches the ChallengeTaskFragment
 * through this listener's fragment field.
 */
package io.aida.plato.activities.challenges;

import android.view.View;

import io.aida.plato.util.TaskRunner;

final class LoadPhotoClickListener
  implements View.OnClickListener
{
  final ChallengeTaskFragment fragment;

  LoadPhotoClickListener(ChallengeTaskFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    TaskRunner.run(new LoadPhotoTask(this));
  }
}
