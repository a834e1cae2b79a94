/*
 * Holds server base addresses and relative endpoint paths; each path has no leading slash and
 * BASE_URL ends with one, so BASE_URL followed by LOGIN ends in api/user/mobilelogin.
 */
package com.meldemex.qpgdj.utils;

public class URL {
    //base
    public static final String BASE_URL = "https://shortplay-api.example/api/";//生产
    public static final String BASE_URLIP = "https://httpbin.org/";
    /**
     * Holds the same text as BASE_URL but is a separate field, so editing one leaves the other
     * unchanged.
     */
    public static final String BASE_URL3 = "https://shortplay-api.example/api/";
    /**
     * Ends without a trailing slash, so a path added to it needs its own leading slash.
     */
    public static final String DKBASE_URL = "https://ecom.pangolin-sdk-toutiao.com";
    /**
     * 登录
     */
    public static final String LOGIN = "user/mobilelogin";
    /**
     * 微信登录
     */
    public static final String GET_WXLOGIN = "user/wxlogin";
    public static final String GET_NO_LOGIN_GOLD = "user/nologingold";
    /**
     * 用户中心
     */

    public static final String GET_USER = "user/index";
    /**
     * 频道
     */
    public static final String GET_SHORTPLAYLIST = "shortplay/list";

    public static final String GET_CATEGORY = "shortplay/category";

    /**
     * 短剧详情
     */
    public static final String  GET_DETAIL= "shortplay/info";
    public static final String GET_HISTORY = "shortplay/history";
    public static final String GET_HOTLIST = "shortplay/hot_list";
    public static final String GET_SEARCH = "shortplay/search";
    public static final String DELHISTORY = "shortplay/delHistory";
    public static final String SHORTPLAYUNLOCK = "user/shortplayUnlock";
    public static final String GET_XINREN = "fuli/xinren";
    /**
     * ECPM and UNLOGINECPM are two distinct paths under the same jiekou prefix, not variants of
     * one path.
     */
    public static final String ECPM = "jiekou/mingming";
    public static final String UNLOGINECPM = "jiekou/cweiofcddfehjkld";
    public static final String SENDTIME = "jiekou/ptm";
    public static final String BINDUSER = "user/binduser";
    public static final String SENDMESSAGE = "sms/send";
    public static final String BINDALI = "user/profile";
    public static final String GET_GUANGGAOWEILIST = "guanggaowei/getadlist";
    public static final String GET_TABLE = "table/gettable";
    public static final String GET_SYS_CONFIG = "index/sys_config";


    /**
     * The withdraw configuration path and the withdrawal path below differ only in their last
     * segment under money.
     */
    public static final String GET_WITHDRAW_CONFIG = "money/withdraw_config";
    public static final String WITHDRAWAL = "money/withdraw";
    public static final String GET_GUANGGAOWEI = "guanggaowei/info";
    public static final String RECORDERROR = "guanggaowei/recordError";
    public static final String GET_SIGNCONFIG="sign/sign_config";
    public static final String GET_USER_LEVEL="user/getUserLevel";
    public static final String GET_SUBGOLD="money/getSubGold";
    public static final String GET_PROMO = "user/getpromo";
}
