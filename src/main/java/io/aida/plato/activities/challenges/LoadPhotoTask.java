/*
 * Prints the photo submitted for a challenge task. It looks up the task's submission in the
 * fragment's ChallengeTaskRepository. It goes on only if that submission exists and is complete
 * and the task is a photo task. Even then, printing starts only if the stored path points to an
 * existing file.
 */
package io.aida.plato.activities.challenges;

import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentActivity;
import androidx.print.PrintHelper;

import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.model.ChallengeTask;
import io.aida.plato.util.Task;

import java.io.File;

final class LoadPhotoTask
  implements Task
{
  final LoadPhotoClickListener clickListener;

  LoadPhotoTask(LoadPhotoClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  // Prints the submitted photo of a take-photo task, if it is stored on the device
  @Override
  public final void execute()
  {
    ChallengeTaskRepository dataManager = ChallengeTaskFragment.getDataManager(clickListener.fragment);
    ChallengeTask challengeTask = ChallengeTaskFragment.getChallengeTask(clickListener.fragment);
    ChallengeSubmission submission = dataManager.getSubmission(challengeTask.getId());
    if (submission != null)
    {
      Boolean submitted = submission.isComplete();
      if (submitted)
      {
        challengeTask = ChallengeTaskFragment.getChallengeTask(clickListener.fragment);
        if (challengeTask.isPhoto())
        {
          // The photo URL is used as a local file path, so anything not present on the device
          // fails the exists check and nothing is printed.
          String photoPath = submission.getPhotoUrl();
          File photoFile = new File(photoPath);
          if (photoFile.exists())
          {
            FragmentActivity activity = clickListener.fragment.getActivity();
            PrintHelper printHelper = new PrintHelper(activity);
            // Scale mode 1 is PrintHelper.SCALE_MODE_FIT, so the whole image fits on the page
            // without cropping.
            printHelper.setScaleMode(1);
            // "photo.png" names the print job, and the bitmap is decoded from the file only at
            // this point.
            printHelper.printBitmap("photo.png", BitmapFactory.decodeFile(photoFile.getAbsolutePath()));
          }
        }
      }
    }
  }
}
