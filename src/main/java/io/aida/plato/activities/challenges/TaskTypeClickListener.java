/*
 * Opens the modal activity that matches the type of the fragment's challenge task: quiz, QR code,
 * photo, GPS check-in or puzzle. Every branch sends the same extras: the level, hide_toolbar set
 * to true, the task and challenge as JSON strings, and the feature id. These match the
 * "challenge_task", "challenge" and "feature_id" keys that ChallengeTaskModalActivity reads. The
 * types are tested in this order and the first match wins. A task of none of these types makes the
 * click do nothing.
 */
package io.aida.plato.activities.challenges;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.challenges.gpscheckin.ChallengeTaskGpsCheckinModalActivity;
import io.aida.plato.activities.challenges.puzzle.ChallengeTaskPuzzleModalActivity;
import io.aida.plato.activities.challenges.qrcode.ChallengeTaskQrCodeModalActivity;
import io.aida.plato.activities.challenges.quiz.ChallengeTaskQuizModalActivity;
import io.aida.plato.activities.challenges.takephoto.ChallengeTaskTakePhotoModalActivity;
import io.aida.plato.util.IntentBuilder;

final class TaskTypeClickListener
  implements View.OnClickListener
{
  final ChallengeTaskFragment fragment;

  TaskTypeClickListener(ChallengeTaskFragment fragment)
  {
    this.fragment = fragment;
  }

  // Opens the modal screen matching the task's type
  @Override
  public final void onClick(View view)
  {
    // The task is fetched from the fragment again for each test and each extra, not held in a
    // local variable.
    if (ChallengeTaskFragment.getChallengeTask(fragment).isQuiz())
    {
      Intent intent = new Intent(fragment.getActivity(), ChallengeTaskQuizModalActivity.class);
      IntentBuilder builder = new IntentBuilder(intent);
      builder.put("level", fragment.level);
      // Every target screen receives hide_toolbar as true.
      builder.put("hide_toolbar", true);
      builder.put("challenge_task", ChallengeTaskFragment.getChallengeTask(fragment).toString());
      builder.put("feature_id", ChallengeTaskFragment.getFeatureId(fragment));
      builder.put("challenge", ChallengeTaskFragment.getChallenge(fragment).toString());
      // In each branch apply runs before startActivity, so everything put into the builder is in
      // the intent when it is sent.
      builder.apply();
      fragment.getActivity().startActivity(intent);
    }
    else if (ChallengeTaskFragment.getChallengeTask(fragment).isQrCode())
    {
      // A task that is both a quiz and a QR code task still opens the quiz screen, because that
      // test comes first.
      Intent intent = new Intent(fragment.getActivity(), ChallengeTaskQrCodeModalActivity.class);
      IntentBuilder builder = new IntentBuilder(intent);
      builder.put("level", fragment.level);
      builder.put("hide_toolbar", true);
      builder.put("challenge_task", ChallengeTaskFragment.getChallengeTask(fragment).toString());
      builder.put("feature_id", ChallengeTaskFragment.getFeatureId(fragment));
      builder.put("challenge", ChallengeTaskFragment.getChallenge(fragment).toString());
      builder.apply();
      fragment.getActivity().startActivity(intent);
    }
    else if (ChallengeTaskFragment.getChallengeTask(fragment).isPhoto())
    {
      // Photo tasks open the take-photo screen; their completed submissions are what LoadPhotoTask
      // later prints.
      Intent intent = new Intent(fragment.getActivity(), ChallengeTaskTakePhotoModalActivity.class);
      IntentBuilder builder = new IntentBuilder(intent);
      builder.put("level", fragment.level);
      builder.put("hide_toolbar", true);
      builder.put("challenge_task", ChallengeTaskFragment.getChallengeTask(fragment).toString());
      builder.put("feature_id", ChallengeTaskFragment.getFeatureId(fragment));
      builder.put("challenge", ChallengeTaskFragment.getChallenge(fragment).toString());
      builder.apply();
      fragment.getActivity().startActivity(intent);
    }
    else if (ChallengeTaskFragment.getChallengeTask(fragment).isCheckin())
    {
      // Check-in tasks go to the GPS check-in screen with the same extras as the other branches.
      Intent intent = new Intent(fragment.getActivity(), ChallengeTaskGpsCheckinModalActivity.class);
      IntentBuilder builder = new IntentBuilder(intent);
      builder.put("level", fragment.level);
      builder.put("hide_toolbar", true);
      builder.put("challenge_task", ChallengeTaskFragment.getChallengeTask(fragment).toString());
      builder.put("feature_id", ChallengeTaskFragment.getFeatureId(fragment));
      builder.put("challenge", ChallengeTaskFragment.getChallenge(fragment).toString());
      builder.apply();
      fragment.getActivity().startActivity(intent);
    }
    else if (ChallengeTaskFragment.getChallengeTask(fragment).isPuzzle())
    {
      // Puzzle is the last type tested, so it is reached only when the task matches no earlier
      // type.
      Intent intent = new Intent(fragment.getActivity(), ChallengeTaskPuzzleModalActivity.class);
      IntentBuilder builder = new IntentBuilder(intent);
      builder.put("level", fragment.level);
      builder.put("hide_toolbar", true);
      builder.put("challenge_task", ChallengeTaskFragment.getChallengeTask(fragment).toString());
      builder.put("feature_id", ChallengeTaskFragment.getFeatureId(fragment));
      builder.put("challenge", ChallengeTaskFragment.getChallenge(fragment).toString());
      builder.apply();
      fragment.getActivity().startActivity(intent);
    }
  }
}
