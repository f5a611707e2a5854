package com.valbenex.yunlianshop.upApp.bean;

/**
 * The first line of update.json.
 */
public class UpdateInfo {
    public int versionCode;
    public String versionDesc;
    public String downloadUrl;
}
