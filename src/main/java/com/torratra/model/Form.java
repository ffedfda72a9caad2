/*
 * Holds one form row: its ids, form text, name, language id and download URL.
 */
package com.torratra.model;

public class Form {
    private int formId;
    private int formCategoryId;
    private String form;
    private String formName;
    private int stateWiseLanguageId;
    private String formUrl;

    public void setFormId(int formId) { this.formId = formId; }
    public void setFormCategoryId(int formCategoryId) { this.formCategoryId = formCategoryId; }
    public void setForm(String form) { this.form = form; }

    /**
     * This returns formName, not the form field.
     */
    public String getName() { return formName; }
    public void setFormName(String formName) { this.formName = formName; }

    public void setStateWiseLanguageId(int stateWiseLanguageId) { this.stateWiseLanguageId = stateWiseLanguageId; }

    /**
     * This is the address that a form download is queued from.
     */
    public String getUrl() { return formUrl; }
    public void setFormUrl(String formUrl) { this.formUrl = formUrl; }
}
