/*
 * Fixes the order each screen sets itself up in, right after the platform's onCreate, so
 * subclasses only fill in the three hooks.
 */
package com.meldemex.qpgdj.newactivity

import android.app.Activity
import android.content.Context
import android.os.Bundle

/**
 * A screen: onCreate sets up its views, fills them, then wires their clicks.
 */
abstract class BaseActivity : Activity() {
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the hooks so they and their click handlers can use it.
        mContext = this
        initView(savedInstanceState)
        initData()
        setListener()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun setListener()
}
