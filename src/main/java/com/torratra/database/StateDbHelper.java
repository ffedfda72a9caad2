/*
 * Lists every state from the bundled SQLite database as State objects holding an id and a name.
 * The helper keeps no data of its own, so each call reads the table again.
 */
package com.torratra.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.torratra.model.State;

import java.util.ArrayList;

public class StateDbHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "RTO22.db";
    private static final int DATABASE_VERSION = 4;

    public StateDbHelper(Context c) {
        super(c, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs one select over MST_State and returns an empty list when the table has no rows. The
     * handle is closed after the cursor is drained.
     */
    public ArrayList<State> getStates(){
        SQLiteDatabase db = getReadableDatabase();
        String str = "Select * from MST_State";
        Cursor c = db.rawQuery(str,null);
        ArrayList<State> stateAL = new ArrayList<State>();
        if(c.moveToFirst()){
            do{
                State state = new State();
                state.setStateId(c.getInt(c.getColumnIndex("StateID")));
                state.setStateName(c.getString(c.getColumnIndex("StateName")));
                stateAL.add(state);
            }while(c.moveToNext());
        }
        db.close();
        c.close();
        return stateAL;
    }
}
