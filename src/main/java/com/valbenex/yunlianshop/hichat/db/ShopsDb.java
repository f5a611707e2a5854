/*
 * Reads and writes one account's shops table through static calls, following the same open, run,
 * notify and close pattern as the friend and group stores. A bulk sync replaces all rows in a
 * transaction, a single add appends one row, deletes go by shop id, and the single lookup goes by
 * shop name. Lists come back newest row first through the _id descending sort.
 */
package com.valbenex.yunlianshop.hichat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valbenex.yunlianshop.hichat.bean.Shop;

import java.util.ArrayList;
import java.util.List;

public class ShopsDb {
    private static final String TAG = "ShopsDb";
    /**
     * Empties and refills the table in one transaction and notifies the shop URI after the commit;
     * an empty list leaves no shops, and queryShops returns the stored list in reverse order.
     */
    public static void insertShops(Context context, String account, List<Shop> Shops) {
        ContactHelper helper = new ContactHelper(context, account);
        SQLiteDatabase db = helper.getWritableDatabase();
        String shopsTable = "shops" + account;
        db.beginTransaction();
        db.execSQL("create table if not exists " + shopsTable + "(_id integer primary key,"
                + ContactHelper.SHOP_SHOPID + " varchar," + ContactHelper.SHOP_SHOPNAME + " varchar,"
                + ContactHelper.SHOP_ICONURL + " varchar)");
        db.delete(shopsTable, null, null);
        for (int i = 0; i < Shops.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(ContactHelper.SHOP_SHOPID, Shops.get(i).getShopId());
            values.put(ContactHelper.SHOP_SHOPNAME, Shops.get(i).getShopName());
            values.put(ContactHelper.SHOP_ICONURL, Shops.get(i).getIconUrl());
            db.insert(shopsTable, null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        context.getContentResolver().notifyChange(helper.getShopUri(), null);
        db.close();
    }
    /**
     * Appends without removing an existing row for the same shopId, unlike GroupsDb.addGroup, so
     * repeated adds create duplicate rows.
     */
    public static void addShop(Context context, String account, Shop Shop) {
        ContactHelper helper = new ContactHelper(context, account);
        String shopsTable = "shops" + account;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("create table if not exists " + shopsTable + "(_id integer primary key,"
                + ContactHelper.SHOP_SHOPID + " varchar," + ContactHelper.SHOP_SHOPNAME + " varchar,"
                + ContactHelper.SHOP_ICONURL + " varchar)");
        ContentValues values = new ContentValues();
        values.put(ContactHelper.SHOP_SHOPID, Shop.getShopId());
        values.put(ContactHelper.SHOP_SHOPNAME, Shop.getShopName());
        values.put(ContactHelper.SHOP_ICONURL, Shop.getIconUrl());
        db.insert(shopsTable, null, values);
        context.getContentResolver().notifyChange(helper.getShopUri(), null);
        db.close();
    }
    /**
     * Deletes all rows with this shopId; observers are notified even when no row matched.
     */
    public static void deleteShop(Context context, String account, String shopId) {
        ContactHelper helper = new ContactHelper(context, account);
        String shopsTable = "shops" + account;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(shopsTable, ContactHelper.SHOP_SHOPID + "=?", new String[] {shopId});
        context.getContentResolver().notifyChange(helper.getShopUri(), null);
        db.close();
    }
    /**
     * Looks up by shop name, not by id, and never returns null: with no match the caller gets a
     * new Shop whose setters were never called, and with several matches the last row read fills
     * it.
     */
    public static Shop queryShop(Context context, String account, String shopName) {
        ContactHelper helper = new ContactHelper(context, account);
        String shopsTable = "shops" + account;
        SQLiteDatabase db = helper.getReadableDatabase();
        // Creates the table first so an account never synced finds nothing instead of failing.
        db.execSQL("create table if not exists " + shopsTable + "(_id integer primary key,"
                + ContactHelper.SHOP_SHOPID + " varchar," + ContactHelper.SHOP_SHOPNAME + " varchar,"
                + ContactHelper.SHOP_ICONURL + " varchar)");
        // The = comparison under SQLite's default collation is exact and case-sensitive, so a name
        // that differs only in case does not match.
        Cursor cursor = db.query(shopsTable, null, ContactHelper.SHOP_SHOPNAME + "=?", new String[] {shopName}, null, null,
                null);
        Shop shops = new Shop();
        while (cursor.moveToNext()) {
            String tempShopId = cursor.getString(cursor.getColumnIndex(ContactHelper.SHOP_SHOPID));
            String tempShopName = cursor.getString(cursor.getColumnIndex(ContactHelper.SHOP_SHOPNAME));
            String tempShopIconUrl = cursor.getString(cursor.getColumnIndex(ContactHelper.SHOP_ICONURL));
            shops.setShopId(tempShopId);
            shops.setShopName(tempShopName);
            shops.setIconUrl(tempShopIconUrl);
        }
        cursor.close();
        db.close();
        return shops;
    }
    public static ArrayList<Shop> queryShops(Context context, String account) {
        // Always returns a list, empty when the table has no rows.
        ArrayList<Shop> Shops = new ArrayList<Shop>();
        ContactHelper helper = new ContactHelper(context, account);
        String shopsTable = "shops" + account;
        SQLiteDatabase db = helper.getReadableDatabase();
        db.execSQL("create table if not exists " + shopsTable + "(_id integer primary key,"
                + ContactHelper.SHOP_SHOPID + " varchar," + ContactHelper.SHOP_SHOPNAME + " varchar,"
                + ContactHelper.SHOP_ICONURL + " varchar)");
        // Sorting by _id descending returns the newest insert first, so the row from the latest
        // addShop leads the list.
        Cursor cursor = db.query(shopsTable, null, null, null, null, null, "_id desc");
        while (cursor.moveToNext()) {
            Shop shops = new Shop();
            String tempShopId = cursor.getString(cursor.getColumnIndex(ContactHelper.SHOP_SHOPID));
            String tempShopName = cursor.getString(cursor.getColumnIndex(ContactHelper.SHOP_SHOPNAME));
            String tempShopIconUrl = cursor.getString(cursor.getColumnIndex(ContactHelper.SHOP_ICONURL));
            shops.setShopId(tempShopId);
            shops.setShopName(tempShopName);
            shops.setIconUrl(tempShopIconUrl);
            Shops.add(shops);
        }
        cursor.close();
        db.close();
        return Shops;
    }
}
