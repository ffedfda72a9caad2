/*
 * Applies the same revision pattern to road-sign entries in MST_LearnSign. It counts and lists
 * signs flagged MarkAsRevision = 1 for a language, and sets that flag for one sign. The list joins
 * MST_Category to attach each sign's category name alongside its image path, title and
 * description. Every method opens and closes its own handle.
 */
package com.torratra.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratra.model.LearnSign;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class LearnSignDatabase extends SQLiteAssetHelper{

    public LearnSignDatabase(Activity context) {
        super(context, "RTO22.db", null, 4);
    }

    public int countRevisionSigns(int languageId){
        SQLiteDatabase database = this.getReadableDatabase();
        // COUNT(ImagePath) skips rows whose ImagePath is null. Such a sign is not counted here,
        // yet getLearnSigns still returns it if its category exists.
        String query = "SELECT COUNT(ImagePath) as cat FROM MST_LearnSign where MarkAsRevision = 1 and LanguageID = "+languageId;
        Cursor cursor = database.rawQuery(query, null);
        int count = 0;

        if(cursor.moveToFirst()) {
            // The aggregate always returns one row, so a count of 0 is still read and parsed here.
            count = Integer.parseInt(cursor.getString(cursor.getColumnIndex("cat")));
        }

        database.close();
        cursor.close();

        return count;
    }

    public ArrayList<LearnSign> getLearnSigns(int languageId){

        ArrayList<LearnSign> learnSigns = new ArrayList<LearnSign>();
        SQLiteDatabase database = this.getReadableDatabase();
        // Signs whose CategoryID has no row in MST_Category are dropped by the inner join, so the
        // list can be shorter than countRevisionSigns.
        String query = "select c.CategoryID,c.CategoryName,l.LearnSignID,l.ImagePath,l.Title,l.Description from MST_LearnSign l inner join MST_Category c on l.CategoryID = c.CategoryID where l.MarkAsRevision = 1 and l.LanguageID = "+languageId;
        Cursor cursor = database.rawQuery(query, null);

        if(cursor.moveToFirst()){
            do{
                LearnSign learnSign = new LearnSign();
                learnSign.setLearnSignId(cursor.getInt(cursor.getColumnIndex("LearnSignID")));
                learnSign.setImagePath(cursor.getString(cursor.getColumnIndex("ImagePath")));
                learnSign.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                learnSign.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                learnSign.setCategoryId(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                learnSign.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                learnSigns.add(learnSign);
            }while (cursor.moveToNext());
        }

        database.close();
        cursor.close();

        return  learnSigns;
    }

    public void setSignRevisionMark(int revisionMarkStatus, int learnSignId){

        SQLiteDatabase database = this.getWritableDatabase();
        // Only a value of 1 puts the sign into countRevisionSigns and getLearnSigns; any other
        // value takes it out of both.
        String query = "UPDATE MST_LearnSign SET MarkAsRevision ="+revisionMarkStatus+" WHERE LearnSignID = "+learnSignId;
        database.execSQL(query);
        database.close();
    }

}
