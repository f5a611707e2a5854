/*
 * Holds one account's profile, shop, bank and token values in private fields reached through
 * getters and setters. Each setter stores its argument as given without checks, and each getter
 * returns the stored reference, so null stays null. All values are strings except id, which starts
 * at 1 on construction. The class overrides no equals, hashCode or toString, so two instances
 * compare by identity.
 */
package com.valbenex.yunlianshop.mentity;

/**
 * Unlike ShopInfoLevel1, this class is not Serializable, so a serialized graph that holds a User
 * fails with NotSerializableException.
 */
public class User {
    /**
     * Personal fields; each starts null until its setter fills it.
     */
    private String sex;
    private String birthday;
    private String avatarPath;
    private String state;
    /**
     * This is the only int field and the only one with an initializer, so a fresh User reports id
     * 1 rather than 0.
     */
    private int id = 1;
    private String name;
    private String utype;
    private String mobileno;
    private String dtype;
    private String account;
    private String memCard;
    private String nickname;
    private String babyState;
    private String babyInt;
    private String provinceId;
    private String areaname;
    private String stime;
    private String levelName;
    private String servertel;
    /**
     * pageNo and pageSize are paging values kept as strings, like the counters in the list
     * replies.
     */
    private String pageSize;

    /**
     * Most of these names also appear in ShopInfoLevel1, but nothing here links the two objects,
     * so values must be copied across by hand.
     */
    private String licensePicView;
    private String licensename;
    private String rcode;
    private String isCollect;
    private String qq;
    private String descp;
    private String addr;
    private String linkor;
    private String linktel;
    private String shopno;
    private String sfag;
    private String shopId;
    private String lng;
    private String cv2;
    private String countyId;
    private String mainPic;
    private String lat;
    private String mainPicView;
    private String btime;
    private String fromChannel;
    private String passId;
    private String cityId;

    /**
     * rongToken and shopRongToken are separate values with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String isdesign;
    private String rongToken;
    private String shopRongToken;
    private String pageNo;
    private String level;
    private String tokenid;

    /**
     * Bank fields plus frcode, again plain strings with no format checks.
     */
    private String bankname;
    private String bankno;
    private String bankuname;
    private String frcode;

    /**
     * Accessors keep one shape throughout: the getter returns the field, and the setter overwrites
     * it.
     */
    public String getFrcode() {
        return frcode;
    }

    public void setFrcode(String frcode) {
        this.frcode = frcode;
    }

    public String getShopRongToken() {
        return shopRongToken;
    }

    public void setShopRongToken(String shopRongToken) {
        this.shopRongToken = shopRongToken;
    }

    /**
     * Stores level text; levelName is a distinct field with its own accessor pair.
     */
    public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel() {
            return level;
        }
    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    /**
     * Returns 1 until setId changes it, since the field is initialized at its declaration.
     */
    public int getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Accepts any int, including 0 or negative values; no range is enforced.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getServertel() {
        return servertel;
    }

    public void setServertel(String servertel) {
        this.servertel = servertel;
    }

    public String getLicensePicView() {
        return licensePicView;
    }

    public void setLicensePicView(String licensePicView) {
        this.licensePicView = licensePicView;
    }

    public String getLicensename() {
        return licensename;
    }

    public void setLicensename(String licensename) {
        this.licensename = licensename;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getShopno() {
        return shopno;
    }

    public void setShopno(String shopno) {
        this.shopno = shopno;
    }

    public String getCv2() {
        return cv2;
    }

    public void setCv2(String cv2) {
        this.cv2 = cv2;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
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

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * lat and lng are strings; convert them with Double.parseDouble before numeric use, handling
     * null and malformed text first.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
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

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getMainPicView() {
        return mainPicView;
    }

    public void setMainPicView(String mainPicView) {
        this.mainPicView = mainPicView;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Paging values are strings; Integer.parseInt on them throws NumberFormatException for null or
     * non-digit text.
     */
    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSfag() {
        return sfag;
    }

    public void setSfag(String sfag) {
        this.sfag = sfag;
    }

    /**
     * state here is a String, whereas several list records keep an int state, so comparing the two
     * needs a conversion.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getMemCard() {
        return memCard;
    }

    public void setMemCard(String memCard) {
        this.memCard = memCard;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIsdesign() {
        return isdesign;
    }

    public void setIsdesign(String isdesign) {
        this.isdesign = isdesign;
    }

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBabyInt() {
        return babyInt;
    }

    public void setBabyInt(String babyInt) {
        this.babyInt = babyInt;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getBabyState() {
        return babyState;
    }

    public void setBabyState(String babyState) {
        this.babyState = babyState;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    /**
     * tokenid is stored and returned unchanged; nothing here clears it, so a caller must pass null
     * explicitly to drop it.
     */
    public String getTokenid() {
        return tokenid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public String getBankuname() {
        return bankuname;
    }

    public void setBankuname(String bankuname) {
        this.bankuname = bankuname;
    }
}
