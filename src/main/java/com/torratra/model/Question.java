/*
 * Holds one question: its text, an optional sign image path, the true answer, three false answers,
 * ids and remarks.
 */
package com.torratra.model;

/**
 * A question with its right answer (option A / 1) and three wrong ones. The screens place the
 * right answer at a random slot.
 */
public class Question {
    private int questionId;
    private int categoryId;
    private int stateWiseLanguageId;
    private String signImagePath;
    private String question;
    private String ansTrue;
    private String ansFalse1;
    private String ansFalse2;
    private String ansFalse3;
    /** Read as the chosen answer where getTestQuestions stores SelectedOption here. */
    private String isSignQuestion;
    private String remarks;

    public int getQuestionId() { return questionId; }
    public int getId() { return questionId; }
    public void setQuestionId(int questionId) { this.questionId = questionId; }

    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public void setStateWiseLanguageId(int stateWiseLanguageId) { this.stateWiseLanguageId = stateWiseLanguageId; }

    public String getImage() { return signImagePath; }
    public void setSignImagePath(String signImagePath) { this.signImagePath = signImagePath; }

    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }

    /**
     * getAnswer, getOptionA and getOption1 all return ansTrue, the right answer.
     */
    public String getAnswer() { return ansTrue; }
    public String getOptionA() { return ansTrue; }
    public String getOption1() { return ansTrue; }
    public void setAnsTrue(String ansTrue) { this.ansTrue = ansTrue; }

    /**
     * getOptionB and getOption2 return the first false answer.
     */
    public String getOptionB() { return ansFalse1; }
    public String getOption2() { return ansFalse1; }
    public void setAnsFalse1(String ansFalse1) { this.ansFalse1 = ansFalse1; }

    /**
     * getOptionC and getOption3 return the second false answer.
     */
    public String getOptionC() { return ansFalse2; }
    public String getOption3() { return ansFalse2; }
    public void setAnsFalse2(String ansFalse2) { this.ansFalse2 = ansFalse2; }

    public void setAnsFalse3(String ansFalse3) { this.ansFalse3 = ansFalse3; }

    /**
     * This returns the last value given to setIsSignQuestion, or null if it was never set.
     */
    public String getUserAnswer() { return isSignQuestion; }
    public void setIsSignQuestion(String isSignQuestion) { this.isSignQuestion = isSignQuestion; }

    public void setRemarks(String remarks) { this.remarks = remarks; }
}
