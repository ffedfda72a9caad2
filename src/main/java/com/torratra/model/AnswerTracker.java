/*
 * Holds a question id and the option chosen for it. setAnswer and setSelectedAnswer both write the
 * same field that getSelectedOption returns.
 */
package com.torratra.model;

/**
 * The answer given to one question, as stored in MST_QuestionTest.
 */
public class AnswerTracker {
    private int questionId;
    private String selectedOption;

    public int getQuestionId() { return questionId; }
    public void setQuestionId(int questionId) { this.questionId = questionId; }

    public String getSelectedOption() { return selectedOption; }
    public void setAnswer(String answer) { this.selectedOption = answer; }
    public void setSelectedAnswer(String answer) { this.selectedOption = answer; }
}
