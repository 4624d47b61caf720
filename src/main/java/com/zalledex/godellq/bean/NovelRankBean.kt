/*
 * Holds one ranked novel. Every field has a default, so the class can also be built with no
 * arguments.
 */
package com.zalledex.godellq.bean

class NovelRankBean(val name: String = "", val author: String = "", val hot: Int = 0, val url: String = "", val rank: Int = 0)

/**
 * The ranking server's reply: code 200 with the novels in rank order.
 */
class NovelResultBean(val code: Int = 0, val data: List<NovelRankBean> = emptyList())
