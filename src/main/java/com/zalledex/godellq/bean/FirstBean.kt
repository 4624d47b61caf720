package com.zalledex.godellq.bean

/**
 * A window event for MainActivity: 3 opens a new window, 4 closes all, 5 shows window [index].
 */
class FirstBean(val type: Int, val msg: String = "", val index: Int = 0)
