/*
 * Collects request parameter values in one mutable object of private fields, each read and written
 * through its own getter and setter pair. No method touches any field but its own, so callers may
 * set fields in any order and leave any of them unset. Unset String and JSONArray fields read back
 * as null, int fields as 0 and double fields as 0.0. No setter checks its argument, so null,
 * empty, negative or out-of-range values are stored as given. The class has no static or shared
 * state, and each instance is independent of every other.
 */
package com.valbenex.yunlianshop.net;

import org.json.JSONArray;

/**
 * 请求接口的展示
 * 
 */
public class Parameter {
	/**
	 * Every String field starts as null and stays null until its setter runs; no getter
	 * substitutes a default, so code reading these values must handle null itself.
	 */
	private String account;
	private String password;
	private String authcode;
	private String mobiles;
	private String shopid;
	private String licensename;
	private String licenseno;
	private String linkor;
	private String linktel;
	private String id;
	private String name;
	private String btime;
	private String ctypes;
	private String ctypename;
	private String btype;
	private String cv2;
	private String shopno;
	private String servertel;
	private String pid;
	private String ctitle;
	private String price;
	private String sprice;
	private String stat;
	private String descp;
	private String file;
	private String licensePicView;
	private String mainPicView;
	private String shopimgs;
	private String tokenid;
	private String mtype;
	/**
	 * The setter stores the caller's JSONArray reference and the getter returns that same
	 * instance, so later changes the caller makes to the array are seen through this object and
	 * the other way round.
	 */
	private JSONArray prodpics;
	private String dtype;
	private String pwd;
	private String oldPwd;
	private String content;
	private String clientVersion;
	private String os;
	private String osVersion;
	private String phoneType;// 手机型号
	private String countyId;
	private String distance;
	/**
	 * A separate field from shopid; the two names differ only in letter case. Setting one leaves
	 * the other null, so a caller must fill whichever one the reading code asks for.
	 */
	private String shopId;
	private String itemId;
	private String pcode;
	private String cityName;
	private String ctype;
	private String cityId;
	private String provinceId;
	private String areaName;
	private String addr;
	private String passId;
	/**
	 * Distinct from areaName above, again differing only in case. Each has its own getter and
	 * setter, and neither copies its value into the other.
	 */
	private String areaname;
	private String nickname;
	private String utype;
	private String avatarPath;
	/**
	 * Stored as a double with no range applied; an instance whose setter never ran reports 0.0.
	 */
	private double svscore;
	private String shopUrl;
	/**
	 * Independent of linktel; filling one does not fill the other.
	 */
	private String linkTels;
	private int fromChannel;
	/**
	 * pageSize and pageNo both start at 0 and their setters take any int, including 0 or negative
	 * values, unchanged. A caller that forgets to set them sends 0 for both.
	 */
	private int pageSize;
	private int pageNo;
	private String keyWords;
	private String frcode;
	private String remarkName;
	private String fromPassId; //登录用户的id
	private String toPassId;  //对方的id
	private String groupName;
	private String groupId;
	private String userIds;
	private String friendId;
	private String categoryName;
	private String qrcode;
	
	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getUserIds() {
		return userIds;
	}

	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}

	public String getFriendId() {
		return friendId;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	/**
	 * The remarkName getter and setter are split by the linkTels pair; member order in a Java
	 * class has no effect on behaviour, so accessors can be regrouped freely.
	 */
	public String getRemarkName() {
		return remarkName;
	}

	public String getLinkTels() {
		return linkTels;
	}

	public void setLinkTels(String linkTels) {
		this.linkTels = linkTels;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}

	public String getFromPassId() {
		return fromPassId;
	}

	public String getToPassId() {
		return toPassId;
	}

	public void setFromPassId(String fromPassId) {
		this.fromPassId = fromPassId;
	}

	public void setToPassId(String toPassId) {
		this.toPassId = toPassId;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public String getFrcode() {
		return frcode;
	}

	public void setFrcode(String frcode) {
		this.frcode = frcode;
	}

	/**
	 * These fields are declared after some methods. No field here has an initializer, so where a
	 * field is declared changes nothing at runtime.
	 */
	private String sfag;
	private String isCollect;
	private String stype;
	private String acct;
	private String state;
	
	private String mainPic; 	 //网点主图
	/**
	 * Because lat and lng are primitives that start at 0.0, an instance whose coordinates were
	 * never set cannot be told apart from one set to exactly 0.0, 0.0.
	 */
	private double lat;          //纬度
	private double lng;			 //经度
	
	public String getCtypes() {
		return ctypes;
	}

	public void setCtypes(String ctypes) {
		this.ctypes = ctypes;
	}

	/**
	 * Holds an int that defaults to 0 and is read back unchanged by getVnum.
	 */
	private int vnum;

	public String getNickname() {
		return nickname;
	}
	public String getAreaname() {
		return areaname;
	}
	public String getUtype() {
		return utype;
	}
	public String getAvatarPath() {
		return avatarPath;
	}
	public double getLng() {
		return lng;
	}
	public double getLat() {
		return lat;
	}
	public String getMainPic() {
		return mainPic;
	}
	public String getState() {
		return state;
	}
	public String getAcct() {
		return acct;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public String getStype() {
		return stype;
	}
	public String getIsCollect() {
		return isCollect;
	}
	public String getSfag() {
		return sfag;
	}
	/**
	 * Reads createTime, which is declared just below; a field is visible everywhere in its class,
	 * whatever its position.
	 */
	public String getCreateTime() {
		return createTime;
	}
	private String createTime;
	/**
	 * licensePic is kept apart from licensePicView; each pair reads and writes only its own field.
	 */
	public String getLicensePic() {
		return licensePic;
	}

	private String licensePic;
	public int getVnum() {
		return vnum;
	}
	
	public double getSvscore() {
		return svscore;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public int getFromChannel() {
		return fromChannel;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
	public void setUtype(String utype) {
		this.utype = utype;
	}
	public void setAvatarPath(String avatarPath) {
		this.avatarPath = avatarPath;
	}
	/**
	 * Stores the longitude exactly as passed. There is no check against the ±180 range, and NaN or
	 * infinity are kept as well.
	 */
	public void setLng(double lng) {
		this.lng = lng;
	}
	/**
	 * Stores the latitude exactly as passed, with no ±90 range check.
	 */
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setMainPic(String mainPic) {
		this.mainPic = mainPic;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setAcct(String acct) {
		this.acct = acct;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public void setStype(String stype) {
		this.stype = stype;
	}
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	public void setSfag(String sfag) {
		this.sfag = sfag;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setLicensePic(String licensePic) {
		this.licensePic = licensePic;
	}
	public void setVnum(int vnum) {
		this.vnum = vnum;
	}
	public void setSvscore(double svscore) {
		this.svscore = svscore;
	}
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
	/**
	 * fromChannel is a primitive int, so it reads 0 when not set, and any int is accepted.
	 */
	public void setFromChannel(int fromChannel) {
		this.fromChannel = fromChannel;
	}
	/**
	 * Any int is stored as given. For example, setPageSize(-5) makes getPageSize() return -5.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public String getPassId() {
		return passId;
	}
	public void setPassId(String passId) {
		this.passId = passId;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	/**
	 * password is separate from pwd and oldPwd; the three have independent accessors and none
	 * copies its value into another.
	 */
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getMobiles() {
		return mobiles;
	}
	public void setMobiles(String mobiles) {
		this.mobiles = mobiles;
	}
	public String getShopid() {
		return shopid;
	}
	/**
	 * Writes only the lowercase shopid field. setShopId further down writes the other field, so
	 * these two calls are not interchangeable.
	 */
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public String getAuthcode() {
		return authcode;
	}
	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}
	public String getLicensename() {
		return licensename;
	}
	public void setLicensename(String licensename) {
		this.licensename = licensename;
	}
	public String getLicenseno() {
		return licenseno;
	}
	public void setLicenseno(String licenseno) {
		this.licenseno = licenseno;
	}
	public String getLinkor() {
		return linkor;
	}
	public void setLinkor(String linkor) {
		this.linkor = linkor;
	}
	public String getLinktel() {
		return linktel;
	}
	public void setLinktel(String linktel) {
		this.linktel = linktel;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBtime() {
		return btime;
	}
	public void setBtime(String btime) {
		this.btime = btime;
	}

	public String getCtypename() {
		return ctypename;
	}
	public void setCtypename(String ctypename) {
		this.ctypename = ctypename;
	}
	public String getBtype() {
		return btype;
	}
	public void setBtype(String btype) {
		this.btype = btype;
	}
	public String getCv2() {
		return cv2;
	}
	public void setCv2(String cv2) {
		this.cv2 = cv2;
	}
	public String getShopno() {
		return shopno;
	}
	public void setShopno(String shopno) {
		this.shopno = shopno;
	}
	public String getServertel() {
		return servertel;
	}
	public void setServertel(String servertel) {
		this.servertel = servertel;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getCtitle() {
		return ctitle;
	}
	public void setCtitle(String ctitle) {
		this.ctitle = ctitle;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getSprice() {
		return sprice;
	}
	public void setSprice(String sprice) {
		this.sprice = sprice;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getDescp() {
		return descp;
	}
	public void setDescp(String descp) {
		this.descp = descp;
	}
	public String getFile() {
		return file;
	}
	public void setFile(String file) {
		this.file = file;
	}

	
	public String getLicensePicView() {
		return licensePicView;
	}
	public void setLicensePicView(String licensePicView) {
		this.licensePicView = licensePicView;
	}
	public String getMainPicView() {
		return mainPicView;
	}
	public void setMainPicView(String mainPicView) {
		this.mainPicView = mainPicView;
	}
	public String getShopimgs() {
		return shopimgs;
	}
	public void setShopimgs(String shopimgs) {
		this.shopimgs = shopimgs;
	}
	public String getTokenid() {
		return tokenid;
	}
	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}
	public String getMtype() {
		return mtype;
	}
	public void setMtype(String mtype) {
		this.mtype = mtype;
	}
	public JSONArray getProdpics() {
		return prodpics;
	}
	/**
	 * The array is kept by reference, and passing null clears it.
	 */
	public void setProdpics(JSONArray prodpics) {
		this.prodpics = prodpics;
	}
	public String getDtype() {
		return dtype;
	}
	public void setDtype(String dtype) {
		this.dtype = dtype;
	}
	public String getOldPwd() {
		return oldPwd;
	}
	/**
	 * Returns pwd as stored, with no link to getPassword or getOldPwd.
	 */
	public String getPwd() {
		return pwd;
	}
	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getClientVersion() {
		return clientVersion;
	}
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	public String getOs() {
		return os;
	}
	public void setOs(String os) {
		this.os = os;
	}
	public String getOsVersion() {
		return osVersion;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	public String getPhoneType() {
		return phoneType;
	}
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	public String getPcode() {
		return pcode;
	}
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * ctype and ctypes are separate fields with their own accessors; setting one leaves the other
	 * at its prior value.
	 */
	public String getCtype() {
		return ctype;
	}
	public void setCtype(String ctype) {
		this.ctype = ctype;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCountyId() {
		return countyId;
	}
	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}
	/**
	 * Distance is kept as a String rather than a number, so any text, including an empty string,
	 * is stored unparsed.
	 */
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getShopId() {
		return shopId;
	}
	/**
	 * Writes the camel-case shopId field only; the value set through setShopid stays as it was.
	 */
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getItemId() {
		return itemId;
	}
	/**
	 * Like every setter here, it assigns the argument directly with no validation, and a later
	 * call replaces the earlier value.
	 */
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
