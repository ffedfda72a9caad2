/*
 * Holds a learning sentence together with its id and category.
 */
package com.torratra.model;

public class LearnSentence {
    private int learnSentenceId;
    private String sentence;
    private int categoryId;
    private String categoryName;

    public int getId() { return learnSentenceId; }
    public void setLearnSentenceId(int learnSentenceId) { this.learnSentenceId = learnSentenceId; }

    public String getSentence() { return sentence; }
    /**
     * This returns the same sentence as getSentence. The name matches LearnSign.getStatement.
     */
    public String getStatement() { return sentence; }
    public void setSentence(String sentence) { this.sentence = sentence; }

    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
