/*
 * Gson fills these fields by name from the data object of the config answer, so renaming one
 * breaks the mapping.
 */
package com.meldemex.qpgdj.newactivity.bean;

/**
 * The system config from index/sys_config.
 */
public class SysDouKuaiConfigBean {
    /**
     * 1 starts the WindMill ad SDK.
     */
    public int init_ad;
    public String sigmob_appid;
    public String youmeng_appkey;
    public String app_beianhao;
    public int appversioncode;
    public String android_download_url;
}
