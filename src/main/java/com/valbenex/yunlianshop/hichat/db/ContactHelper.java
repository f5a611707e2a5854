/*
 * Opens the shared contact.db SQLite file. It names one friends table, one groups table and one
 * shops table per account by appending the account string to a fixed prefix, and builds a content
 * URI for each table that the Db classes pass to notifyChange after they write. Only the helper
 * that first creates the file runs onCreate, so tables for every later account come from the
 * create-if-not-exists statements in FriendsDb, GroupsDb and ShopsDb.
 */
package com.valbenex.yunlianshop.hichat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class ContactHelper extends SQLiteOpenHelper{
    /**
     * Column names shared with FriendsDb, GroupsDb and ShopsDb; they form the schema, so renaming
     * one leaves existing files with the old column while the version stays 1.
     */
    public static final String FRIEND_ACCOUNT="friend_account";
    public static final String FRIEND_FRIENDID="friend_friendId";
    public static final String FRIEND_FRIENDNAME="friend_friendName";
    public static final String FRIEND_ISTOP="friend_iStop";
    public static final String FRIEND_ICONURL="friend_iconUrl";
    public static final String FRIEND_STATE="friend_state";
    public static final String FRIEND_REMARK_NAME = "friend_remark_name";
    public static final String GROUP_ISTOP="group_iStop";
    public static final String GROUP_GROUPID="group_groupId";
    public static final String GROUP_GROUPNAME="group_groupName";
    public static final String GROUP_ICONURL="group_iconUrl";
    public static final String GROUP_ISTOPTIME="group_iStopTime";
    public static final String GROUP_MEMBERNUM="group_memberNum";
    public static final String SHOP_SHOPID="shop_shopId";
    public static final String SHOP_SHOPNAME="shop_shopName";
    public static final String SHOP_ICONURL="shop_iconUrl";
    /**
     * Per-account table names; for example, account "abc" gives friendsabc, groupsabc and
     * shopsabc, and a null account gives friendsnull through string concatenation.
     */
    private  String  friendsTable; 
    private  String  groupsTable;
    private String shopsTable;
    /**
     * Content URIs that observers register on; each ends in its table name, so each account's
     * lists are notified separately.
     */
    private Uri mFriendUri;
    private Uri mGroupUri; 
    private Uri mShopUri; 
    
    public Uri getGroupUri() {
        return mGroupUri;
    }
    public Uri getShopUri() {
        return mShopUri;
    }
    public void setGroupUri(Uri mGroupUri) {
        this.mGroupUri = mGroupUri;
    }
    
    public void setShopUri(Uri mShopUri) {
        this.mShopUri = mShopUri;
    }
    public void setFriendUri(Uri friendUri){
        this.mFriendUri=friendUri;
    }
    public Uri getFriendUri(){
        return mFriendUri;
    }
    public ContactHelper(Context context,String account) {
        // Every account shares this one file and version 1; raising the version runs onUpgrade for
        // whichever account's helper opens the file first.
        super(context, "contact.db", null, 1);
        // The account goes unquoted into SQL identifiers, so it must contain only characters valid
        // in a bare table name.
        this.friendsTable="friends"+account;
        this.groupsTable="groups"+account;
        this.shopsTable = "shops"+account;
        setFriendUri(Uri.parse("content://com.valbenex.yunlianshop.hichat.contact/"+friendsTable));
        setGroupUri(Uri.parse("content://com.valbenex.yunlianshop.hichat.contact/"+groupsTable));
        setShopUri(Uri.parse("content://com.valbenex.yunlianshop.hichat.contact/"+shopsTable));
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when contact.db does not exist yet, so it builds tables for this helper's
        // account alone; _id integer primary key aliases SQLite's rowid and is filled in on each
        // insert.
        db.execSQL("create table "+friendsTable+"(_id integer primary key," +
                 FRIEND_ACCOUNT+" varchar," +
                 FRIEND_FRIENDID+" varchar," +
                 FRIEND_FRIENDNAME+" varchar," +
                 FRIEND_ISTOP+" varchar," +
                 FRIEND_ICONURL+" varchar," +
                 FRIEND_STATE+" varchar," +
                 FRIEND_REMARK_NAME+" varchar)");
        
        db.execSQL("create table "+groupsTable+"(_id integer primary key," +
                 GROUP_ISTOP+" varchar," +
                 GROUP_GROUPID+" varchar," +
                 GROUP_GROUPNAME+" varchar," +
                 GROUP_ICONURL+" varchar," +
                 GROUP_ISTOPTIME+" varchar," +
                 GROUP_MEMBERNUM+" varchar)");
       
        db.execSQL("create table "+shopsTable+"(_id integer primary key," +
                SHOP_SHOPID+" varchar," +
                SHOP_SHOPNAME+" varchar," +
                SHOP_ICONURL+" varchar)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and rebuilds only this helper's three tables, empty; other accounts' tables in the
        // same file are left as they were.
        db.execSQL("drop table "+friendsTable);
        db.execSQL("drop table "+groupsTable);
        db.execSQL("drop table "+shopsTable);
       onCreate(db);
    }

}
