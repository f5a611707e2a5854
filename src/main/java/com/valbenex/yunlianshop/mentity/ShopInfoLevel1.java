/*
 * Full shop profile as strings, plus a nested updateStates and a shopimgs picture list. The class
 * is Serializable so the whole graph can pass through Java serialization.
 */
package com.valbenex.yunlianshop.mentity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes earlier serialized forms unreadable.
 */
public class ShopInfoLevel1 implements Serializable{

        public String isCollect;
        public String provinceId;
        public String openid;
        public String areaName;
        public String linkor;
        public String itemId;
        public String distance;
        public String acct;
        public String bankname;
        public String bankno;
        public String collectionId;
        public String collectionNum;
        public String addImgIds;
        public String servertel;
        public String linktel;
        public String pwd;
        public String addr;
        public String passId;
        public String cv2;
        public String btime;
        public String rflag;
        public String cityId;
        public String countyId;
        public String shopId;
        public String verifyCode;
        public String bankuname;
        /**
         * lng, lat and distance are strings; parse them before any numeric comparison, and handle
         * null or malformed text.
         */
        public String lng;
        public String btype;
        public String rtime;
        public String recommendShopId;
        public String identityCard;
        public String stype;
        public String shopPays;
        public String ctype;
        public String name;
        public String licensePic;
        public String dtype;
        public String verifyCodeKey;
        public String lat;
        public String licensename;
        public String licenseno;
        public String licensePicView;
        /**
         * ShopInfoLevel3 must stay Serializable, or serializing this object throws
         * NotSerializableException whenever updateStates is non-null.
         */
        public ShopInfoLevel3 updateStates;
        public String sfag;
        public String ctypename;
        public String frcode;
        public String delImgIds;
        public String qq;
        public String shopno;
        public String mobileno;
        public String licenseFile;
        public String btypename;
        public String descp;
        public String mainPic;
        public String createTime;
        public String tokenid;
        public String state;
        public String itemNum;
        public String areaId;
        public String account;
        public String fileItem;
        public String stime;
        public String apawd;
        public String mainPicView;
        public String otype;
        public String otypeName;
        /**
         * The Shopimgs elements are Serializable; the List itself must also be a serializable
         * implementation, such as ArrayList, at runtime.
         */
        public List<Shopimgs> shopimgs;

    }
