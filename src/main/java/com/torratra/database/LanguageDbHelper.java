/*
 * Lists languages from the bundled SQLite database, either all of them or only those linked to a
 * given state through the state-wise language table. Both queries map LanguageID and LanguageName
 * into LanguageItem objects and return an empty list when nothing matches.
 */
package com.torratra.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.torratra.model.LanguageItem;

import java.util.ArrayList;

public class LanguageDbHelper extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "RTO22.db";
	private static final int DATABASE_VERSION = 4;

	public LanguageDbHelper(Context c) {
		super(c, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Joins the state-wise mapping with the language table on LanguageId and filters by StateID,
	 * which is bound as a parameter. Ordering by LanguageId keeps the list in the same order on
	 * every call. Only the cursor is closed here, not the database handle.
	 */
	public ArrayList<LanguageItem> getLanguagesByState( int stateId) {
		SQLiteDatabase db = getReadableDatabase();
		String str = "select * from MST_StateWiseLanguage,MST_language where MST_StateWiseLanguage.LanguageId = MST_language.LanguageId and MST_StateWiseLanguage.StateID = ? order by MST_StateWiseLanguage.LanguageId ";
		Cursor c = db.rawQuery(str, new String[]{String.valueOf(stateId)});
		ArrayList<LanguageItem> languageItems = new ArrayList<LanguageItem>();
		if (c.moveToFirst()) {
			do {
				LanguageItem item = new LanguageItem();
				item.setLanguageId(c.getInt(c.getColumnIndex("LanguageID")));
				item.setLanguageName(c.getString(c.getColumnIndex("LanguageName")));
				languageItems.add(item);
			} while (c.moveToNext());
		}
		c.close();
		return languageItems;
	}

	/**
	 * Returns every row of MST_Language in whatever order SQLite yields, since there is no ORDER
	 * BY; the other columns of the table are ignored.
	 */
	public ArrayList<LanguageItem> getAllLanguages(){
		SQLiteDatabase db = getReadableDatabase();
		String str = "select * from MST_Language";
		Cursor c = db.rawQuery(str, null);
		ArrayList<LanguageItem> languageItems = new ArrayList<LanguageItem>();
		if (c.moveToFirst()){
			do {
				LanguageItem item = new LanguageItem();
				item.setLanguageId(c.getInt(c.getColumnIndex("LanguageID")));
				item.setLanguageName(c.getString(c.getColumnIndex("LanguageName")));
				languageItems.add(item);
			}
			while(c.moveToNext());
		}
		c.close();
		return languageItems;
	}
}
