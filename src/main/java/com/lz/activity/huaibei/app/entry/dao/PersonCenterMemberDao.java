/*
 * Persists PersonCenter_Member records in the PersonCenter_Member table through one shared
 * instance whose DatabaseAccess comes from the ServiceLocator when the class loads. findById reads
 * the row with a given id into a member object. save and update2 both call findById first, then
 * either insert a new row or update the row found, matched by its key_id. Every method does
 * nothing, or returns null, when the locator gave no database, so callers must cope with silent
 * no-ops.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

public class PersonCenterMemberDao {

    /**
     * Created eagerly when the class loads, so the database lookup in the field below runs once,
     * at that moment; the field is never reassigned, so without a database then every call on this
     * instance stays a no-op.
     */
    private static PersonCenterMemberDao instance = new PersonCenterMemberDao();
    private DatabaseAccess database = (DatabaseAccess) ServiceLocator.getInstance().get(DatabaseHelper.class);
    private String tableName = "PersonCenter_Member";


    private PersonCenterMemberDao() {
    }

    public static PersonCenterMemberDao getInstance() {
        return instance;
    }

    /**
     * Treats null and the empty string alike; the write methods use it so that a blank field is
     * left out of the row rather than stored.
     */
    private boolean isNotEmpty(String s) {
        return s != null && s.length() > 0 ? true : false;
    }

    /**
     * Returns null when there is no database, the id is null or empty, or no row has that id. If
     * several rows share the id, the loop overwrites member on each one, so the last row the
     * cursor yields is returned.
     */
    public PersonCenter_Member findById(String id) {
        PersonCenter_Member member = null;
        if (database != null && isNotEmpty(id)) {
            SQLiteDatabase db = database.getWritable();
            Cursor cursor = db.query(tableName, null, "id = ?", new String[]{id}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    member = new PersonCenter_Member();
                    // Columns are looked up by name; key_id becomes keyId, which save and update2
                    // use to address the row when updating, and ArrivedDays is read with its
                    // capitalised column name.
                    member.id = cursor.getString(cursor.getColumnIndex("id"));
                    member.keyId = cursor.getLong(cursor.getColumnIndex("key_id"));
                    member.memName = cursor.getString(cursor.getColumnIndex("memName"));
                    member.realName = cursor.getString(cursor.getColumnIndex("realName"));
                    member.telPhone = cursor.getString(cursor.getColumnIndex("telPhone"));
                    member.createTime = cursor.getString(cursor.getColumnIndex("createTime"));
                    member.password = cursor.getString(cursor.getColumnIndex("password"));
                    member.updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
                    member.address = cursor.getString(cursor.getColumnIndex("address"));
                    member.arrivedDays = cursor.getString(cursor.getColumnIndex("ArrivedDays"));
                    member.email = cursor.getString(cursor.getColumnIndex("email"));
                }
                cursor.close();
            }
        }
        return member;
    }

    /**
     * Inserts when findById finds no row, or a row whose keyId is zero or less; otherwise it
     * updates the found row by its key_id. Fields that are null or empty are skipped, so on update
     * they keep their stored values and on insert they get the column defaults. For example, a
     * member with only id and email set changes just those two columns of an existing row.
     */
    public void save(PersonCenter_Member member) {
        if (database != null && member != null) {
            PersonCenter_Member m = findById(member.id);
            if (m == null || m.keyId <= 0) {
                try {
                    SQLiteDatabase db = database.getWritable();
                    ContentValues values = new ContentValues();
                    values.put("id", member.id);
                    if (isNotEmpty(member.memName)) {
                        values.put("memName", member.memName);
                    }
                    if (isNotEmpty(member.telPhone)) {
                        values.put("telPhone", member.telPhone);
                    }
                    if (isNotEmpty(member.realName)) {
                        values.put("realName", member.realName);
                    }
                    if (isNotEmpty(member.createTime)) {
                        values.put("createTime", member.createTime);
                    }
                    if (isNotEmpty(member.updateTime)) {
                        values.put("updateTime", member.updateTime);
                    }
                    if (isNotEmpty(member.arrivedDays)) {
                        values.put("ArrivedDays", member.arrivedDays);
                    }
                    if (isNotEmpty(member.address)) {
                        values.put("address", member.address);
                    }
                    if (isNotEmpty(member.password)) {
                        values.put("password", member.password);
                    }
                    if (isNotEmpty(member.email)) {
                        values.put("email", member.email);
                    }
                    // Insert errors are caught and printed, so the caller gets no sign of failure;
                    // the update branch below has no catch, so its exceptions reach the caller.
                    db.insert(tableName, null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                ContentValues values = new ContentValues();
                values.put("id", member.id);
                if (isNotEmpty(member.memName)) {
                    values.put("memName", member.memName);
                }
                if (isNotEmpty(member.telPhone)) {
                    values.put("telPhone", member.telPhone);
                }
                if (isNotEmpty(member.realName)) {
                    values.put("realName", member.realName);
                }
                if (isNotEmpty(member.createTime)) {
                    values.put("createTime", member.createTime);
                }
                if (isNotEmpty(member.updateTime)) {
                    values.put("updateTime", member.updateTime);
                }
                if (isNotEmpty(member.arrivedDays)) {
                    values.put("ArrivedDays", member.arrivedDays);
                }
                if (isNotEmpty(member.address)) {
                    values.put("address", member.address);
                }
                if (isNotEmpty(member.password)) {
                    values.put("password", member.password);
                }
                if (isNotEmpty(member.email)) {
                    values.put("email", member.email);
                }
                // The row is addressed by key_id from the stored copy, not by the member's id, and
                // the id column is rewritten with the same value.
                database.getWritable().update(tableName, values, "key_id =" + m.keyId, null);

            }
        }
    }

    /**
     * Unlike save, it updates whenever findById returns a row, whatever that row's keyId, and
     * hands a missing member to save, which then inserts it. The column set and the skipping of
     * blank fields match save's update branch.
     */
    public void update2(PersonCenter_Member member) {
        if (database != null && member != null) {
            PersonCenter_Member m = findById(member.id);
            if (m == null)
                save(member);
            else {

                ContentValues values = new ContentValues();
                values.put("id", member.id);
                if (isNotEmpty(member.memName)) {
                    values.put("memName", member.memName);
                }
                if (isNotEmpty(member.telPhone)) {
                    values.put("telPhone", member.telPhone);
                }
                if (isNotEmpty(member.realName)) {
                    values.put("realName", member.realName);
                }
                if (isNotEmpty(member.createTime)) {
                    values.put("createTime", member.createTime);
                }
                if (isNotEmpty(member.updateTime)) {
                    values.put("updateTime", member.updateTime);
                }
                if (isNotEmpty(member.arrivedDays)) {
                    values.put("ArrivedDays", member.arrivedDays);
                }
                if (isNotEmpty(member.address)) {
                    values.put("address", member.address);
                }
                if (isNotEmpty(member.password)) {
                    values.put("password", member.password);
                }
                if (isNotEmpty(member.email)) {
                    values.put("email", member.email);
                }
                database.getWritable().update(tableName, values, "key_id =" + m.keyId, null);

            }
        }

    }
}
