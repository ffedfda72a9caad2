/*
 * Holds one translated label: the text for a control name in a given language and screen. Only the
 * control name and the text, through getTitle, can be read back.
 */
package com.torratra.model;

public class Title {
    private int titleId;
    private int languageId;
    private String controlName;
    private String titleName;
    private String screenName;

    public void setTitleId(int titleId) { this.titleId = titleId; }
    public void setLanguageId(int languageId) { this.languageId = languageId; }

    public String getControlName() { return controlName; }
    public void setControlName(String controlName) { this.controlName = controlName; }

    public String getTitle() { return titleName; }
    public void setTitleName(String titleName) { this.titleName = titleName; }

    public void setScreenName(String screenName) { this.screenName = screenName; }
}
