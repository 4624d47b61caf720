/*
 * A menu entry: a display name and an icon resource id.
 */
package com.zalledex.godellq.bean

class MenuBean(val name: String, val icon: Int)
