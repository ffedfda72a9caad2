/*
 * Holds a language id and its name. getId and getLanguage both return the same id, so callers can
 * use either one.
 */
package com.torratra.model;

public class LanguageItem {
    private int languageId;
    private String languageName;

    public int getId() { return languageId; }
    public int getLanguage() { return languageId; }
    public void setLanguageId(int languageId) { this.languageId = languageId; }

    public String getName() { return languageName; }
    public void setLanguageName(String languageName) { this.languageName = languageName; }
}
