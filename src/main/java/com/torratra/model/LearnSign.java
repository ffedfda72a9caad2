/*
 * Holds one road sign to learn: its id, image path, title, description and category.
 */
package com.torratra.model;

public class LearnSign {
    private int learnSignId;
    private String imagePath;
    private String title;
    private String description;
    private int categoryId;
    private String categoryName;

    public int getId() { return learnSignId; }
    public void setLearnSignId(int learnSignId) { this.learnSignId = learnSignId; }

    /**
     * The getter name differs from the field: it returns the value given to setImagePath.
     */
    public String getImageName() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    /**
     * This returns the description, which is the value given to setDescription.
     */
    public String getStatement() { return description; }
    public void setDescription(String description) { this.description = description; }

    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
