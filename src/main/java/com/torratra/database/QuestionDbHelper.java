/*
 * Reads exam questions and related ids from the bundled SQLite database. getStateWiseLanguageId
 * and getStateWiseLanguageIdByLanguage resolve a state-wise language id from the state held in
 * AppSession together with either the session's language or a given one. That id, as a string,
 * then drives getQuestions and countQuestions. getQuestionById and getSelectedOption look up one
 * question's answers and the option stored for it in MST_QuestionTest.
 */
package com.torratra.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.torratra.model.Question;
import com.torratra.util.AppSession;

import java.util.ArrayList;

public class QuestionDbHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "RTO22.db";
    private static final int DATABASE_VERSION = 4;

    public QuestionDbHelper(Activity activity) {
        super(activity, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Loads every question for the state-wise language id in a new random order on each call, so
     * two calls return the same set in different sequences. The query is logged at debug level
     * before it runs.
     */
    public ArrayList<Question> getQuestions(String stateWiseLanguageId){
        ArrayList<Question> questionAL = new ArrayList<Question>();
        SQLiteDatabase db = getReadableDatabase();
        String query = "select * from MST_Question where StateWiseLanguageID = " + stateWiseLanguageId+" ORDER BY RANDOM() " ;
        Log.d("query:::",""+query);
        Cursor c = db.rawQuery(query, null);
        if(c.moveToFirst()){
            do{
                Question qo = new Question();
                qo.setQuestionId(c.getInt(c.getColumnIndex("QuestionID")));
                qo.setCategoryId(c.getInt(c.getColumnIndex("CategoryID")));
                qo.setStateWiseLanguageId(c.getInt(c.getColumnIndex("StateWiseLanguageID")));
                qo.setSignImagePath(c.getString(c.getColumnIndex("SignImagePath")));
                qo.setQuestion(c.getString(c.getColumnIndex("Question")));
                qo.setAnsTrue(c.getString(c.getColumnIndex("AnsTrue")));
                qo.setAnsFalse1(c.getString(c.getColumnIndex("AnsFalse1")));
                qo.setAnsFalse2(c.getString(c.getColumnIndex("AnsFalse2")));
                qo.setAnsFalse3(c.getString(c.getColumnIndex("AnsFalse3")));
                qo.setIsSignQuestion(c.getString(c.getColumnIndex("isSignQuestion")));
                qo.setRemarks(c.getString(c.getColumnIndex("Remarks")));
                questionAL.add(qo);
            }while(c.moveToNext());
        }
        db.close();
        c.close();
        return questionAL;
    }

    /**
     * Fills only the four answers and Remarks; the id, question text and image path stay unset. If
     * no row has the id, a blank Question comes back rather than null.
     */
    public Question getQuestionById(int questionId){
        SQLiteDatabase db = getReadableDatabase();
        String str = "select * from MST_Question where QuestionID= "+questionId;
        Cursor c = db.rawQuery(str,null);
        Question question = new Question();
        if (c.moveToFirst()){
            question.setAnsTrue(c.getString(c.getColumnIndex("AnsTrue")));
            question.setAnsFalse1(c.getString(c.getColumnIndex("AnsFalse1")));
            question.setAnsFalse2(c.getString(c.getColumnIndex("AnsFalse2")));
            question.setAnsFalse3(c.getString(c.getColumnIndex("AnsFalse3")));
            question.setRemarks(c.getString(c.getColumnIndex("Remarks")));
        }
        db.close();
        c.close();
        return question;
    }


    /**
     * Returns the number of questions for the id, read from the single aggregate row and parsed
     * from text. It returns 0 if the cursor is empty.
     */
    public int countQuestions(String stateWiseLanguageId){
        SQLiteDatabase db = getReadableDatabase();
        String str = "select count(QuestionID) as max from MST_Question" +
                " where StateWiseLanguageID = "+stateWiseLanguageId;
        Cursor c = db.rawQuery(str,null);
        int max=0;
        if(c.moveToFirst()){
            max = Integer.parseInt(c.getString(c.getColumnIndex("max")));
        }
        db.close();
        c.close();
        return max;
    }

    /**
     * Reads the answer stored for the question in the test table. If the question has no stored
     * row the empty string is returned, and when there are several rows the first one wins.
     */
    public String getSelectedOption(int questionId){
        SQLiteDatabase db = getReadableDatabase();
        String str = "select SelectedOption from MST_QuestionTest"+
                " where QuestionID = "+questionId;
        Cursor c = db.rawQuery(str,null);
        String selectedOption="";
        if(c.moveToFirst()){
            selectedOption = c.getString(c.getColumnIndex("SelectedOption"));
        }
        db.close();
        c.close();
        return selectedOption;
    }

    /**
     * Uses the language and state currently held in AppSession. A matching row is required,
     * because the cursor is read right after moveToFirst without checking its result. The int id
     * is returned as its decimal string, so 7 becomes "7".
     */
    public String getStateWiseLanguageId(){
        SQLiteDatabase db = getReadableDatabase();
        String str = "select StateWiseLanguageID from MST_StateWiseLanguage where LanguageID = " +
                ""+ AppSession.getInstance().getLanguageId()+" AND StateID = "+AppSession.getInstance().getStateId();
        Cursor c = db.rawQuery(str,null);
        c.moveToFirst();
        String str_stateWiseLanguageID = String.valueOf(c.getInt(c.getColumnIndex("StateWiseLanguageID")));
        db.close();
        c.close();
        return str_stateWiseLanguageID;
    }

    /**
     * Same lookup, but the language comes from the caller while the state still comes from
     * AppSession. A matching row must exist for the same reason.
     */
    public String getStateWiseLanguageIdByLanguage(int languageId){
        SQLiteDatabase db = getReadableDatabase();
        String str = "select StateWiseLanguageID from MST_StateWiseLanguage where LanguageID = " +
                ""+languageId+" AND StateID = "+AppSession.getInstance().getStateId();
        Cursor c = db.rawQuery(str,null);
        c.moveToFirst();
        String str_stateWiseLanguageID = String.valueOf(c.getInt(c.getColumnIndex("StateWiseLanguageID")));
        db.close();
        c.close();
        return str_stateWiseLanguageID;
    }
}
