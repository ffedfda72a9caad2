/*
 * Reads language rows from the MST_Language table of the RTO22.db database, which is opened
 * through SQLiteAssetHelper at version 4. Each method opens a readable handle and runs one query.
 * It copies the needed columns out of the cursor and closes the handle and cursor before
 * returning, so nothing stays open between calls.
 */
package com.torratra.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratra.model.Language;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class LanguageDatabase extends SQLiteAssetHelper {

    public LanguageDatabase(Activity context) {
        // Every helper class in this package passes this same file name and version, so they all
        // open the same database file; keep both values in step across the classes.
        super(context, "RTO22.db", null, 4);
    }

    public ArrayList<Language> getLanguages(){
        ArrayList<Language> languages = new ArrayList<Language>();

        SQLiteDatabase database = this.getReadableDatabase();

        String query = "select * from MST_Language";

        Cursor cursor = database.rawQuery(query, null);

        // On an empty table moveToFirst returns false, the do-while is skipped, and an empty list
        // is returned rather than null.
        if(cursor.moveToFirst()){
            do{
                Language language = new Language();
                language.setLanguageId(cursor.getInt(cursor.getColumnIndex("LanguageID")));
                language.setLanguageName(cursor.getString(cursor.getColumnIndex("LanguageName")));
                languages.add(language);
            }while (cursor.moveToNext());
        }

        database.close();
        cursor.close();

        return languages;
    }

    public int getLanguageIdByName(String langName){
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "select LanguageID from MST_Language where LanguageName = ?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(langName)});
        // Stays 0 when no row has this LanguageName; if several rows match, only the first row's
        // ID is used.
        int languageId =0;

        if(cursor.moveToFirst()){
            languageId = cursor.getInt(cursor.getColumnIndex("LanguageID"));
        }

        database.close();
        cursor.close();

        return languageId;
    }

    public String getLanguageName(int languageId){
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "select LanguageName from MST_Language where LanguageID = "+languageId;
        Cursor cursor = database.rawQuery(query,null);

        // An ID with no matching row yields the empty string, not null.
        String languageName ="";

        if(cursor.moveToFirst()){
            languageName = cursor.getString(cursor.getColumnIndex("LanguageName"));
        }

        database.close();
        cursor.close();

        return languageName;
    }

}
