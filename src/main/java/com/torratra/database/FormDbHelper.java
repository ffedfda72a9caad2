/*
 * Reads form records for one state-wise language id from the SQLite database bundled as an asset
 * and maps each row to a Form object. The constructor opens the shared database file by name and
 * version through SQLiteAssetHelper. getForms then runs a single select and walks the cursor from
 * first to last row, copying six columns into each Form.
 */
package com.torratra.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.torratra.model.Form;

import java.util.ArrayList;

public class FormDbHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "RTO22.db";
    private static final int DATABASE_VERSION = 4;

    public FormDbHelper(Activity activity) {
        super(activity, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The id is spliced unquoted into the SQL text, so callers pass the numeric id as a string.
     * Each row becomes one Form in cursor order, and with no matching rows the list is empty
     * rather than null.
     */
    public ArrayList<Form> getForms(String stateWiseLanguageId) {
        ArrayList<Form> formsArray = new ArrayList<Form>();
        SQLiteDatabase db = getReadableDatabase();
        String sqlQuery = "select * from MST_Forms where " +
                "StateWiseLanguageID = " + stateWiseLanguageId;
        Cursor c = db.rawQuery(sqlQuery, null);
        // moveToFirst returns false on an empty cursor, which skips the do-while entirely.
        // Otherwise the loop reads the current row before advancing, so the first row is not lost.
        if (c.moveToFirst()) {
            do {
                Form oForm = new Form();
                oForm.setFormId(c.getInt(c.getColumnIndex("FormID")));
                oForm.setFormCategoryId(c.getInt(c.getColumnIndex("FormCategoryID")));
                oForm.setForm(c.getString(c.getColumnIndex("Form")));
                oForm.setFormName(c.getString(c.getColumnIndex("FormName")));
                oForm.setStateWiseLanguageId(c.getInt(c.getColumnIndex("StateWiseLanguageID")));
                oForm.setFormUrl(c.getString(c.getColumnIndex("FormUrl")));
                formsArray.add(oForm);
            } while (c.moveToNext());
        }
        db.close();
        c.close();
        return formsArray;
    }

}
