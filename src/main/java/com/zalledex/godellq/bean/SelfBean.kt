package com.zalledex.godellq.bean

/**
 * The almanac server's reply: code 100 with content, the day's ChineseDateBean as JSON.
 */
class SelfBean(val code: Int = 0, val content: String? = null)
