/*
 * Reads and writes one account's groups table through static calls; each call opens the database
 * through a new ContactHelper and closes it afterwards. A bulk sync replaces all rows in one
 * transaction, addGroup swaps one group's row for a new one, the update changes only the name, and
 * each write notifies the account's group URI. Lists come back newest row first because the query
 * sorts by _id descending. Reads create the table first, since ContactHelper.onCreate covers only
 * the account that first built the file.
 */
package com.valbenex.yunlianshop.hichat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valbenex.yunlianshop.hichat.bean.Group;

import java.util.ArrayList;
import java.util.List;

public class GroupsDb {
    private static final String TAG = "GroupsDb";

    /**
     * Empties and refills the table in one transaction, so observers, notified after the commit,
     * never see a half-written list; an empty list clears the table.
     */
    public static void insertGroups(Context context,  String account, List<Group> Groups) {
        ContactHelper helper = new ContactHelper(context,account);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Built the same way as in ContactHelper, so the URI that is notified matches the table
        // written here.
        String groupsTable="groups"+account;
        db.beginTransaction();
        db.execSQL("create table if not exists "+groupsTable+"(_id integer primary key," +
                ContactHelper.GROUP_ISTOP+" varchar," +
                ContactHelper.GROUP_GROUPID+" varchar," +
                ContactHelper.GROUP_GROUPNAME+" varchar," +
                ContactHelper.GROUP_ICONURL+" varchar," +
                ContactHelper.GROUP_ISTOPTIME+" varchar," +
                ContactHelper.GROUP_MEMBERNUM+" varchar)");
        
        db.delete(groupsTable, null, null);
        // Rows get increasing _id values in list order, so queryGroups returns them reversed:
        // Groups [A, B, C] reads back as [C, B, A].
        for (int i = 0; i < Groups.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(ContactHelper.GROUP_ISTOP, Groups.get(i).getIStop());
            values.put(ContactHelper.GROUP_GROUPID, Groups.get(i).getGroupId());
            values.put(ContactHelper.GROUP_GROUPNAME, Groups.get(i).getGroupName());
            values.put(ContactHelper.GROUP_ICONURL, Groups.get(i).getIconUrl());
            values.put(ContactHelper.GROUP_ISTOPTIME, Groups.get(i).getIStopTime());
            values.put(ContactHelper.GROUP_MEMBERNUM, Groups.get(i).getMemberNum());
            db.insert(groupsTable, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        context.getContentResolver().notifyChange(helper.getGroupUri(), null);
        db.close();
    }
    /**
     * Replaces the row of a group stored already (same groupId), else appends one.
     */
    public static void addGroup(Context context, String account, Group Group) {
        ContactHelper helper = new ContactHelper(context,account);
        String groupsTable="groups"+account;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("create table if not exists "+groupsTable+"(_id integer primary key," +
                ContactHelper.GROUP_ISTOP+" varchar," +
                ContactHelper.GROUP_GROUPID+" varchar," +
                ContactHelper.GROUP_GROUPNAME+" varchar," +
                ContactHelper.GROUP_ICONURL+" varchar," +
                ContactHelper.GROUP_ISTOPTIME+" varchar," +
                ContactHelper.GROUP_MEMBERNUM+" varchar)");
        ContentValues values = new ContentValues();
        values.put(ContactHelper.GROUP_ISTOP, Group.getIStop());
        values.put(ContactHelper.GROUP_GROUPID, Group.getGroupId());
        values.put(ContactHelper.GROUP_GROUPNAME, Group.getGroupName());
        values.put(ContactHelper.GROUP_ICONURL, Group.getIconUrl());
        values.put(ContactHelper.GROUP_ISTOPTIME, Group.getIStopTime());
        values.put(ContactHelper.GROUP_MEMBERNUM, Group.getMemberNum());
        // Deleting before inserting gives the group a new, larger _id, which moves it to the front
        // of queryGroups; for example, with rows 1, 2 and 3 where row 1 is added again, the rows
        // become 2, 3 and 4 and that group is listed first.
        db.delete(groupsTable, ContactHelper.GROUP_GROUPID + "=?", new String[]{Group.getGroupId()});
        db.insert(groupsTable, null, values);
        context.getContentResolver().notifyChange(helper.getGroupUri(), null);
        db.close();
    }
    
    /**
     * Changes only the group name on rows that match the groupId; the other fields of group are
     * not written, and a missing id leaves the table unchanged.
     */
    public static void updateGroupDetail(Context context, String account, Group group) {
        ContactHelper helper = new ContactHelper(context, account);
        String groupsTable = "groups" + account;
        SQLiteDatabase db = helper.getWritableDatabase();
        String groupId = group.getGroupId();
        String groupName = group.getGroupName();

        ContentValues values = new ContentValues();
        values.put(ContactHelper.GROUP_GROUPNAME, groupName );
        db.update(groupsTable, values,  ContactHelper.GROUP_GROUPID + "=?", new String[] {groupId});
        context.getContentResolver().notifyChange(helper.getGroupUri(), null);
        db.close();
    }
    
    /**
     * Removes every row for the groupId; an unknown id changes nothing, yet observers are still
     * notified.
     */
    public static void deleteGroup(Context context, String account, String groupId) {
        ContactHelper helper = new ContactHelper(context,account);
        String groupsTable="groups"+account;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(groupsTable, ContactHelper.GROUP_GROUPID+"=?", new String[]{groupId});
        context.getContentResolver().notifyChange(helper.getGroupUri(), null);
        db.close();
    }
    public static Group queryGroup(Context context, String account, String groupId) {
        ContactHelper helper = new ContactHelper(context,account);
        String groupsTable="groups"+account;
        SQLiteDatabase db = helper.getReadableDatabase();
        // Creates the table first so an account never synced finds nothing instead of failing.
        db.execSQL("create table if not exists "+groupsTable+"(_id integer primary key," +
                ContactHelper.GROUP_ISTOP+" varchar," +
                ContactHelper.GROUP_GROUPID+" varchar," +
                ContactHelper.GROUP_GROUPNAME+" varchar," +
                ContactHelper.GROUP_ICONURL+" varchar," +
                ContactHelper.GROUP_ISTOPTIME+" varchar," +
                ContactHelper.GROUP_MEMBERNUM+" varchar)");
        Cursor cursor = db.query(groupsTable, null, ContactHelper.GROUP_GROUPID+"=?", new String[]{groupId}, null, null,
               null);
        // Left null when nothing matches; if several rows share the groupId, each pass overwrites
        // the object, so the last row read wins.
        Group groups = null;
        while (cursor.moveToNext()) {
            groups = new Group();
            String tempIsTop = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_ISTOP));
            String tempGroupId = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_GROUPID));
            String tempGroupName = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_GROUPNAME));
            String tempIconUrl = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_ICONURL));
            String tempIStopTime = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_ISTOPTIME));
            String tempMembernum = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_MEMBERNUM));
            groups.setIStop(tempIsTop);
            groups.setGroupId(tempGroupId);
            groups.setGroupName(tempGroupName);
            groups.setIconUrl(tempIconUrl);
            groups.setIStopTime(tempIStopTime);
            groups.setMemberNum(tempMembernum);  
        }
        cursor.close();
        db.close();
        return groups;
    }
    public static ArrayList<Group> queryGroups(Context context, String account) {
        // Always a new list, empty when the table has no rows.
        ArrayList<Group> Groups = new ArrayList<Group>();
        ContactHelper helper = new ContactHelper(context,account);
        String groupsTable="groups"+account;
        SQLiteDatabase db = helper.getReadableDatabase();
        db.execSQL("create table if not exists "+groupsTable+"(_id integer primary key," +
                ContactHelper.GROUP_ISTOP+" varchar," +
                ContactHelper.GROUP_GROUPID+" varchar," +
                ContactHelper.GROUP_GROUPNAME+" varchar," +
                ContactHelper.GROUP_ICONURL+" varchar," +
                ContactHelper.GROUP_ISTOPTIME+" varchar," +
                ContactHelper.GROUP_MEMBERNUM+" varchar)");
        // Sorting by _id descending puts the most recently inserted row first, which is either the
        // row addGroup just wrote or the last element of the list that insertGroups stored.
        Cursor cursor = db.query(groupsTable, null, null, null, null, null, "_id desc");
        while (cursor.moveToNext()) {
            Group groups = new Group();
                String tempIsTop = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_ISTOP));
                String tempGroupId = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_GROUPID));
                String tempGroupName = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_GROUPNAME));
                String tempIconUrl = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_ICONURL));
                String tempIStopTime = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_ISTOPTIME));
                String tempMembernum = cursor.getString(cursor.getColumnIndex(ContactHelper.GROUP_MEMBERNUM));
                groups.setIStop(tempIsTop);
                groups.setGroupId(tempGroupId);
                groups.setGroupName(tempGroupName);
                groups.setIconUrl(tempIconUrl);
                groups.setIStopTime(tempIStopTime);
                groups.setMemberNum(tempMembernum);
                Groups.add(groups);
        }
        cursor.close();
        db.close();
        return Groups;
    }

}
