/*
 * Defines the schema of the app's local SQLite database, with last-region, message, school and
 * region tables, and creates all four on first open. When VERSION rises, onUpgrade drops and
 * recreates every table, so stored rows are discarded rather than migrated.
 */
package com.selritix.Common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppSQLiteHelper extends SQLiteOpenHelper {

    /**
     * Raising this number sends existing installs through onUpgrade, which empties all four
     * tables.
     */
    public static final int VERSION = 2;

    public static final String DB_NAME = "Kingtang";
    public static final String SCHOOL_TABLE = "school";
    private static final String CREATE_SCHOOL_TABLE = " CREATE TABLE school (school_id integer primary key , school_name text, region_name text ) ";
    private static final String DROP_SCHOOL_TABLE = "DROP TABLE school";
    public static final String LAST_REGION_TABLE = "last_region";
    /**
     * region_id is the primary key, so CommonDao's replace keeps one row per region; created_time
     * holds epoch milliseconds.
     */
    private static final String CREATE_LAST_REGION_TABLE = " CREATE TABLE last_region (region_id integer primary key , region_name text, created_time long ) ";
    private static final String DROP_LAST_REGION_TABLE = "DROP TABLE last_region";
    public static final String REGION_TABLE = "region";
    private static final String CREATE_REGION_TABLE = " CREATE TABLE region (region_id integer primary key , region_name text, province_id integer,citySequence integer,provinceSequence integer,province_name text )";
    private static final String DROP_REGION_TABLE = "DROP TABLE region";
    public static final String MESSAGE_TABLE = "message";
    private static final String CREATE_MESSAGE_TABLE = "CREATE TABLE message (MessageId integer primary key, SendingId integer,VoiceAlert boolean,JobTypeId integer,JobId integer,DateCreated long,MessageTitle text,Message text,MessageTypeId integer,MessageType text,Read boolean,Vibrate boolean,TargetId integer)";
    private static final String DROP_MESSAGE_TABLE = "DROP TABLE message";
    public AppSQLiteHelper(Context context,String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_LAST_REGION_TABLE);
        sqLiteDatabase.execSQL(CREATE_MESSAGE_TABLE);
        sqLiteDatabase.execSQL(CREATE_SCHOOL_TABLE);
        sqLiteDatabase.execSQL(CREATE_REGION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The drops must come before the creates, since CREATE TABLE fails on an existing table;
        // plain DROP TABLE also requires each table to exist already.
        if (newVersion > oldVersion) {
            sqLiteDatabase.execSQL(DROP_LAST_REGION_TABLE);
            sqLiteDatabase.execSQL(DROP_REGION_TABLE);
            sqLiteDatabase.execSQL(DROP_SCHOOL_TABLE);
            sqLiteDatabase.execSQL(DROP_MESSAGE_TABLE);
            sqLiteDatabase.execSQL(CREATE_LAST_REGION_TABLE);
            sqLiteDatabase.execSQL(CREATE_MESSAGE_TABLE);
            sqLiteDatabase.execSQL(CREATE_SCHOOL_TABLE);
            sqLiteDatabase.execSQL(CREATE_REGION_TABLE);
        }

    }
}
