/*
 * An AI site entry for the grid: a display name, a page URL and an icon resource id.
 */
package com.zalledex.godellq.bean

class WebAiBean(val name: String, val url: String, val icon: Int)
