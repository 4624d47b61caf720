/*
 * A page's title and URL, either of which may be null.
 */
package com.zalledex.godellq.bean

class WebBean(val title: String?, val url: String?)
