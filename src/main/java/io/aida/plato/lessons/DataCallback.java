/*
 * Callback for the assessment pull started by LoadLessonTask; it keeps that task as its owner and
 * does nothing with the result.
 */
package io.aida.plato.lessons;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Assessment;

class DataCallback extends Callback<Assessment> {
    final LoadLessonTask owner;

    DataCallback(LoadLessonTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Assessment result) {
        // the result is not used
    }
}
