package io.aida.plato.activities.surveys;

/**
 * Posted through EventBus for anonymous surveys. answerText holds the typed text for text questions, or
 * the tapped option id for choice questions.
 */
public class SurveyAnswerEvent {
    public String questionId;
    public String answerText;

    public SurveyAnswerEvent(String questionId, String answerText) {
        this.questionId = questionId;
        this.answerText = answerText;
    }
}
