/*
 * Plain holder for an item's name, id and main picture reference. Unlike the other beans it does
 * not implement Serializable, so it cannot be passed as a Serializable Intent extra.
 */
package com.valbenex.yunlianshop.hichat.bean;

public class ShopItem {
    private String itemName;
    private String itemId;
    private String mainpic;
    private static final String TAG = "shopItem";



    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getMainpic() {
        return mainpic;
    }

    public void setMainpic(String mainpic) {
        this.mainpic = mainpic;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
