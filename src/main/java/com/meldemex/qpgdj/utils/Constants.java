/*
 * Groups string keys for device and user fields, attribution event names and a permission request
 * code, plus two mutable static values that any class can read or overwrite for the whole process.
 */
package com.meldemex.qpgdj.utils;

public class Constants {
    /**
     * Unlike the final fields, this flag is a plain mutable static that starts as true, and every
     * reader sees whatever value was last written.
     */
    public  static boolean isPostEcpm = true;

    public static final String CHANNELID = "channelId";
    public static final String VERSIONCODE = "versionCode";
    public static final String BRAND = "brand";
    public static final String MODEL = "model";
    //id
    public static final String ID = "id";
    /**
     * A mutable running value that starts at 0 and is shared process-wide, like the flag above.
     */
    public static int allecpm = 0;
    // token
    public static final String TOKEN = "token";
    public static final String UID = "uid";
    public static final String ZID = "zid";
    public static final String OAID = "oaid";
    public static final String OAIDMD5 = "oaidmd5";
    public static final String USERUUID = "useruuid";
    //生产
    public static final boolean DEBUG = false;
    public static final String channelId = "xiaomi";

    //key_behavior
    public static final String PURCHASE = "grown_attribution_event_key_behavior";
    //register
    public static final String REGISTER = "grown_attribution_event_register";
    //deelink
    public static final String DEEPLINK = "grown_attribution_event_deelink";
    //ad_purchase
    public static final String AD_PURCHASE = "grown_attribution_event_ad_purchase";
    //download
    public static final String DOWNLOAD = "grown_attribution_event_download";
    //authorization
    public static final String AUTHORIZATION = "grown_attribution_event_authorization";
    //custom_activition
    public static final String CUSTOM_ACTIVITION = "grown_attribution_event_custom_activition";
    //custom_register
    public static final String CUSTOM_REGISTER = "grown_attribution_event_custom_register";

    public static final String FORM_SUBMIT = "grown_attribution_event_form_submit";
    /**
     * Android hands this code back with the permission result, so it must match what the result
     * handler checks.
     */
    public static final int WRITE_PERMISSION_REQ_CODE = 1;


}
