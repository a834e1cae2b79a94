package com.meldemex.qpgdj.newactivity.bean

/**
 * Posted on EventBus by the splash once the user agrees; "刷新初始化" makes App run its set-up.
 */
class FirstCloseBeen(val message: String)
