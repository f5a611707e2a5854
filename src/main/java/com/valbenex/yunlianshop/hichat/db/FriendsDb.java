/*
 * Reads and writes one account's friends table through static calls; each call builds its own
 * ContactHelper, opens the database, runs its statement and closes it. Writers notify the
 * account's friend URI after the change, so content observers can reload. A bulk sync replaces the
 * whole table, a single add appends one row, and the update touches only the remark name. Most
 * methods first create the table if it is missing, because ContactHelper.onCreate builds tables
 * only for the account that first created the file.
 */
package com.valbenex.yunlianshop.hichat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valbenex.yunlianshop.hichat.bean.FriendDetail;

import java.util.ArrayList;
import java.util.List;

public class FriendsDb {
    private static final String TAG = "FriendsDb";

    /**
     * Replaces the account's whole friend list: the table is emptied and refilled inside one
     * transaction, so readers see either the old list or the full new one, and an empty list
     * leaves the table empty.
     */
    public static void insertFriends(Context context,String account, List<FriendDetail> Friends) {
        ContactHelper helper = new ContactHelper(context,account);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Must match the name ContactHelper builds, since the notified URI comes from the helper.
        String friendsTable="friends"+account;
        db.beginTransaction();
        db.execSQL("create table if not exists "+friendsTable+"(_id integer primary key," +
                 ContactHelper.FRIEND_ACCOUNT+" varchar," +
                 ContactHelper.FRIEND_FRIENDID+" varchar," +
                 ContactHelper.FRIEND_FRIENDNAME+" varchar," +
                 ContactHelper.FRIEND_ISTOP+" varchar," +
                 ContactHelper.FRIEND_ICONURL+" varchar," +
                 ContactHelper.FRIEND_STATE+" varchar," +
                 ContactHelper.FRIEND_REMARK_NAME+" varchar)");

        // Clears every row first, so the table mirrors Friends exactly instead of merging with
        // stored rows.
        db.delete(friendsTable, null, null);
        for (int i = 0; i < Friends.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(ContactHelper.FRIEND_ACCOUNT, Friends.get(i).getAccount());
            values.put(ContactHelper.FRIEND_FRIENDID, Friends.get(i).getFriendId());
            values.put(ContactHelper.FRIEND_FRIENDNAME, Friends.get(i).getFriendName());
            values.put(ContactHelper.FRIEND_ISTOP, Friends.get(i).getIStop());
            values.put(ContactHelper.FRIEND_ICONURL, Friends.get(i).getIconUrl());
            values.put(ContactHelper.FRIEND_STATE, Friends.get(i).getState());
            values.put(ContactHelper.FRIEND_REMARK_NAME, Friends.get(i).getRemarkName());
            db.insert(friendsTable, null, values);
        }
        // Marking success before endTransaction makes it commit; notifying only after the commit
        // keeps observers from re-reading before the new rows are visible.
        db.setTransactionSuccessful();
        db.endTransaction();
        context.getContentResolver().notifyChange(helper.getFriendUri(), null);
        db.close();
       
    }

    /**
     * Appends one row without checking for an existing friendId, so adding the same friend twice
     * stores two rows.
     */
    public static void addFriend(Context context,String account, FriendDetail Friend) {
        ContactHelper helper = new ContactHelper(context,account);
        String friendsTable="friends"+account;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("create table if not exists "+friendsTable+"(_id integer primary key," +
                 ContactHelper.FRIEND_ACCOUNT+" varchar," +
                 ContactHelper.FRIEND_FRIENDID+" varchar," +
                 ContactHelper.FRIEND_FRIENDNAME+" varchar," +
                 ContactHelper.FRIEND_ISTOP+" varchar," +
                 ContactHelper.FRIEND_ICONURL+" varchar," +
                 ContactHelper.FRIEND_STATE+" varchar," +
                 ContactHelper.FRIEND_REMARK_NAME+" varchar)");
        ContentValues values = new ContentValues();
        values.put(ContactHelper.FRIEND_ACCOUNT, Friend.getAccount());
        values.put(ContactHelper.FRIEND_FRIENDID, Friend.getFriendId());
        values.put(ContactHelper.FRIEND_FRIENDNAME, Friend.getFriendName());
        values.put(ContactHelper.FRIEND_ISTOP, Friend.getIStop());
        values.put(ContactHelper.FRIEND_ICONURL, Friend.getIconUrl());
        values.put(ContactHelper.FRIEND_STATE, Friend.getState());
        values.put(ContactHelper.FRIEND_REMARK_NAME, Friend.getRemarkName());
        db.insert(friendsTable, null, values);
        context.getContentResolver().notifyChange(helper.getFriendUri(), null);
        db.close();
    }
    
    public static void deleteFriend(Context context,String account,String friendId) {
        ContactHelper helper = new ContactHelper(context,account);
        String friendsTable="friends"+account;
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes every row with this friendId, including duplicates left by addFriend; an unknown
        // id deletes nothing, but observers are still notified.
        db.delete(friendsTable, ContactHelper.FRIEND_FRIENDID+"=?", new String[]{friendId});
        context.getContentResolver().notifyChange(helper.getFriendUri(), null);
        db.close();
    }
    /**
     * Returns null when no row matches; if several rows share the friendId, each pass of the loop
     * builds a new object, so the last row in cursor order wins.
     */
    public static FriendDetail queryFriend(Context context, String account, String friendId) {
        ContactHelper helper = new ContactHelper(context, account);
        String friendTable = "friends" + account;
        SQLiteDatabase db = helper.getReadableDatabase();
        // Creates the table first so an account never synced finds nothing instead of failing.
        db.execSQL("create table if not exists "+friendTable+"(_id integer primary key," +
                 ContactHelper.FRIEND_ACCOUNT+" varchar," +
                 ContactHelper.FRIEND_FRIENDID+" varchar," +
                 ContactHelper.FRIEND_FRIENDNAME+" varchar," +
                 ContactHelper.FRIEND_ISTOP+" varchar," +
                 ContactHelper.FRIEND_ICONURL+" varchar," +
                 ContactHelper.FRIEND_STATE+" varchar," +
                 ContactHelper.FRIEND_REMARK_NAME+" varchar)");
        Cursor cursor = db.query(friendTable, null, ContactHelper.FRIEND_FRIENDID + "=?", new String[] {friendId},
                null, null, null);
        // Stays null unless the loop runs at least once, which is how a caller tells that a friend
        // is missing.
        FriendDetail friends = null;
        while (cursor.moveToNext()) {
            friends = new FriendDetail();
            // getColumnIndex resolves each column by name, so the column order in the create
            // statement does not matter here.
            String tempAccount = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_ACCOUNT));
            String tempFriendId = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_FRIENDID));
            String tempFriendName = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_FRIENDNAME));
            String tempIsTop = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_ISTOP));
            String tempIconUrl = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_ICONURL));
            String tempState = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_STATE));
            String tempRemarkName = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_REMARK_NAME));
            friends.setAccount(tempAccount);
            friends.setFriendId(tempFriendId);
            friends.setFriendName(tempFriendName);
            friends.setIStop(tempIsTop);
            friends.setIconUrl(tempIconUrl);
            friends.setState(tempState);
            friends.setRemarkName(tempRemarkName);
        }
        cursor.close();
        db.close();
        return friends;
    }
    /**
     * Writes only the remark name from Friend, keyed on its friendId; the other fields of Friend
     * are ignored, and every row that shares the id is changed.
     */
    public static void updateFriendDetail(Context context, String account, FriendDetail Friend) {
        ContactHelper helper = new ContactHelper(context, account);
        String friendsTable = "friends" + account;
        SQLiteDatabase db = helper.getWritableDatabase();
        String friendId = Friend.getFriendId();
        String remarkName = Friend.getRemarkName();

        ContentValues values = new ContentValues();
        // A null remark name is stored as SQL NULL and reads back as null through
        // Cursor.getString.
        values.put(ContactHelper.FRIEND_REMARK_NAME, remarkName );
        db.update(friendsTable, values,  ContactHelper.FRIEND_FRIENDID + "=?", new String[] {friendId});
        context.getContentResolver().notifyChange(helper.getFriendUri(), null);
        db.close();
    }
    /**
     * Returns every stored friend in a new list, empty when the table has no rows; no sort order
     * is requested, unlike the group and shop lists.
     */
    public static ArrayList<FriendDetail> queryContacts(Context context,  String account) {
        ArrayList<FriendDetail> Friends = new ArrayList<FriendDetail>();
        ContactHelper helper = new ContactHelper(context,  account);
        String friendsTable="friends"+account;
        SQLiteDatabase db = helper.getReadableDatabase();
        db.execSQL("create table if not exists "+friendsTable+"(_id integer primary key," +
                 ContactHelper.FRIEND_ACCOUNT+" varchar," +
                 ContactHelper.FRIEND_FRIENDID+" varchar," +
                 ContactHelper.FRIEND_FRIENDNAME+" varchar," +
                 ContactHelper.FRIEND_ISTOP+" varchar," +
                 ContactHelper.FRIEND_ICONURL+" varchar," +
                 ContactHelper.FRIEND_STATE+" varchar," +
                 ContactHelper.FRIEND_REMARK_NAME+" varchar)");
        Cursor cursor = db.query(friendsTable, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            FriendDetail friends = new FriendDetail();
            String tempAccount = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_ACCOUNT));
            String tempFriendId = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_FRIENDID));
            String tempFriendName = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_FRIENDNAME));
            String tempIsTop = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_ISTOP));
            String tempIconUrl = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_ICONURL));
            String tempState = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_STATE));
            String tempRemarkName = cursor.getString(cursor.getColumnIndex(ContactHelper.FRIEND_REMARK_NAME));
            friends.setAccount(tempAccount);
            friends.setFriendId(tempFriendId);
            friends.setFriendName(tempFriendName);
            friends.setIStop(tempIsTop);
            friends.setIconUrl(tempIconUrl);
            friends.setState(tempState);
            friends.setRemarkName(tempRemarkName);
            Friends.add(friends);
        }
        cursor.close();
        db.close();
        return Friends;
    }

}
