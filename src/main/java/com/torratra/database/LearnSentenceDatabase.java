/*
 * Reads and updates the revision flag of learning sentences in MST_LearnSentence, and reads
 * category names from MST_Category. countRevisionSentences and getLearnSentences both select rows
 * with MarkAsRevision = 1 for one language ID. setSentenceRevisionMark writes that flag, which
 * changes what the other two return. Each call opens and closes its own database handle.
 */
package com.torratra.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratra.model.LearnSentence;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class LearnSentenceDatabase extends SQLiteAssetHelper{

    public LearnSentenceDatabase(Activity context) {
        super(context, "RTO22.db", null, 4);
    }

    public String getCategoryName(int categoryId){
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "select CategoryName from MST_Category where CategoryID = "+categoryId;
        Cursor cursor = database.rawQuery(query, null);

        // Returned unchanged when no category has this ID.
        String categoryName = "";

        if(cursor.moveToFirst()){
            categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
        }

        cursor.close();
        database.close();

        return categoryName;
    }

    public int countRevisionSentences(int languageId){
        SQLiteDatabase database = this.getReadableDatabase();
        // COUNT(Sentence) counts only rows whose Sentence is not null; the alias cat is the column
        // name read back below.
        String query = "SELECT COUNT(Sentence) as cat FROM MST_LearnSentence where MarkAsRevision = 1 and LanguageID = "+languageId;
        Cursor cursor = database.rawQuery(query, null);
        int count = 0;

        if(cursor.moveToFirst()) {
            // An aggregate query always yields exactly one row, so moveToFirst succeeds even when
            // the count is 0. The value is fetched as text and parsed to an int.
            count = Integer.parseInt(cursor.getString(cursor.getColumnIndex("cat")));
        }

        database.close();
        cursor.close();

        return count;
    }

    public ArrayList<LearnSentence> getLearnSentences(int languageId){
        ArrayList<LearnSentence> sentences = new ArrayList<LearnSentence>();

        SQLiteDatabase database = this.getReadableDatabase();

        // The inner join keeps only sentences whose CategoryID has a row in MST_Category, so every
        // returned sentence carries its category name. A sentence with no matching category is
        // left out of the list, although countRevisionSentences still counts it.
        String query = "select c.CategoryID,c.CategoryName,l.Sentence,l.LearnSentenceID from MST_LearnSentence l inner join MST_Category c on l.CategoryID = c.CategoryID where l.MarkAsRevision = 1 and l.LanguageID ="+languageId;

        Cursor cursor = database.rawQuery(query, null);

        if(cursor.moveToFirst()){
            do{

                LearnSentence sentence = new LearnSentence();
                sentence.setSentence(cursor.getString(cursor.getColumnIndex("Sentence")));
                sentence.setLearnSentenceId(cursor.getInt(cursor.getColumnIndex("LearnSentenceID")));
                sentence.setCategoryId(cursor.getInt(cursor.getColumnIndex("CategoryID")));
                sentence.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));

                sentences.add(sentence);

            }while (cursor.moveToNext());
        }

        database.close();
        cursor.close();

        return  sentences;
    }

    public void setSentenceRevisionMark(int revisionMarkStatus, int learnSentenceId){
        SQLiteDatabase database = this.getWritableDatabase();
        // The status is written as given. Both read queries here select only MarkAsRevision = 1,
        // so writing 1 adds the sentence to them and writing 0 removes it. execSQL returns
        // nothing, so an ID that matches no row changes nothing and gives no signal.
        String query = "UPDATE MST_LearnSentence SET MarkAsRevision ="+revisionMarkStatus+" WHERE LearnSentenceID = "+learnSentenceId;
        database.execSQL(query);
        database.close();
    }


}
