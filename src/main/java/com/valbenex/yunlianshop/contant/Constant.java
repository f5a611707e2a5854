/*
 * Central table of server endpoint strings plus a few process-wide values. Most endpoints repeat
 * the host and API path of HTTP_URL_HEAD, then name a module and an action, and end with "?" so
 * that callers can append query parameters directly. Several names hold identical strings, so
 * editing one leaves its twin unchanged. Three fields are non-final statics that any code may
 * overwrite at run time.
 */
package com.valbenex.yunlianshop.contant;

public class Constant {
    /**
     * Base prefix only: the literals below spell out full URLs instead of concatenating this, so
     * changing it alone redirects none of them.
     */
    public final static String HTTP_URL_HEAD = "http://www.mall.example/yun/api/";

    public final static String QUERY_LOCATION_CITY = "http://www.mall.example/yun/api/area.locationArea.action?";
    /**
     * Unlike its neighbours, this names a JSON file on another host and has no trailing "?".
     */
    public final static String URL_UPDATE ="https://www.shop.example/app/update.json";
    /**
     * LOGIN and LOGIN_AND_VERIFY_CODE hold the same string, so any difference between the two
     * requests lies only in what callers attach.
     */
    public final static String LOGIN="https://www.mall.example/yun/api/member.login.action?";
    /**
     * SMS_CODE, SEND_LOGIN_CODE and SEND_REGISTER_CODE are three distinct send actions on one
     * messaging module; ISVERIFY_CODE is the matching check action.
     */
    public static final String SMS_CODE = "https://www.mall.example/yun/api/messageSms.sendSms.action?";
    public final static String REGISTER_PERSONAL_ACCOUNT_NUMBER = "https://www.mall.example/yun/api/member.reg.action?";
    /**
     * AMEND_PASSWORD and FORGET_PASSWROD call different actions on the member module and are not
     * interchangeable.
     */
    public final static String AMEND_PASSWORD = "https://www.mall.example/yun/api/member.modifyPwd.action?";
    public static final String SEND_LOGIN_CODE = "https://www.mall.example/yun/api/messageSms.sendLoginSms.action?";
    public static final String SEND_REGISTER_CODE = "https://www.mall.example/yun/api/messageSms.sendRegSms.action?";
    public static final String ISVERIFY_CODE = "https://www.mall.example/yun/api/messageSms.checkAutoCode.action?";
    public static final String LOGIN_AND_VERIFY_CODE = "https://www.mall.example/yun/api/member.login.action?";
    public static final String FORGET_PASSWROD = "https://www.mall.example/yun/api/member.updatePwd.action?";

    /**
     * UP_SHOP and DOWN_SHOP are separate shelf actions, and the matching item lists come from
     * QUERY_UP_SHOPITEM and QUERY_DOWN_SHOPITEM.
     */
    public final static String UP_SHOP = "http://www.mall.example/yun/api/shopitem.handleShelf.action?";
    public final static String DO_OPEN_SHOP = "http://www.mall.example/yun/api/member.doOpenShop.action?";

    public static final String UPDATE_PERSONAL_DETAILS = "http://www.mall.example/yun/api/member.updateMember.action?";
    /**
     * QUERY_AREA and SHENG_SHI_QU hold the same string.
     */
    public final static String QUERY_AREA = "http://www.mall.example/yun/api/area.qryArea.action?";
    public static final String SHENG_SHI_QU = "http://www.mall.example/yun/api/area.qryArea.action?";
    public static final String QUERY_ALL_CITY_NAME = "http://www.mall.example/yun/api/area.qryCityArea.action?";
    /**
     * QUERY_FIRST_CLASSIFY and QUERY_CTYPENAME hold the same string.
     */
    public static final String QUERY_FIRST_CLASSIFY = "http://www.mall.example/yun/api/category.qryThreeCategory.action?";
    public static final String QUERY_SHOP_DETAILS = "http://www.mall.example/yun/api/shopInfo.getShop.action?";
    public static final String QUERY_CTYPENAME = "http://www.mall.example/yun/api/category.qryThreeCategory.action?";
    public static final String QUERY_CLASS_SHOP = "http://www.mall.example/yun/api/shopitem.qryShopItem.action?";
    public static final String QUERY_SHOP_SORT = "http://www.mall.example/yun/api/shopInfo.findShop.action?";
    public static final String QUERY_CLASS_NUMBER = "http://www.mall.example/yun/api/shopitem.qryItemCategory.action?";
    public static final String QUERY_STATISTICS_NUMBER = "http://www.mall.example/yun/api/shopitem.qryShopZan.action?";
    /**
     * Identical to QUERY_UP_SHOPITEM.
     */
    public static final String QUERY_SHOP_COMMODITY = "http://www.mall.example/yun/api/shopitem.qryUpShopItem.action?";
    /**
     * QUERY_DISTANCE and QUERY_AREAS_CODE hold the same string, so whatever tells them apart must
     * be in the parameters.
     */
    public static final String QUERY_DISTANCE = "http://www.mall.example/yun/api/code.qryCode.action?";
    public static final String QUERY_AREAS_CODE = "http://www.mall.example/yun/api/code.qryCode.action?";
    /**
     * The comment endpoints split into three list queries (all, new, shielded), two state changes
     * (shield, issue), and a query for issued comments.
     */
    public static final String QUERY_SHOP_ALL_COMMENT = "http://www.mall.example/yun/api/shopitem.qryItemComment.action?";
    public static final String QUERY_NEW_COMMENT = "http://www.mall.example/yun/api/shopitem.qryNewItemComment.action?";
    public static final String QUERY_SHIELD_COMMENT = "http://www.mall.example/yun/api/shopitem.qryShieldItemComment.action?";
    public static final String SHIELD_COMMENT = "http://www.mall.example/yun/api/shopitem.setCommentShield.action?";
    public static final String ISSUE_COMMENT = "http://www.mall.example/yun/api/shopitem.setCommentStart.action?";
    public static final String QUERY_ISSUE_COMMENT = "http://www.mall.example/yun/api/shopitem.qryStartItemComment.action?";
    public static final String QUERY_PRODUCT_DETAILS = "http://www.mall.example/yun/api/shopitem.getShopItem.action?";
    /**
     * Mutable flag that starts false and is shared by every reader in the process; nothing in this
     * class resets it.
     */
    public static boolean isAll_classify = false;
    /**
     * Separate action from QUERY_PRODUCT_DETAILS, although both read a single shop item.
     */
    public static final String QUERY_MANAGE_SHOP_DETAILS = "http://www.mall.example/yun/api/shopitem.getShopItemBySys.action?";
    public static final String SAVE_SHOP_INFO = "http://www.mall.example/yun/api/product.saveProductAll.action?";
    public static final String QUERY_MESSAGE = "http://www.mall.example/yun/api/message.qryMyMsg.action?";

    /**
     * SHOP_CODE, MY_POPULARRIZATION and GROUP_GETGROUP_QRCODE fetch QR codes for a shop, a member
     * and a group, and USERFRIEND_SCANQRCODE submits a scanned one.
     */
    public static final String SHOP_CODE = "http://www.mall.example/yun/api/shopInfo.getShopQrcode.action?";
    public static final String QEURY_HOME_STATISTICS = "http://www.mall.example/yun/api/shopInfo.qryShopCount.action?";
    public static final String QEURY_SHOP_INOF = "http://www.mall.example/yun/api/shopInfo.qryShopInfobyId.action?";
    public static final String QUERY_UP_SHOPITEM = "http://www.mall.example/yun/api/shopitem.qryUpShopItem.action?";
    public static final String QUERY_DOWN_SHOPITEM = "http://www.mall.example/yun/api/shopitem.qryDownShopItem.action?";

    /**
     * Upload target for image files, distinct from the query endpoints that return data.
     */
    public static final String LOAD_PHOTO_URL = "http://www.mall.example/yun/api/imageFile.uploadFile.action?";
    public static final String SETTING_MESSAGE_READ = "http://www.mall.example/yun/api/message.setMsgRead.action?";

    /**
     * Mutable static that holds whatever was last written; being static, it lasts only as long as
     * the app process.
     */
    public static String PHONENUMBER = "";
    public static final String DEPLOY_SETTING_INFO = "http://www.mall.example/yun/api/basicInfo.qryBasicInfo.action?";
    public static final String MY_POPULARRIZATION = "http://www.mall.example/yun/api/member.getMyQRCode.action?";
    /**
     * Mutable static like PHONENUMBER, with the same process-lifetime rule.
     */
    public static String SETTING_ABOUT_US = "";
    public static final String DETELE_SHOP = "http://www.mall.example/yun/api/shopitem.delShopItem.action?";

    /**
     * Same string as DEPLOY_SETTING_INFO.
     */
    public static final String SETTING_INFO="http://www.mall.example/yun/api/basicInfo.qryBasicInfo.action?";

    public static final String DOWN_SHOP="http://www.mall.example/yun/api/shopitem.handleDownShelf.action?";
    public static final String FEEBACK="http://www.mall.example/yun/api/feeBack.saveFeeBack.action?";

    /**
     * The userFriend module entries that follow cover scanning, listing, remarks, applying, shop
     * friends and removal.
     */
    public static final String USERFRIEND_SCANQRCODE="http://www.mall.example/yun/api/userFriend.scanQRCode.action?";
    public static final String QRY_MY_FRIEND="http://www.mall.example/yun/api/userFriend.qryMyFriend.action?";
    /**
     * Same string as UPDATE_FRIEND_REMARKNAME; CHANGE_GROUP_REMARKNAME is a different action on
     * the group module.
     */
    public static final String CHANGE_REMARKNAME="http://www.mall.example/yun/api/userFriend.changeRemarkName.action?";
    public static final String FRIEND_APLY_ADD="http://www.mall.example/yun/api/userFriend.applyFriend.action?";
    /**
     * The group module entries that follow cover create, info, rename, remark, join, QR code and
     * two quit actions.
     */
    public static final String CREATE_GROUP="http://www.mall.example/yun/api/group.creatGroup.action?";
    public static final String USERFRIEND_ADDSHOPFRIEND="http://www.mall.example/yun/api/userFriend.addShopFriend.action?";
    public static final String USERFRIEND_DELETESHOPFRIEND="http://www.mall.example/yun/api/userFriend.deleteShopFriend.action?";
    public static final String USERFRIEND_QUERY_SHOPINFOLIST="http://www.mall.example/yun/api/userFriend.queryShopInfoList.action?";
    public static final String USERFRIEND_GETSHOPINFO_DETAILS="http://www.mall.example/yun/api/userFriend.getShopInfoDetails.action?";
    public static final String USERFRIEND_REMOVE_FRIEND="http://www.mall.example/yun/api/userFriend.removeFriend.action?";
    public static final String GET_GROUPINFO="http://www.mall.example/yun/api/group.getGroupInfo.action?";
    public static final String CHANGE_GROUPNAME="http://www.mall.example/yun/api/group.changeGroupName.action?";
    public static final String CHANGE_GROUP_REMARKNAME="http://www.mall.example/yun/api/group.changeRemarkName.action?";
    /**
     * QUIT_GROUP_ALL and GROUP_QUIT_GROUP call different actions on the group module.
     */
    public static final String QUIT_GROUP_ALL="http://www.mall.example/yun/api/group.quitGroupAll.action?";
    public static final String JOIN_GROUP="http://www.mall.example/yun/api/group.joinGroup.action?";
    public static final String GROUP_GETGROUP_QRCODE="http://www.mall.example/yun/api/group.getGroupQRCode.action?";
    public static final String GROUP_QUIT_GROUP="http://www.mall.example/yun/api/group.quitGroup.action?";
    /**
     * Updates shop attributes, a different action from QEURY_SHOP_INOF, which reads them.
     */
    public static final String AMEND_SHOPINFO="http://www.mall.example/yun/api/shopInfo.updateShopAttr.action?";
    public static final String ALL_FRIEND_APPLY="http://www.mall.example/yun/api/userFriend.getMyFriendApply.action?";

    /**
     * Friend applications move through FRIEND_APLY_ADD to send, ALL_FRIEND_APPLY to list, and this
     * endpoint to agree.
     */
    public static final String ACCEPT_FRIEND_APPLY="http://www.mall.example/yun/api/userFriend.agreeApply.action?";
    public static final String SEARCH_KEYWORD="http://www.mall.example/yun/api/prodSearchKeyword.qryKeyword.action?";
    public static final String SEARCH_USER_DETAIL="http://www.mall.example/yun/api/userFriend.searchUser.action?";
    /**
     * A short key string rather than an endpoint, unlike every other constant in the class.
     */
    public static final String IS_UPDATE="isUpdate";
    public static final String GET_SER_DETAILS="http://www.mall.example/yun/api/userFriend.getUserDetails.action?";
    public static final String UPDATE_FRIEND_REMARKNAME="http://www.mall.example/yun/api/userFriend.changeRemarkName.action?";

}
