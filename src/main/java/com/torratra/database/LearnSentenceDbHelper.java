/*
 * Serves the sentence-learning screens from the bundled SQLite database. It returns sentence
 * counts, sentence lists filtered by language and optionally by category, category names and ids,
 * and a revision flag for each sentence that can be read and written. Category names from
 * getCategoryNames map back to ids through getCategoryIdByName, and the count and list methods
 * take those ids. Each method gets a database handle, runs one statement and closes the handle
 * again.
 */
package com.torratra.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.torratra.model.LearnSentence;

import java.util.ArrayList;
import java.util.List;

public class LearnSentenceDbHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "RTO22.db";
    private static final int DATABASE_VERSION = 4;

    public LearnSentenceDbHelper(Activity activity) {
        super(activity, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * COUNT(Sentence) counts only rows whose Sentence is not null. An aggregate query always
     * yields one row, so the fallback 0 stays only if the cursor is empty. For example, with 12
     * matching sentences the cat column reads "12" and parses to 12.
     */
    public int countByCategoryAndLanguage(int categoryId,int languageId){
        SQLiteDatabase db = getReadableDatabase();
        String str = "SELECT COUNT(Sentence) as cat "+
                "FROM MST_LearnSentence where CategoryID = "+categoryId+
                " and LanguageID = "+languageId;
        Cursor c = db.rawQuery(str,null);
        int count=0;
        if(c.moveToFirst()){
            count = Integer.parseInt(c.getString(c.getColumnIndex("cat")));
        }
        db.close();
        c.close();
        return count;
    }

    /**
     * Same count without the category filter, so it covers every category of the language, with
     * the same null rule on Sentence.
     */
    public int countByLanguage(int languageId){
        SQLiteDatabase db = getReadableDatabase();
        String str = "SELECT COUNT(Sentence) as cat "+
                "FROM MST_LearnSentence where LanguageID = "+languageId;
        Cursor c = db.rawQuery(str,null);
        int count=0;
        if(c.moveToFirst()){
            count = Integer.parseInt(c.getString(c.getColumnIndex("cat")));
        }
        db.close();
        c.close();
        return count;
    }

    /**
     * Writes toBeRevised straight into MarkAsRevision for one sentence id. No range check is made,
     * so any int the caller passes is stored. The writable handle is used because the table is
     * modified.
     */
    public void updateRevisionMark(int toBeRevised,int learnSentenceId){
        SQLiteDatabase db = getWritableDatabase();
        String str = "UPDATE MST_LearnSentence SET MarkAsRevision ="
                +toBeRevised+" WHERE LearnSentenceID = "+learnSentenceId;
        db.execSQL(str);
        db.close();
    }

    /**
     * Looks the sentence up by its exact text, which is bound as a parameter. If several rows
     * share the text, only the first row's mark is read, and 0 comes back when none match.
     */
    public int getRevisionMarkBySentence(String sentence){
        SQLiteDatabase db = getReadableDatabase();
        String str = "select MarkAsRevision from MST_LearnSentence where Sentence = ?";
        Cursor c = db.rawQuery(str,new String[]{sentence});
        int mark=0;
        if(c.moveToFirst()){
            mark = Integer.parseInt(c.getString(c.getColumnIndex("MarkAsRevision")));
        }
        db.close();
        c.close();
        return mark;
    }

    /**
     * Builds the category labels. For language ids 1, 2 and 3 a localized label for all categories
     * is put first, followed by that language's category names in table order. For any other id no
     * such label is added, so index 0 is then a real category.
     */
    public List<String> getCategoryNames(int languageId){
        List<String> labels = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String str = "select CategoryName from MST_Category where " +
                "LanguageID = "+languageId;
        Cursor c = db.rawQuery(str,null);
        // first entry stands for all categories, in the selected language
        if(languageId==1){
            labels.add("All");
        }
        if(languageId == 2){
            labels.add("બધા");
        }
        if(languageId == 3){
            labels.add("सब");
        }
        if(c.moveToFirst()){
            do{
                labels.add(c.getString(c.getColumnIndex("CategoryName")));
            }while(c.moveToNext());
        }
        c.close();
        db.close();
        return labels;
    }

    /**
     * Loads only the Sentence text and LearnSentenceID of each row for the language. Other fields
     * of LearnSentence stay at their defaults.
     */
    public ArrayList<LearnSentence> getLearnSentencesByLanguage(int languageId){
        ArrayList<LearnSentence> learnSentencesAL = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String str = "select Sentence , " +
                "LearnSentenceID from MST_LearnSentence where LanguageID ="+languageId;
        Cursor c = db.rawQuery(str,null);
        if(c.moveToFirst()){
            do{
                LearnSentence oLS = new LearnSentence();
                oLS.setSentence(c.getString(c.getColumnIndex("Sentence")));
                oLS.setLearnSentenceId(c.getInt(c.getColumnIndex("LearnSentenceID")));
                learnSentencesAL.add(oLS);
            }while(c.moveToNext());
        }
        db.close();
        c.close();
        return learnSentencesAL;
    }

    /**
     * Matches the name exactly across the categories of every language. If the same name appears
     * more than once, the first row wins. A name that is not in the table returns 0.
     */
    public int getCategoryIdByName(String categoryName){
        SQLiteDatabase db = getReadableDatabase();
        String str = "select CategoryID from MST_Category where " +
                "CategoryName = ?";
        Cursor c = db.rawQuery(str,new String[]{categoryName});
        int cId = 0;
        if(c.moveToFirst()){
            cId = Integer.parseInt(c.getString(c.getColumnIndex("CategoryID")));
        }
        db.close();
        c.close();
        return cId;
    }

    /**
     * Same projection as the language-wide listing, narrowed to one CategoryID. Both ids are
     * spliced into the SQL as ints.
     */
    public ArrayList<LearnSentence> getLearnSentencesByCategoryAndLanguage(int categoryId,int languageId){
        ArrayList<LearnSentence> learnSentencesAL = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String str = "select Sentence , " +
                "LearnSentenceID from MST_LearnSentence where CategoryID="+
                categoryId+" and LanguageID ="+languageId;
        Cursor c = db.rawQuery(str,null);
        if(c.moveToFirst()){
            do{
                LearnSentence oLS = new LearnSentence();
                oLS.setSentence(c.getString(c.getColumnIndex("Sentence")));
                oLS.setLearnSentenceId(c.getInt(c.getColumnIndex("LearnSentenceID")));
                learnSentencesAL.add(oLS);
            }while(c.moveToNext());
        }
        db.close();
        c.close();
        return learnSentencesAL;
    }
}
