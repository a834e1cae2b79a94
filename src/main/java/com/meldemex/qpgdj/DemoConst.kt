/*
 * Holds the site ID and a settings file name built from it.
 */
package com.meldemex.qpgdj

/**
 * 常量定义
 */
object DemoConst {
    const val SITE_ID = "YOUR_CSJ_APP_ID"
    const val SDK_SETTINGS_CONFIG = "SDK_Setting_" + SITE_ID+".json"
}
