/*
 * Builds the form body for the app's HTTP requests. The caller passes a request-kind code (one of
 * the int constants below), a page number and a Parameter holder. getParams puts two common fields
 * into a fastjson object, adds the fields that kind needs, and wraps the JSON text in an xUtils
 * RequestParams as one body field. For two kinds it also adds longitude and latitude from the
 * location list kept on RootApp, read through the static gps field. Nothing is kept between calls
 * except that shared location list.
 */
package com.valbenex.yunlianshop.net;

import android.app.Activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.RequestParams;
import com.valbenex.yunlianshop.root.RootApp;

import java.util.ArrayList;

/**
 * 路劲与param参数类
 */
public class NetGetAddress {

	// query advert
	public static final int QUERY_GG = 1;
	// query class
	public static final int QUERY_CLASSIFY = 2;
	// query sort
	public static final int QUERY_SORT = 3;
	// query seller products details
	public static final int QUERY_SHOP_DETAILS = 4;
	// query seller products
	public static final int QUERY_SHOP_GOODS = 5;
	// sort distance
	public static final int DISTANCE_SORT = 6;
	/**
	 * The codes need not be contiguous: 14–20, 30, 37, 57 and 58 are skipped. Each code must stay
	 * distinct, because getParams uses them as switch case labels and Java rejects duplicate
	 * labels.
	 */
	public static final int QUERY_CITY_AREA_ = 7;
	public static final int QUERY_ALL_CITY = 8;
	public static final int HOT_SEARCH_KEY = 9;
	public static final int PRODUCT_DETAILS = 10;
	public static final int LOCATION_CITY = 11;
	public static final int SETTING_INFO = 12;
	public static final int FEED_BACK = 13;
	public static final int QUERY_AREAS = 21;
	public static final int LOGIN = 22;
	public static final int USER_ERGISTER = 23;
	public static final int ISVERIFY_CODE = 24;
	public static final int REISTER_PERSONAL_ACCOUNT = 25;
	public static final int QUERY_SHOP = 26;
	public static final int AMEND_SHOPINFO = 27;
	public static final int STORE_APPROVE = 28;
	public static final int QUERY_CTYPENAME = 29;

	public static final int SVAE_SHOP_INFO = 31;
	public static final int QUERY_CLASS_SHOP = 32;
	public static final int UP_DOWN_SHOP = 33;
	public static final int DETELE_SHOP = 34;
	public static final int EDIT_LOGO_PHOTO = 35;
	public static final int MESSAGE_CENTRE = 36;
	public static final int AMEND_PASSWORD = 38;
	public static final int QUERY_COMMENT = 39;
	public static final int SETTING_AUTHENTICATION = 40;
	public static final int ISSUE_SHIELD_COMMENT = 41;
	public static final int SEARCH_SHOP = 42;
	public static final int DO_OPEN_SHOP = 43;
	public static final int SEARCH_USER_DETAIL = 44;
	public static final int FRIEND_APLY_ADD = 45;
	public static final int ALL_FRIEND_APPLY = 46;
	public static final int ACCEPT_FRIEND_APPLY = 47;
	public static final int QRY_MY_FRIEND = 48;
	public static final int UPDATE_FRIEND_REMARKNAME = 49;
	public static final int GET_SER_DETAILS = 50;
	public static final int CREATE_GROUP = 51;
	public static final int CHANGE_REMARKNAME = 52;
	public static final int GET_GROUPINFO = 53;
	public static final int JOIN_GROUP = 54;
	public static final int QUIT_GROUP_ALL = 55;
	public static final int CHANGE_GROUPNAME = 56;
	public static final int CHANGE_GROUP_REMARKNAME = 59;
	public static final int GROUP_QUIT_GROUP = 60;
	public static final int USERFRIEND_REMOVE_FRIEND = 61;
	public static final int USERFRIEND_QUERY_SHOPINFOLIST = 62;
	public static final int USERFRIEND_GETSHOPINFO_DETAILS = 63;
	public static final int USERFRIEND_ADDSHOPFRIEND = 64;
	public static final int USERFRIEND_DELETESHOPFRIEND = 65;
	public static final int USERFRIEND_SCANQRCODE = 66;

	// 经纬度
	static ArrayList<String> gps = RootApp.long_lat_itude;

	/**
	 * @return get params
	 */
	public static RequestParams getParams(Activity activity, int pageNo,
			Parameter pm, int netGetAddress) {
		// A new RequestParams is created on every call, so the returned object belongs to the
		// caller alone.
		RequestParams params = new RequestParams();

		JSONObject jb_content = new JSONObject();
		// Every put in the switch is inside this try, so a failure partway through still leaves
		// the keys added so far in the body sent below.
		try {
			// This channel value and the page number go into every body, whatever the kind,
			// including kinds that do no paging.
			jb_content.put("fromChannel", "100005");
			jb_content.put("pageNo", pageNo);

			// Only QUERY_SORT checks pm for null. QUERY_GG, QUERY_CLASSIFY, QUERY_AREAS,
			// DISTANCE_SORT, QUERY_ALL_CITY, HOT_SEARCH_KEY, SETTING_INFO and unmatched codes
			// never read pm, so null is accepted for them. Any other case calls a getter on pm and
			// needs it non-null.
			switch (netGetAddress) {
			case ALL_FRIEND_APPLY:
				jb_content.put("passId", pm.getPassId()); // 用户id
				break;
			case FEED_BACK:
				jb_content.put("content", pm.getContent()); // 反馈内容
				jb_content.put("clientVersion", pm.getClientVersion());
				jb_content.put("os", pm.getOs());
				jb_content.put("osVersion", pm.getOsVersion());
				jb_content.put("phoneType", pm.getPhoneType());
				break;
			case QUERY_GG:
				jb_content.put("pushChannel", "1"); // 推送渠道
				break;
			case QUERY_CLASSIFY:
				jb_content.put("btype", "01"); // 业务类型
				break;
			case LOCATION_CITY:
				jb_content.put("cityName", pm.getCityName()); // 城市名称
				break;
			case QUERY_AREAS:
				jb_content.put("codetype", "countrytype.no"); // 编码
				break;
			case QUERY_CITY_AREA_:
				jb_content.put("pcode", pm.getPcode()); // 编码
				break;
			case QUERY_SHOP_DETAILS:
				jb_content.put("shopId", pm.getShopId()); // 店家id
				jb_content.put("itemId", pm.getItemId()); // 商品id
				// gps holds the list reference taken from RootApp when this class loaded, so later
				// changes to that list's contents show up here. The list must hold longitude at
				// index 0 and latitude at index 1; a non-empty check alone is used before reading
				// both.
				if (gps.size() > 0) { // 经纬度
					jb_content.put("lng", gps.get(0));
					jb_content.put("lat", gps.get(1));
				}
				break;
			case QUERY_SHOP: // 查询店铺信息
				// QUERY_SHOP reads getShopid, while QUERY_SHOP_DETAILS and the USERFRIEND_* cases
				// read getShopId. These are separate getters on Parameter, so the caller must fill
				// the one this kind reads.
				jb_content.put("shopId", pm.getShopid());
				break;
			case DISTANCE_SORT:
				jb_content.put("codetype", "select.distance");
				break;
			case QUERY_SORT:
				// Location is added before the pm check, so with a null pm the body is just
				// fromChannel, pageNo and, if the list is filled, lng and lat.
				if (gps.size() > 0) { // 经纬度
					jb_content.put("lng", gps.get(0));
					jb_content.put("lat", gps.get(1));
				}
				if (pm != null) {
					jb_content.put("name", pm.getName()); // 商品名称
					jb_content.put("ctype", pm.getCtype()); // 类目
					jb_content.put("cityId", pm.getCityId()); // 城市id
					jb_content.put("countyId", pm.getCountyId()); // 区id
					jb_content.put("distance", pm.getDistance()); // 距离
				}
				break;
			case QUERY_CTYPENAME: // 查询类目
				jb_content.put("btype", pm.getBtype()); // 商品类型
				break;
			case QUERY_ALL_CITY:
				// QUERY_ALL_CITY and HOT_SEARCH_KEY build identical bodies; only the page number
				// passed in can differ between them.
				jb_content.put("t", "111");// 查询所有城市列表
				break;
			case HOT_SEARCH_KEY:
				jb_content.put("t", "111"); // 热点词
				break;
			case PRODUCT_DETAILS:
				jb_content.put("itemId", pm.getItemId()); // 商品id
				break;
			case SETTING_INFO:
				jb_content.put("ctypes", "05,08"); // 店铺限制
				break;
			// Registration sends the phone under the plural key "mobiles". ISVERIFY_CODE and
			// REISTER_PERSONAL_ACCOUNT read the same getter but send it as "mobile".
			case USER_ERGISTER: // 用户注册发送验证码
				jb_content.put("mobiles", pm.getMobiles()); // 手机号
				break;
			case ISVERIFY_CODE: // 验证码
				jb_content.put("mobile", pm.getMobiles()); // 手机号
				jb_content.put("authcode", pm.getAuthcode()); // 验证码
				break;
			case REISTER_PERSONAL_ACCOUNT: // 注册个人账户
				jb_content.put("mobile", pm.getMobiles()); // 手机号
				jb_content.put("nickName", pm.getNickname()); // 昵称
				jb_content.put("frcode", pm.getFrcode()); // 邀请码
				jb_content.put("password", pm.getPassword()); // 密码
				break;
			case LOGIN: // 登陆
				jb_content.put("account", pm.getAccount()); // 账号
				jb_content.put("password", pm.getPassword()); // 密码
				break;
			case QRY_MY_FRIEND:
				jb_content.put("passId", pm.getPassId()); // 用户id
				break;
			case STORE_APPROVE:// 申请店铺
				jb_content.put("licensename", pm.getLicensename()); // 店铺照片名称
				jb_content.put("licenseno", pm.getLicenseno()); // 店铺证件号
				jb_content.put("linkor", pm.getLinkor()); // 联系人
				jb_content.put("linktel", pm.getLinktel()); // 联系电话
				jb_content.put("shopId", pm.getShopid()); // 店铺id
				jb_content.put("licensePicView", pm.getLicensePicView()); // 上传图片
				break;
			case AMEND_SHOPINFO: // 编辑店铺
				// The store edit sends eleven keys in one request, so a field the caller leaves
				// unset in pm goes out with whatever that getter returns.
				jb_content.put("btime", pm.getBtime()); // 时间
				jb_content.put("ctypename", pm.getCtypename()); // 经营类目
				jb_content.put("ctype", pm.getCtype()); // 经营类目
				jb_content.put("shopId", pm.getShopid()); // 店铺id
				jb_content.put("shopno", pm.getShopno()); // 店铺证件
				jb_content.put("cv2", pm.getCv2()); // 是否营业执照
				jb_content.put("name", pm.getName()); // 店铺名称
				jb_content.put("servertel", pm.getServertel()); // 营业电话
				jb_content.put("dtype", pm.getDtype()); // 配送方式
				jb_content.put("addr", pm.getAddr()); // 店铺地址
				jb_content.put("areaName", pm.getAreaName()); // 行政区域
				break;
			case SVAE_SHOP_INFO: // 添加/编辑商品
				// The same nine keys are sent for adding and for editing an item; how the two
				// differ depends on the itemId value the caller supplies.
				jb_content.put("itemId", pm.getItemId()); // 商品id
				jb_content.put("pid", pm.getPid()); // 商品编码
				jb_content.put("name", pm.getName()); // 商品名称
				jb_content.put("ctitle", pm.getCtitle()); // 商品描述
				jb_content.put("shopId", pm.getShopid()); // 店铺id
				jb_content.put("ctype", pm.getCtype()); // 经营类目编码
				jb_content.put("ctypename", pm.getCtypename()); // 经营类目描述
				jb_content.put("price", pm.getPrice()); // 原价
				jb_content.put("sprice", pm.getSprice()); // 特价
				break;
			case QUERY_CLASS_SHOP: // 查询店家在售，自售，下架商品
				jb_content.put("shopId", pm.getShopid()); // 店铺id
				jb_content.put("ctype", pm.getCtype()); // 状态
				break;
			// These are the nine keys of SVAE_SHOP_INFO plus "state", taken from getStat.
			case UP_DOWN_SHOP: // 上下架操作
				jb_content.put("itemId", pm.getItemId()); // 商品id
				jb_content.put("pid", pm.getPid()); // 商品编码
				jb_content.put("name", pm.getName()); // 商品名称
				jb_content.put("ctitle", pm.getCtitle()); // 商品描述
				jb_content.put("shopId", pm.getShopid()); // 店铺id
				jb_content.put("ctype", pm.getCtype()); // 经营类目编码
				jb_content.put("ctypename", pm.getCtypename()); // 经营类目描述
				jb_content.put("price", pm.getPrice()); // 原价
				jb_content.put("sprice", pm.getSprice()); // 特价
				jb_content.put("state", pm.getStat()); // 状态
				break;
			case DETELE_SHOP:// 删除
				// The key is plural, but its value is the single getItemId result, passed on
				// exactly as Parameter holds it.
				jb_content.put("itemIds", pm.getItemId()); // 商品id
				break;
			case EDIT_LOGO_PHOTO: // 修改店铺图片和logo
				jb_content.put("shopId", pm.getShopid()); // 店铺id
				jb_content.put("mainPicView", pm.getMainPicView()); // logo图片
				jb_content.put("shopimgs", pm.getShopimgs()); // 店铺轮播图片
				break;
			case MESSAGE_CENTRE:// 消息中心
				// MESSAGE_CENTRE and DO_OPEN_SHOP both read getTokenid, so that one Parameter
				// field serves both kinds.
				jb_content.put("tokenid", pm.getTokenid()); // 消息id
				jb_content.put("mtype", pm.getMtype()); // 消息类型
				break;
			case AMEND_PASSWORD:// 修改密码
				jb_content.put("account", pm.getAccount()); // 账户
				jb_content.put("oldPwd", pm.getOldPwd()); // 旧密码
				jb_content.put("pwd", pm.getPwd()); // 新密码
				break;
			case QUERY_COMMENT:// 查询评论
				// This key is spelled "itemid" in lowercase, unlike "itemId" in other cases; JSON
				// keys are case-sensitive, so the spelling must be kept.
				jb_content.put("itemid", pm.getItemId()); // 商品id
				jb_content.put("shopId", pm.getShopid()); // 店铺id
				break;
			case SETTING_AUTHENTICATION:// 资质认证
				jb_content.put("ctypes", pm.getCtypes()); // 商品类型
				break;
			case ISSUE_SHIELD_COMMENT:// 发布/屏蔽评论
				jb_content.put("id", pm.getId()); // id
				break;
			case SEARCH_SHOP:// 搜索店家
				jb_content.put("shopId", pm.getShopid()); // 商家id
				jb_content.put("name", pm.getName());// 店铺名称
				break;
			case DO_OPEN_SHOP:// 打开店铺
				jb_content.put("tokenid", pm.getTokenid()); // 上传店铺id
				break;
			case SEARCH_USER_DETAIL:// 搜索好友明细
				jb_content.put("keyWords", pm.getKeyWords());// 登陆名/手机号/昵称
				jb_content.put("passId", pm.getPassId()); // 用户passId
				break;
			case FRIEND_APLY_ADD: // 发起添加好友申请
				jb_content.put("fromPassId", pm.getFromPassId()); // 申请方用户id
				jb_content.put("toPassId", pm.getToPassId());// 接收方用户id
				jb_content.put("descp", pm.getDescp()); // 申请方人员附言
				jb_content.put("remarkName", pm.getRemarkName()); // 申请添加好友人员备注
				jb_content.put("linkTels", pm.getLinkTels()); // 申请添加好友人员联系电话
				break;
			case ACCEPT_FRIEND_APPLY: // 接受好友申请
				jb_content.put("id", pm.getId()); // 好友申请id(请求列表中的id属性)
				break;
			// UPDATE_FRIEND_REMARKNAME and CHANGE_REMARKNAME build the same four keys from the
			// same getters.
			case UPDATE_FRIEND_REMARKNAME: // 修改好友的备注
				jb_content.put("passId", pm.getPassId()); // 当前用户id
				jb_content.put("friendId", pm.getFriendId()); // 好友id
				jb_content.put("remarkName", pm.getRemarkName());// 备注名称
				jb_content.put("linkTels", pm.getLinkTels()); // 用户输入的联系电话
				break;
			case GET_SER_DETAILS: // 获取好友明细
				jb_content.put("friendId", pm.getFriendId()); // 好友id
				jb_content.put("passId", pm.getPassId());// 当前用户id
				break;
			case CREATE_GROUP: // 创建群组
				jb_content.put("groupName", pm.getGroupName()); // 群组名称
				jb_content.put("passId", pm.getPassId());// 用户Id
				jb_content.put("userIds", pm.getUserIds()); // 群成员id
				break;
			case CHANGE_REMARKNAME: // 更改好友备注名称
				jb_content.put("passId", pm.getPassId()); // 当前用户id
				jb_content.put("friendId", pm.getFriendId()); // 好友id
				jb_content.put("remarkName", pm.getRemarkName());// 备注名称
				jb_content.put("linkTels", pm.getLinkTels()); // 用户输入的联系电话
				break;
			case GET_GROUPINFO: // 获取群明细
				jb_content.put("passId", pm.getPassId()); // 当前用户id
				jb_content.put("groupId", pm.getGroupId());// 群id
				break;
			case JOIN_GROUP: // 加入群聊
				// JOIN_GROUP and QUIT_GROUP_ALL send the same three keys; only the request code
				// tells them apart.
				jb_content.put("passId", pm.getPassId()); // 当前用户id
				jb_content.put("groupId", pm.getGroupId());// 群id
				jb_content.put("userIds", pm.getUserIds());// 群成员Id
				break;
			case QUIT_GROUP_ALL: // 解散群
				jb_content.put("passId", pm.getPassId()); // 当前用户id
				jb_content.put("groupId", pm.getGroupId());// 群Id
				jb_content.put("userIds", pm.getUserIds());// 群成员Id
				break;
			case CHANGE_GROUPNAME: // 更改群名称
				jb_content.put("groupId", pm.getGroupId()); // 群Id
				jb_content.put("groupName", pm.getGroupName());// 群名称
				break;
			case CHANGE_GROUP_REMARKNAME: // 更改群备注名称
				jb_content.put("groupId", pm.getGroupId()); // 群Id
				jb_content.put("passId", pm.getPassId());// 当前用户Id
				jb_content.put("remarkName", pm.getRemarkName());// 备注名称
				break;
			case GROUP_QUIT_GROUP: // 退出群操作
				jb_content.put("passId", pm.getPassId());// 当前用户Id
				jb_content.put("groupId", pm.getGroupId());// 群Id
				break;
			case USERFRIEND_REMOVE_FRIEND: // 删除好友
				jb_content.put("passId", pm.getPassId()); // 当前用户id
				jb_content.put("friendId", pm.getFriendId());// 被删除好友Id
				break;
			case USERFRIEND_QUERY_SHOPINFOLIST: // 查询我关注的店家
				jb_content.put("keyWords", pm.getKeyWords()); // 店家名称
				jb_content.put("passId", pm.getPassId());// 当前查询人Id
				break;
			case USERFRIEND_GETSHOPINFO_DETAILS: // 获取店家信息
				// The three USERFRIEND_* shop cases send an identical passId and shopId pair.
				jb_content.put("passId", pm.getPassId()); // 当前用户passId
				jb_content.put("shopId", pm.getShopId());// 所查询店家ID
				break;
			case USERFRIEND_ADDSHOPFRIEND: // 添加店家关注
				jb_content.put("passId", pm.getPassId()); // 当前用户passId
				jb_content.put("shopId", pm.getShopId());// 所查询店家ID
				break;
			case USERFRIEND_DELETESHOPFRIEND: // 删除店家关注
				jb_content.put("passId", pm.getPassId()); // 当前用户passId
				jb_content.put("shopId", pm.getShopId());// 所查询店家ID
				break;
			case USERFRIEND_SCANQRCODE: // 扫描二维码
				// The scanned code text is passed through exactly as getQrcode returns it.
				jb_content.put("passId", pm.getPassId()); // 当前用户passId
				jb_content.put("qrcode", pm.getQrcode());// 二维码
				break;

			// QUERY_SHOP_GOODS has no case, and neither does any code not declared above. Such a
			// request still gets a body, holding only fromChannel and pageNo.
			default:
				break;
			}
		} catch (JSONException e) {
			// The error is only printed. The method does not stop, so the caller still receives
			// params holding whatever was put before the failure.
			e.printStackTrace();
		}
		// The whole object becomes one body field named "param". For example, LOGIN with pageNo 1
		// sends a JSON text with fromChannel "100005", pageNo 1, account and password as its four
		// keys.
		params.addBodyParameter("param", jb_content.toString());

		// The params are returned without a URL or HTTP method. The caller has to pair them with
		// the address for this kind and send the request.
		return params;
	}

}
