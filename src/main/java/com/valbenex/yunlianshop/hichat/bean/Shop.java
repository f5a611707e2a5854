/*
 * Serializable record of one shop's contact number, id, icon, name, friend flag, area and descore,
 * set and read only through plain accessors. Every value is a String, and null until its setter
 * runs.
 */
package com.valbenex.yunlianshop.hichat.bean;

import java.io.Serializable;

public class Shop implements Serializable {
    private String servertel;
    private String shopId;
    private String iconUrl;
    private String shopName;
    /**
     * A String flag, not a boolean, so any check on it has to be a string comparison.
     */
    private String isFriend;
    private String areaName;
    private String descore;

    private static final String TAG = "Shop";

    public void setServertel(String servertel) {
        this.servertel = servertel;
    }

    public String getServertel() {
        return servertel;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDescore() {
        return descore;
    }

    public void setDescore(String descore) {
        this.descore = descore;
    }
}
