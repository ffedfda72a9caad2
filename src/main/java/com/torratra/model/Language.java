/*
 * Holds a language id and its name. Only the name can be read back, through getName.
 */
package com.torratra.model;

public class Language {
    private int languageId;
    private String languageName;

    public void setLanguageId(int languageId) { this.languageId = languageId; }

    public String getName() { return languageName; }
    public void setLanguageName(String languageName) { this.languageName = languageName; }
}
