/*
 * Task handed to the lesson access check; it pulls all assessments for the fragment's feature and
 * level with a callback that ignores the result.
 */
package io.aida.plato.lessons;

import io.aida.plato.api.AssessmentRepository;
import io.aida.plato.util.Task;

class LoadLessonTask implements Task {
    final LessonFragment fragment;

    LoadLessonTask(LessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        AssessmentRepository repository = new AssessmentRepository(fragment.getActivity(), fragment.featureId2, fragment.level);
        repository.pullAll(new DataCallback(this));
    }
}
