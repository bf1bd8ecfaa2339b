package io.aida.plato.activities.surveys;

/**
 * Contract for a single survey question page: save its answer, report its id, and load or release
 * its audio.
 */
public interface SurveyQuestionView {

    /**
     * Save the answer to the question.
     */
    boolean saveAnswer();

    /**
     * Get the question id.
     */
    String getQuestionId();

    void releaseAudio();

    void loadAudio();
}
