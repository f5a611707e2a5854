/*
 * Intent action strings for app-wide broadcasts. ImagePagerActivity sends UPDATA_PHOTO with a
 * "url" extra that holds the cropped image's file path.
 */
package com.valbenex.yunlianshop.contant;

public class Broadcast {
    /**
     * All six actions share one prefix and differ only in their last segments, so receivers must
     * match the full string.
     */
    public static final String CITY_CHANGE="com.valbenex.yunlianshop.mobile.broadcastreceiverregister.city.change";
    public static final String UPDATA_PHOTO="com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.photo";
    public static final String UPDATA_SHOPINFO="com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo";
    public static final String UPDATA_SHOPLIST="com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist";
    public static final String UPDATA_COMMENT="com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.comment";
    public static final String HOME_NAVIGATION="com.valbenex.yunlianshop.mobile.broadcastreceiverregister.home.navigation";
}
