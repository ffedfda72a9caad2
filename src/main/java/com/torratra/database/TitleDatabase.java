/*
 * Looks up display text in MST_Title, where each row ties a control name and a screen name to a
 * title string in one language. Callers can fetch one title by control name, with or without a
 * language filter. They can also load every title of a screen in one language. A lookup with no
 * match gives an empty string or an empty list.
 */
package com.torratra.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratra.model.Title;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class TitleDatabase extends SQLiteAssetHelper {

    public TitleDatabase(Activity context) {
        super(context, "RTO22.db", null, 4);
    }

    public String getTitleByControlName(String controlName){
        SQLiteDatabase database = this.getReadableDatabase();
        // There is no language filter. If the same ControlName exists for several languages, the
        // title is taken from the first row SQLite returns, and the query sets no order.
        String query = "select TitleName from MST_Title where ControlName = ?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(controlName)});
        // Returned as is when no row has this ControlName.
        String title = "";

        if(cursor.moveToFirst()){
            title = cursor.getString(cursor.getColumnIndex("TitleName"));
        }

        database.close();
        cursor.close();

        return  title;
    }

    public ArrayList<Title> getTitles(String screenName,int languageId){

        ArrayList<Title> titles = new ArrayList<Title>();
        SQLiteDatabase database = this.getReadableDatabase();
        // The screen name is bound as a parameter, while languageId is joined into the text as a
        // number. A screen with no titles in that language gives an empty list.
        String query = "select * from MST_Title where ScreenName = ? and LanguageID = "+languageId;
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(screenName)});

        if(cursor.moveToFirst()){
            do{
                Title title = new Title();
                title.setTitleId(cursor.getInt(cursor.getColumnIndex("TitleID")));
                title.setLanguageId(cursor.getInt(cursor.getColumnIndex("LanguageID")));
                title.setControlName(cursor.getString(cursor.getColumnIndex("ControlName")));
                title.setTitleName(cursor.getString(cursor.getColumnIndex("TitleName")));
                title.setScreenName(cursor.getString(cursor.getColumnIndex("ScreenName")));
                titles.add(title);
            }while (cursor.moveToNext());
        }

        database.close();
        cursor.close();

        return titles;

    }

    /**
     * Narrows the lookup to one language. If that language has no row for the control, this
     * returns the empty string; it does not fall back to another language.
     */
    public String getTitleByLanguageAndControl(int languageId, String controlName){
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "select TitleName from MST_Title where LanguageID ="+languageId+" and ControlName = ?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(controlName)});
        String title = "";

        if(cursor.moveToFirst()){
            title = cursor.getString(cursor.getColumnIndex("TitleName"));
        }

        database.close();
        cursor.close();

        return title;
    }
}
