// Stand-in for the HTTP helper library's config (com.ansen.http): holds what the app sets.
package com.ansen.http.entity

class HttpConfig {
    val settings = linkedMapOf<String, Any>()
    val commonFields = linkedMapOf<String, String>()

    fun setAgent(agent: Boolean) {
        settings["agent"] = agent
    }

    fun setDebug(debug: Boolean) {
        settings["debug"] = debug
    }

    fun setTagName(tagName: String) {
        settings["tagName"] = tagName
    }

    fun addCommonField(key: String, value: String) {
        commonFields[key] = value
    }
}
