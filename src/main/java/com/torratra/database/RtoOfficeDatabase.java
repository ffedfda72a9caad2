/*
 * Loads RTO office records from MST_RTOOffice as Office objects, grouped by RTOID range. The three
 * public methods share the same row-to-Office mapping and differ only in their WHERE clause on
 * RTOID: below 38, 38 and above, or 89 and above. The two ranges split at 38 don't overlap and
 * together cover every row with a non-null RTOID. The 89-and-above set is part of the 38-and-above
 * set. Each method opens a readable handle, fills a new list, and closes the handle and cursor
 * before returning.
 */
package com.torratra.database;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torratra.model.Office;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class RtoOfficeDatabase extends SQLiteAssetHelper {

    public RtoOfficeDatabase(Activity context) {
        super(context, "RTO22.db", null, 4);
    }

    /**
     * Inclusive bound: given rows with IDs 88, 89 and 120, only 89 and 120 come back. The list is
     * empty when no ID reaches 89.
     */
    public ArrayList<Office> getRtoOfficesFromId89(){
        ArrayList<Office> offices = new ArrayList<Office>();
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "select * from MST_RTOOffice where RTOID>=89";
        Cursor cursor = database.rawQuery(query, null);

        if(cursor.moveToFirst()){
            do{
                Office office = new Office();
                // Columns are looked up by name on every row. getColumnIndex gives -1 for a name
                // that is not in the result, so these names must match the table's column names
                // exactly.
                office.setRtoId(cursor.getInt(cursor.getColumnIndex("RTOID")));
                office.setRtoCode(cursor.getString(cursor.getColumnIndex("RTOCode")));
                office.setRtoOffice(cursor.getString(cursor.getColumnIndex("RTOOffice")));
                office.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                office.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                office.setPhoneNo(cursor.getString(cursor.getColumnIndex("PhoneNo")));
                office.setFaxNo(cursor.getString(cursor.getColumnIndex("FaxNo")));
                office.setStdCode(cursor.getString(cursor.getColumnIndex("STDCode")));
                office.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                // StateID is stored as a plain integer; no state row is looked up here.
                office.setStateId(cursor.getInt(cursor.getColumnIndex("StateID")));
                offices.add(office);
            } while (cursor.moveToNext());
        }
        database.close();
        cursor.close();
        return offices;
    }

    /**
     * Strict bound: an office with RTOID 38 is returned by getRtoOfficesFromId38, not by this
     * method.
     */
    public ArrayList<Office> getRtoOfficesBelowId38(){
        ArrayList<Office> offices = new ArrayList<Office>();
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "select * from MST_RTOOffice where RTOID<38";
        Cursor cursor = database.rawQuery(query, null);

        if(cursor.moveToFirst()){
            do{
                Office office = new Office();
                // Same field mapping as the other two loops; a column added to or renamed in
                // MST_RTOOffice must be changed in all three.
                office.setRtoId(cursor.getInt(cursor.getColumnIndex("RTOID")));
                office.setRtoCode(cursor.getString(cursor.getColumnIndex("RTOCode")));
                office.setRtoOffice(cursor.getString(cursor.getColumnIndex("RTOOffice")));
                office.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                office.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                office.setPhoneNo(cursor.getString(cursor.getColumnIndex("PhoneNo")));
                office.setFaxNo(cursor.getString(cursor.getColumnIndex("FaxNo")));
                office.setStdCode(cursor.getString(cursor.getColumnIndex("STDCode")));
                office.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                office.setStateId(cursor.getInt(cursor.getColumnIndex("StateID")));
                offices.add(office);
            } while (cursor.moveToNext());
        }
        database.close();
        cursor.close();
        return offices;
    }

    /**
     * Returns IDs 38 and up, which includes every office that getRtoOfficesFromId89 returns.
     */
    public ArrayList<Office> getRtoOfficesFromId38(){
        ArrayList<Office> offices = new ArrayList<Office>();
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "select * from MST_RTOOffice where RTOID>=38";
        Cursor cursor = database.rawQuery(query, null);

        if(cursor.moveToFirst()){
            do{
                Office office = new Office();
                office.setRtoId(cursor.getInt(cursor.getColumnIndex("RTOID")));
                office.setRtoCode(cursor.getString(cursor.getColumnIndex("RTOCode")));
                office.setRtoOffice(cursor.getString(cursor.getColumnIndex("RTOOffice")));
                office.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                office.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
                office.setPhoneNo(cursor.getString(cursor.getColumnIndex("PhoneNo")));
                office.setFaxNo(cursor.getString(cursor.getColumnIndex("FaxNo")));
                office.setStdCode(cursor.getString(cursor.getColumnIndex("STDCode")));
                office.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                office.setStateId(cursor.getInt(cursor.getColumnIndex("StateID")));
                offices.add(office);
            } while (cursor.moveToNext());
        }
        database.close();
        cursor.close();
        return offices;
    }
}
