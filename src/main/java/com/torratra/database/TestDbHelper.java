/*
 * Stores the answers of a practice test in MST_QuestionTest and reads questions back for it.
 * insertTestAnswer numbers each answer one past the current row count, so after clearTestAnswers
 * the ids run 1, 2, 3 in insertion order. getQuestionIdByTestId and getTestQuestions use those ids
 * to find the question and the chosen option. getRandomQuestions draws up to 15 question summaries
 * for a state-wise language id.
 */
package com.torratra.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.torratra.model.AnswerTracker;
import com.torratra.model.Question;

import java.util.ArrayList;

public class TestDbHelper extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "RTO22.db";
	private static final int DATABASE_VERSION = 4;

	public TestDbHelper(Activity activity) {
		super(activity, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/**
	 * Derives QuestionTestID from countTestAnswers, so with 4 stored answers the new row gets 5.
	 * The ids stay consecutive only while rows are removed all at once, as clearTestAnswers does.
	 */
	public void insertTestAnswer(AnswerTracker answer){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		int questionTestId = countTestAnswers()+1;
		contentValues.put("QuestionTestID",questionTestId);
		contentValues.put("QuestionID",answer.getQuestionId());
		contentValues.put("SelectedOption",answer.getSelectedOption());
		db.insert("MST_QuestionTest",null,contentValues);
		db.close();
	}

	/**
	 * Removes every stored answer. This also resets the numbering, so the next insert gets id 1.
	 */
	public void clearTestAnswers(){
		SQLiteDatabase db = getReadableDatabase();
		String str = "DELETE FROM MST_QuestionTest";
		db.execSQL(str);
		db.close();
	}

	/**
	 * First resolves the question id for the test id, then pairs that question row with the
	 * matching test row. The stored SelectedOption is carried in the isSignQuestion field of each
	 * result. With an unknown test id no test row matches, so the list is empty.
	 */
	public ArrayList<Question> getTestQuestions(int questionTestId) {
		ArrayList<Question> questionAL = new ArrayList<Question>();
		SQLiteDatabase db = getReadableDatabase();
		String str = "select * from MST_Question qs,MST_QuestionTest qt where qs.QuestionID = ? and qt.QuestionTestID = ?";
		Cursor c = db.rawQuery(str,new String[]{String.valueOf(getQuestionIdByTestId(questionTestId)), String.valueOf(questionTestId)});
		if(c.moveToFirst()){
			do{
				Question qo = new Question();
				qo.setSignImagePath(c.getString(c.getColumnIndex("SignImagePath")));
				qo.setQuestion(c.getString(c.getColumnIndex("Question")));
				qo.setAnsTrue(c.getString(c.getColumnIndex("AnsTrue")));
				qo.setAnsFalse1(c.getString(c.getColumnIndex("AnsFalse1")));
				qo.setAnsFalse2(c.getString(c.getColumnIndex("AnsFalse2")));
				qo.setAnsFalse3(c.getString(c.getColumnIndex("AnsFalse3")));
				qo.setIsSignQuestion(c.getString(c.getColumnIndex("SelectedOption")));
				questionAL.add(qo);
			}
			while(c.moveToNext());
		}
		db.close();
		c.close();
		return questionAL;
	}

	/**
	 * Counts all rows in the test table; insertTestAnswer calls it before each insert. It closes
	 * only the cursor, not the database handle.
	 */
	public int countTestAnswers(){
		SQLiteDatabase db = getReadableDatabase();
		String str = "select COUNT(QuestionTestID) as cat "+
				"from MST_QuestionTest";
		Cursor c = db.rawQuery(str,null);
		int count=0;
		if(c.moveToFirst()){
			count = Integer.parseInt(c.getString(c.getColumnIndex("cat")));
		}
		c.close();
		return count;
	}

	/**
	 * Returns the QuestionID stored under a test id, or 0 when there is none; getTestQuestions
	 * uses it to bind the question side of its join.
	 */
	public int getQuestionIdByTestId(int questionTestId){
		SQLiteDatabase db = getReadableDatabase();
		String str = "select QuestionID from MST_QuestionTest "+
				"where QuestionTestID = "+questionTestId;
		Cursor c = db.rawQuery(str,null);
		int questionId=0;
		if(c.moveToFirst()){
			questionId = c.getInt(c.getColumnIndex("QuestionID"));
		}
		c.close();
        return  questionId;
	}

	/**
	 * Picks up to 15 random questions for the id, or fewer when the id has fewer. Only the id, the
	 * text and the image path are filled in.
	 */
	public ArrayList<Question> getRandomQuestions( int stateWiseLanguageId){
		ArrayList<Question> questions = new ArrayList<Question>();
		SQLiteDatabase db = getReadableDatabase();
		String str = "select QuestionID,Question,SignImagePath from MST_Question where" +
						" StateWiseLanguageID ="+stateWiseLanguageId+" order by random() limit 15";
		Cursor c = db.rawQuery(str,null);
		if(c.moveToFirst()){
			do{
				Question question = new Question();
				question.setQuestionId(c.getInt(c.getColumnIndex("QuestionID")));
				question.setQuestion(c.getString(c.getColumnIndex("Question")));
				question.setSignImagePath(c.getString(c.getColumnIndex("SignImagePath")));
				questions.add(question);
			}
			while(c.moveToNext());
		}
		db.close();
		c.close();
		return questions;
	}

}
