// Stand-in for the HTTP helper library's caller (com.ansen.http): takes the app's config and logs it.
package com.ansen.http.net

import android.util.Log
import com.ansen.http.entity.HttpConfig

class HTTPCaller private constructor() {
    fun setHttpConfig(config: HttpConfig) {
        Log.i("Stub", "HTTPCaller.setHttpConfig ${config.settings} commonFields=${config.commonFields}")
    }

    companion object {
        private val caller = HTTPCaller()

        @JvmStatic
        fun getInstance() = caller
    }
}
