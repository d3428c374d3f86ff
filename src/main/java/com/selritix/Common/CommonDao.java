/*
 * Provides one shared data-access object over the AppSQLiteHelper database. The first getInstance
 * call creates the helper and opens a writable database, and every method uses these static
 * fields. The recent-region methods upsert and read last_region by time. The message methods
 * count, list, fetch, mark and delete rows, mapping each row into MsgItem. close shuts the shared
 * database, yet getInstance keeps returning the same object afterwards.
 */
package com.selritix.Common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selritix.Entity.MsgItem;
import com.selritix.Entity.Region;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonDao {

    private static AppSQLiteHelper dbHelper;

    private static SQLiteDatabase database;

    private static CommonDao commonDao;

    /**
     * Only the first caller's context opens the database, and later contexts are ignored. The
     * second null check inside the lock stops two threads that both saw null from each building a
     * helper.
     */
    public static CommonDao getInstance(Context context) {
        if (commonDao == null) {
            synchronized (CommonDao.class) {
                if (commonDao == null) {
                    commonDao = new CommonDao();
                    dbHelper = new AppSQLiteHelper(context,AppSQLiteHelper.DB_NAME,null, AppSQLiteHelper.VERSION);
                    database = dbHelper.getWritableDatabase();
                }
            }
        }
        return commonDao;
    }

    /**
     * SQLite replace overwrites any row with the same region_id. Storing region 3 at time 100 and
     * again at 200 leaves one row at 200, which getLastRegions then lists first.
     */
    public void addLastRegion(Region r) {
        ContentValues values = new ContentValues();
        values.put("region_id", r.getRegionId());
        values.put("region_name", r.getName());
        values.put("created_time", new Date().getTime());
        database.replace(AppSQLiteHelper.LAST_REGION_TABLE,null,values);
    }

    /**
     * Reads id and name by position, matching the projection order; an empty table gives an empty
     * list, not null.
     */
    public List<Region> getLastRegions() {
        List<Region> list = new ArrayList<Region>();
        Cursor cursor = database.query(AppSQLiteHelper.LAST_REGION_TABLE,new String[]{"region_id","region_name"},
                null,null,null,null,"created_time DESC");
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                Region r = new Region();
                r.setRegionId(id);
                r.setName(name);
                list.add(r);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * MAX over no matching rows still returns one row holding NULL, and getInt reads that as 0, so
     * a target with no messages yields 0.
     */
    public int getLastMessageId(int targetId) {
        Cursor cursor = database.rawQuery("select max(MessageId) from message where TargetId = ?", new String[]{String.valueOf(targetId)});
        if (cursor.moveToFirst()) {
            return cursor.getInt(0);
        }
        return 0;
    }

    public int getContainMessage(int messageId){
        Cursor cursor = database.rawQuery("select count(*) from message where MessageId = ?", new String[]{String.valueOf(messageId)});
        if (cursor.moveToFirst()) {
            return cursor.getInt(0);
        }
        return 0;
    }

    /**
     * An unknown msgid leaves mi null, and the next line throws NullPointerException. The OR
     * clause marks the message read, plus every row of type other than 1 or 2 with its JobTypeId
     * and JobId. The result is true only when exactly one row changed: message 7 of job (3, 12)
     * with two such sibling rows gives a count of 3 and returns false.
     */
    public boolean ReadMessage(int msgid){
        ContentValues cv = new ContentValues();
        cv.put("Read", true);
        MsgItem mi = getMessage(msgid);
        int count = database.update(AppSQLiteHelper.MESSAGE_TABLE, cv, "MessageId = ? OR (MESSAGETYPEID NOT IN (1,2) AND JobTypeId = ? AND JobId = ?)", new String[]{String.valueOf(mi.getMessageId()),String.valueOf(mi.getJobTypeId()),String.valueOf(mi.getJobId())});
        return count == 1;
    }

    public void DelMessage(int msgId){
        database.delete(AppSQLiteHelper.MESSAGE_TABLE, "MessageId=?", new String[]{String.valueOf(msgId)});
    }


    /**
     * Read is stored as 0 or 1, and a NULL Read never equals 0, so such rows are not counted.
     */
    public int getUnreadMessageCount(int targetId) {
        Cursor cur = database.rawQuery("SELECT COUNT(*) FROM MESSAGE WHERE Read = 0 AND TargetId = ?", new String[]{String.valueOf(targetId)});
        if (cur.moveToFirst()) {
            return cur.getInt(0);
        }
        return 0;
    }

    /**
     * Types 1 and 2 come back row by row. Other types are grouped by (JobTypeId, JobId), limited
     * to positive ids and filtered by the HAVING test against MAX(MessageId), so each job
     * contributes at most one row. The union is ordered newest MessageId first, and null is
     * returned when nothing matches or the query throws.
     */
    public List<MsgItem> getMessageList(int targetId) {
        try {
            Cursor cur = database.rawQuery("SELECT * FROM MESSAGE WHERE TARGETID = ? AND MESSAGETYPEID IN (1,2)\n" +
                            "UNION\n" +
                            "SELECT * FROM MESSAGE WHERE TARGETID = ? AND MESSAGETYPEID NOT IN (1,2) GROUP BY JobTypeId,JobId HAVING MessageId = MAX(MessageId) AND JobTypeId > 0 AND JobId > 0\n" +
                            "ORDER BY MESSAGEID DESC",
                    new String[]{String.valueOf(targetId),String.valueOf(targetId)});
            if (cur.moveToFirst()) {
                List<MsgItem> list = new ArrayList<MsgItem>();
                MsgItem mi;
                do {
                    mi = new MsgItem();
                    mi.setMessageId(cur.getInt(cur.getColumnIndex("MessageId")));
                    mi.setSendingId(cur.getInt(cur.getColumnIndex("SendingId")));
                    // Boolean columns are read as integers, so any positive value maps to true.
                    mi.setVoiceAlert(cur.getInt(cur.getColumnIndex("VoiceAlert")) > 0);
                    mi.setJobTypeId(cur.getInt(cur.getColumnIndex("JobTypeId")));
                    mi.setJobId(cur.getInt(cur.getColumnIndex("JobId")));
                    mi.setDateCreated(new Date(cur.getLong(cur.getColumnIndex("DateCreated"))));
                    mi.setMessageTitle(cur.getString(cur.getColumnIndex("MessageTitle")));
                    mi.setMessage(cur.getString(cur.getColumnIndex("Message")));
                    mi.setMessageTypeId(cur.getInt(cur.getColumnIndex("MessageTypeId")));
                    mi.setMessageType(cur.getString(cur.getColumnIndex("MessageType")));
                    mi.setRead(cur.getInt(cur.getColumnIndex("Read")) > 0);
                    mi.setVibrate(cur.getInt(cur.getColumnIndex("Vibrate")) > 0);
                    mi.setTargetId(cur.getInt(cur.getColumnIndex("TargetId")));
                    list.add(mi);
                } while (cur.moveToNext());
                return list;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null both for an unknown id and when reading the row throws.
     */
    public MsgItem getMessage(int messageId) {
        try {
            Cursor cur = database.rawQuery("SELECT * FROM MESSAGE WHERE MessageId = ?", new String[]{String.valueOf(messageId)});
            if (cur.moveToFirst()) {
                MsgItem mi = new MsgItem();
                mi.setMessageId(cur.getInt(cur.getColumnIndex("MessageId")));
                mi.setSendingId(cur.getInt(cur.getColumnIndex("SendingId")));
                mi.setVoiceAlert(cur.getInt(cur.getColumnIndex("VoiceAlert")) > 0);
                mi.setJobTypeId(cur.getInt(cur.getColumnIndex("JobTypeId")));
                mi.setJobId(cur.getInt(cur.getColumnIndex("JobId")));
                mi.setDateCreated(new Date(cur.getLong(cur.getColumnIndex("DateCreated"))));
                mi.setMessageTitle(cur.getString(cur.getColumnIndex("MessageTitle")));
                mi.setMessage(cur.getString(cur.getColumnIndex("Message")));
                mi.setMessageTypeId(cur.getInt(cur.getColumnIndex("MessageTypeId")));
                mi.setMessageType(cur.getString(cur.getColumnIndex("MessageType")));
                mi.setRead(cur.getInt(cur.getColumnIndex("Read")) > 0);
                mi.setVibrate(cur.getInt(cur.getColumnIndex("Vibrate")) > 0);
                mi.setTargetId(cur.getInt(cur.getColumnIndex("TargetId")));
                return mi;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void close() {
        database.close();
    }
}
