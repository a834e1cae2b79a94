// Stand-ins for the content SDKs that DJXHolder (short dramas) and DPHolder (videos) start: each
// reads its settings file from the app's assets and starts when that file is a JSON object.
package com.bytedance.sdk.content

import android.content.Context
import android.util.Log
import org.json.JSONObject

private fun readSettings(context: Context, settingsFile: String) = try {
    JSONObject(context.assets.open(settingsFile).bufferedReader().use { it.readText() })
} catch (e: Exception) {
    null
}

object DJXSdk {
    fun init(context: Context, settingsFile: String, callback: (Boolean) -> Unit) {
        val settings = readSettings(context, settingsFile)
        Log.i("Stub", "DJXSdk.init $settingsFile: $settings")
        callback(settings != null)
    }
}

object DPSdk {
    fun init(context: Context, settingsFile: String) {
        Log.i("Stub", "DPSdk.init $settingsFile: ${readSettings(context, settingsFile)}")
    }
}
